// Part of the stand-in backend (see StandIn): courses, credits and money matters of the signed-in
// student (courses, add/drop log, timetable, finance statement, finance helplines), and the
// featured wallpaper of the home tab, from seed/student.json.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.util.Base64;
import java.util.HexFormat;

/**
 * Serves the student's records, the finance helplines and the home-tab wallpaper from the seed,
 * registered once through StandIn.route when StandIn.start runs. Each handler that adds fields
 * such as the matric number, the credit total or the sync time adds them to a deep copy of the
 * seed entry, so the shared seed is left unchanged. List replies are wrapped by page with content
 * and totalElements. The wallpaper's checksum is the SHA-256 of the base64 PNG kept in the seed,
 * so the app is told to download only when the hash it sends differs.
 */
final class Student {

    private Student() {
    }

    static void register() {
        // The featured wallpaper: download only when the checksum the app holds is not the current one.
        StandIn.route("GET", "cloud\\.campus\\.example", "/clientutil/wallpaper/([^/]+)", call -> {
            JsonObject wallpaper = StandIn.seed.object("wallpaper");
            String sha256 = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(wallpaperBytes()));
            boolean download = !sha256.equals(call.group(1));
            JsonObject out = new JsonObject();
            out.addProperty("sha256sum", sha256);
            out.addProperty("shouldDownload", download);
            out.addProperty("url", download ? "https://cloud.campus.example/clientutil/wallpaper-image/" + wallpaper.get("name").getAsString() : null);
            call.json(200, out);
        });
        StandIn.route("GET", "cloud\\.campus\\.example", "/clientutil/wallpaper-image/([^/]+)", call -> {
            if (!StandIn.seed.object("wallpaper").get("name").getAsString().equals(call.group(1))) {
                call.error(404, "no such image");
                return;
            }
            call.send(200, "image/png", wallpaperBytes());
        });

        // The caller's courses; the credits taken are the sum of the courses' credit hours.
        StandIn.route("GET", "portal\\.example", "/studentcloud/api/students/?", call -> {
            JsonObject user = call.signedIn();
            if (user == null) return;
            JsonArray content = new JsonArray();
            JsonObject students = StandIn.seed.object("students");
            String username = user.get("username").getAsString();
            if (students.has(username)) {
                JsonObject student = students.getAsJsonObject(username).deepCopy();
                int credits = 0;
                for (JsonElement c : student.getAsJsonArray("kursusAmbilList")) {
                    c.getAsJsonObject().addProperty("kaNoMatrik", student.get("pelNoMatrik").getAsString());
                    credits += c.getAsJsonObject().get("kaJamKredit").getAsInt();
                }
                student.addProperty("totalCreditTaken", credits);
                content.add(student);
            }
            call.json(200, page(content));
        });

        // The caller's course add/drop log.
        StandIn.route("GET", "portal\\.example", "/studentcloud/api/auditkursusambil/all", call -> {
            JsonObject user = call.signedIn();
            if (user == null) return;
            String username = user.get("username").getAsString();
            JsonArray content = new JsonArray();
            for (JsonElement e : StandIn.seed.userList("courseLog", username)) {
                JsonObject log = e.getAsJsonObject().deepCopy();
                log.addProperty("noMatrik", username);
                content.add(log);
            }
            call.json(200, page(content));
        });

        // The weekly timetable of the current semester, for the caller's own matric number only.
        StandIn.route("GET", "portal\\.example", "/studentcloud/api/class-timetables/current-semester/weekly-merged-flat/([^/]+)", call -> {
            JsonObject user = call.user();
            if (user == null) {
                timetableError(call, 401, "Unauthorized", "Full authentication is required");
                return;
            }
            String username = user.get("username").getAsString();
            if (!username.equalsIgnoreCase(call.group(1))) {
                timetableError(call, 403, "Forbidden", "Not your timetable");
                return;
            }
            JsonObject timetables = StandIn.seed.object("timetables");
            if (!timetables.has(username)) {
                timetableError(call, 404, "Not Found", "No timetable for " + username + " this semester");
                return;
            }
            JsonObject timetable = timetables.getAsJsonObject(username).deepCopy();
            timetable.addProperty("matricsNo", username);
            for (JsonElement c : timetable.getAsJsonArray("timetableList")) {
                c.getAsJsonObject().addProperty("semesterCode", timetable.get("semesterCode").getAsString());
            }
            call.json(200, timetable);
        });

        // The caller's finance statement, as of now.
        StandIn.route("GET", "cloud\\.example", "/api/studentfinances/?", call -> {
            JsonObject user = call.signedIn();
            if (user == null) return;
            String username = user.get("username").getAsString();
            JsonArray content = new JsonArray();
            for (JsonElement e : StandIn.seed.userList("finance", username)) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                item.addProperty("matricNo", username);
                item.addProperty("syncDate", System.currentTimeMillis());
                content.add(item);
            }
            call.json(200, page(content));
        });

        // The finance office's helplines (public).
        StandIn.route("GET", "app\\.campus\\.example", "/api/studentfinances/helplines", call -> {
            JsonArray content = new JsonArray();
            content.add(StandIn.seed.object("financeHelplines"));
            JsonObject out = page(content);
            out.addProperty("errorFound", false);
            call.json(200, out);
        });
    }

    /** The signed-in caller, or null once the request is refused. */

    private static byte[] wallpaperBytes() {
        return Base64.getDecoder().decode(StandIn.seed.object("wallpaper").get("png").getAsString());
    }

    private static JsonObject page(JsonArray content) {
        JsonObject page = new JsonObject();
        page.add("content", content);
        page.addProperty("totalElements", content.size());
        return page;
    }

    private static void timetableError(StandIn.Call call, int status, String error, String message) throws java.io.IOException {
        JsonObject o = new JsonObject();
        o.addProperty("exception", "StudentTimetableException");
        o.addProperty("message", message);
        o.addProperty("status", status);
        o.addProperty("error", error);
        call.json(status, o);
    }
}
