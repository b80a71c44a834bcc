// Part of the stand-in backend (see StandIn): attendance by QR code. The broker records each scan
// of an attendance code (ATD:<kind>:<event>) by the signed-in user and answers check in, check
// out, or a warning once both are done; staff attendance (kind SF) after the grace time or before
// the end asks for a reason, which the staff attendance server stores. The research server gives
// a staff member's research summary for the popup after a scan.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

final class Attendance {

    private static final int REASON_MAX = 255;
    /** Each user's scans: one record per event, with its check in and check out. */
    private static final List<JsonObject> RECORDS = new ArrayList<>();
    private static int nextId = 5001;

    private Attendance() {
    }

    /** No scans recorded, as at the start. */
    static void reset() {
        RECORDS.clear();
    }

    static void register() {
        StandIn.route("POST", "qr\\.campus\\.example", "/broker/api/log/ATD:(.+)", call -> {
            JsonObject user = call.signedIn();
            if (user == null) return;
            String username = user.get("username").getAsString();
            if (!username.equalsIgnoreCase(call.query().getOrDefault("username", ""))) {
                call.text(403, "The username is not the signed-in user");
                return;
            }
            if (call.query().getOrDefault("h", "").isBlank()) {
                call.text(400, "The device serial (h) is required");
                return;
            }
            JsonObject event = null;
            for (JsonElement e : attendance().getAsJsonArray("events")) {
                if (e.getAsJsonObject().get("code").getAsString().equals(call.group(1))) event = e.getAsJsonObject();
            }
            long now = System.currentTimeMillis();
            if (event == null) {
                call.json(200, wrap(answer(user, null, "ERROR", "This attendance code is not recognised.", now)));
                return;
            }
            boolean staff = event.get("type").getAsString().equals("STAFF");
            if (staff && !attendance().getAsJsonObject("employees").has(username)) {
                call.json(200, wrap(answer(user, event, "ERROR", "Only staff record their attendance here.", now)));
                return;
            }
            if (now < event.get("start").getAsLong()) {
                call.json(200, wrap(answer(user, event, "ERROR", "Attendance for " + event.get("name").getAsString() + " has not opened yet.", now)));
                return;
            }
            if (now > event.get("end").getAsLong()) {
                call.json(200, wrap(answer(user, event, "ERROR", "Attendance for " + event.get("name").getAsString() + " has closed.", now)));
                return;
            }
            JsonObject record = null;
            for (JsonObject r : RECORDS) {
                if (r.get("username").getAsString().equals(username) && r.get("code").getAsString().equals(call.group(1))) record = r;
            }
            JsonObject payload;
            if (record == null) {
                record = new JsonObject();
                record.addProperty("attendanceId", nextId++);
                record.addProperty("username", username);
                record.addProperty("code", call.group(1));
                record.addProperty("device", call.query().get("h"));
                record.addProperty("checkIn", now);
                boolean late = staff && now > event.get("start").getAsLong() + event.get("graceMinutes").getAsLong() * 60_000;
                record.addProperty("status", late ? "LATE_IN" : "PRESENT");
                RECORDS.add(record);
                payload = answer(user, event, "SUCCESS", "Checked in to " + event.get("name").getAsString(), now);
                payload.addProperty("checkType", "CHECK IN");
                payload.addProperty("needReason", late);
            } else if (!record.has("checkOut")) {
                record.addProperty("checkOut", now);
                boolean early = staff && now < event.get("end").getAsLong();
                if (early) record.addProperty("status", "EARLY_OUT");
                payload = answer(user, event, "SUCCESS", "Checked out of " + event.get("name").getAsString(), now);
                payload.addProperty("checkType", "CHECK OUT");
                payload.addProperty("needReason", early);
            } else {
                payload = answer(user, event, "WARNING", "You have already checked-in and checked-out of " + event.get("name").getAsString() + ".",
                        record.get("checkOut").getAsLong());
                payload.addProperty("hasDone", true);
            }
            payload.addProperty("attendanceId", record.get("attendanceId").getAsInt());
            payload.addProperty("attendanceStatus", record.get("status").getAsString());
            payload.addProperty("effectiveAttendanceStatus", record.get("status").getAsString());
            call.json(200, wrap(payload));
        });

        // The reason for a late check in or early check out, on the staff member's own record.
        StandIn.route("POST", "staff\\.portal\\.example", "/staffatdcloud/api/v1/mobile-attendance/reason-after-scan", call -> {
            JsonObject user = call.signedIn();
            if (user == null) return;
            JsonObject body = call.json().getAsJsonObject();
            JsonObject record = null;
            for (JsonObject r : RECORDS) {
                if (body.has("attendanceId") && !body.get("attendanceId").isJsonNull()
                        && r.get("attendanceId").getAsInt() == body.get("attendanceId").getAsInt()
                        && r.get("username").getAsString().equals(user.get("username").getAsString())) record = r;
            }
            if (record == null) {
                call.text(404, "No such attendance record of yours");
                return;
            }
            String status = record.get("status").getAsString();
            if (!status.equals("LATE_IN") && !status.equals("EARLY_OUT")) {
                call.text(400, "This attendance needs no reason");
                return;
            }
            String reason = body.has("reason") && !body.get("reason").isJsonNull() ? body.get("reason").getAsString().trim() : "";
            if (reason.isEmpty()) {
                call.text(400, "Please give a reason");
                return;
            }
            if (reason.length() > REASON_MAX) {
                call.text(400, "The reason is too long: at most " + REASON_MAX + " characters, please");
                return;
            }
            record.addProperty(status.equals("LATE_IN") ? "lateInReason" : "earlyOutReason", reason);
            JsonObject out = new JsonObject();
            out.addProperty("status", 200);
            out.addProperty("message", "Reason saved");
            call.json(200, out);
        });

        // The research summary of a user (by e-mail); nothing for one without research.
        StandIn.route("GET", "research\\.portal\\.example", "/iris7/rest/iapi/path/now-attendance-v2", call -> {
            String email = call.query().getOrDefault("email", "");
            String username = email.replaceFirst("@.*$", "");
            JsonObject all = attendance().getAsJsonObject("research");
            com.google.gson.JsonArray content = new com.google.gson.JsonArray();
            if (all.has(username)) content.add(all.get(username));
            JsonObject out = new JsonObject();
            out.addProperty("size", 20);
            out.addProperty("numberOfElements", content.size());
            out.add("content", content);
            out.addProperty("totalElements", content.size());
            call.json(200, out);
        });
    }

    private static JsonObject attendance() {
        return StandIn.seed.object("attendance");
    }

    private static JsonObject answer(JsonObject user, JsonObject event, String type, String message, long time) {
        String username = user.get("username").getAsString();
        JsonObject employees = attendance().getAsJsonObject("employees");
        JsonObject p = new JsonObject();
        p.add("checkType", null);
        p.addProperty("needReason", false);
        p.addProperty("checkUserId", username);
        p.addProperty("checkName", user.get("name").getAsString());
        p.addProperty("eventName", event == null ? null : event.get("name").getAsString());
        p.addProperty("eventType", event == null ? null : event.get("type").getAsString());
        p.addProperty("messageType", type);
        p.addProperty("message", message);
        p.addProperty("noCheckIn", false);
        p.addProperty("hasDone", false);
        p.addProperty("emplid", employees.has(username) ? employees.get(username).getAsString() : null);
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.ENGLISH);
        iso.setTimeZone(TimeZone.getDefault());
        p.addProperty("checkTime", iso.format(time));
        p.addProperty("name", user.get("name").getAsString());
        return p;
    }

    private static JsonObject wrap(JsonObject payload) {
        JsonObject out = new JsonObject();
        out.add("payload", payload);
        return out;
    }
}
