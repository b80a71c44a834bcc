// Part of the stand-in backend (see StandIn): the inbox. Each user's messages (seed.json "inbox"),
// the read mark of a message, and the sign-in (2FA) requests that a 2FA message's button answers
// (seed/inbox.json "twoFactorRequests"). Pushes are not sent from here: there is no FCM server;
// a run hands the app's messaging service a message as the device would.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class Inbox {

    private static final TimeZone MYT = TimeZone.getTimeZone("Asia/Kuala_Lumpur");

    private Inbox() {
    }

    static void register() {
        // The user's inbox: messages created or updated after last-sync-datetime-myt (MYT, no zone).
        StandIn.route("GET", "inbox\\.campus\\.example", "/api/v2/inbox-messages/?", call -> {
            JsonObject user = call.signedIn();
            if (user == null) return;
            Map<String, String> q = call.query();
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
            iso.setTimeZone(MYT);
            long since = q.containsKey("last-sync-datetime-myt") ? iso.parse(q.get("last-sync-datetime-myt")).getTime() : 0;
            int size = Integer.parseInt(q.getOrDefault("size", "200"));
            JsonArray content = new JsonArray();
            for (JsonElement e : StandIn.seed.userList("inbox", user.get("username").getAsString())) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("internalDateUpdated").getAsLong() >= since && content.size() < size) content.add(inboxItem(m));
            }
            JsonObject page = new JsonObject();
            page.add("content", content);
            page.addProperty("totalElements", content.size());
            call.json(200, page);
        });

        // Marks one of the user's messages read; the next sync hands it back as updated and read.
        StandIn.route("POST", "inbox\\.example", "/api/v2/inbox-messages/read", call -> {
            JsonObject user = call.signedIn();
            if (user == null) return;
            JsonObject m = message(user, call.query().get("inbox-message-code"));
            if (m == null) {
                call.error(404, "no such message");
                return;
            }
            m.addProperty("readStatus", true);
            m.addProperty("notificationStatus", "UPDATED");
            m.addProperty("internalDateUpdated", System.currentTimeMillis());
            call.json(200, new JsonObject());
        });

        // The URL of a 2FA message's button: approves the user's pending sign-in request.
        StandIn.route("GET", "inbox\\.campus\\.example", "/api/v2/two-factor-requests/([^/]+)/approve", call -> {
            JsonObject user = call.signedIn();
            if (user == null) return;
            JsonObject request = null;
            for (JsonElement e : StandIn.seed.array("twoFactorRequests")) {
                if (e.getAsJsonObject().get("token").getAsString().equals(call.group(1))) request = e.getAsJsonObject();
            }
            if (request == null || !request.get("username").getAsString().equals(user.get("username").getAsString())) {
                call.error(404, "No such sign-in request");
                return;
            }
            if (request.get("expires").getAsLong() < System.currentTimeMillis()) {
                call.error(401, "This sign-in request has expired");
                return;
            }
            JsonObject out = new JsonObject();
            if (!"PENDING".equals(request.get("status").getAsString())) {
                out.addProperty("success", "false");
                out.addProperty("message", "This sign-in request was already answered");
                out.addProperty("code", "ALREADY_ANSWERED");
            } else {
                request.addProperty("status", "APPROVED");
                out.addProperty("success", "true");
                out.addProperty("message", "Sign-in approved");
                out.addProperty("code", "APPROVED");
            }
            call.json(200, out);
        });
    }

    private static JsonObject message(JsonObject user, String code) {
        for (JsonElement e : StandIn.seed.userList("inbox", user.get("username").getAsString())) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) return e.getAsJsonObject();
        }
        return null;
    }

    /** A stored message as the inbox sends it: dateCreated as local MYT text with its zone. */
    static JsonObject inboxItem(JsonObject stored) {
        JsonObject m = stored.deepCopy();
        SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
        out.setTimeZone(MYT);
        m.addProperty("dateCreated", out.format(stored.get("internalDateCreated").getAsLong()) + "[Asia/Kuala_Lumpur]");
        return m;
    }
}
