// Part of the stand-in backend (see StandIn): virtual profile, settings and web modules. A person's
// details for the virtual profile (https://api.example/api/v4/person-details, any signed-in user),
// the signed-in user's notification-type subscriptions on the inbox server (read and saved), and
// the staff portal's page that a web-module tile opens with Basic credentials. State is seed/profile.json:
// "profiles" (person details by singleId), "notificationTypes" and "notificationSubscriptions"
// (per user: the codes turned off).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

public final class Profile {

    private Profile() {
    }

    static void register() {
        // A person's details, by the user name a virtual ID's QR code carries.
        StandIn.route("GET", "api\\.example", "/api/v4/person-details", call -> {
            if (call.user() == null) {
                call.error(401, "unauthorized");
                return;
            }
            String username = call.query().getOrDefault("username", "");
            JsonArray out = new JsonArray();
            for (JsonElement e : StandIn.seed.array("profiles")) {
                if (e.getAsJsonObject().get("singleId").getAsString().equalsIgnoreCase(username)) out.add(e);
            }
            call.json(200, out);
        });

        String subscriptions = "/api/v2/notification-types/subscriptions/?";
        StandIn.route("GET", "inbox\\.campus\\.example", subscriptions, call -> {
            JsonObject user = call.signedIn();
            if (user == null) return;
            Set<String> off = off(user);
            JsonArray out = new JsonArray();
            for (JsonElement e : StandIn.seed.array("notificationTypes")) {
                JsonObject type = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("notificationTypeCode", type.get("code"));
                item.add("notificationTypeName", type.get("name"));
                item.addProperty("subscribed", !off.contains(type.get("code").getAsString()));
                out.add(item);
            }
            call.json(200, out);
        });
        // Saves the whole list: every known type, each with its flag.
        StandIn.route("PUT", "inbox\\.campus\\.example", subscriptions, call -> {
            JsonObject user = call.signedIn();
            if (user == null) return;
            Set<String> known = new HashSet<>();
            for (JsonElement e : StandIn.seed.array("notificationTypes")) known.add(e.getAsJsonObject().get("code").getAsString());
            JsonElement body = call.json();
            if (!body.isJsonArray()) {
                call.error(400, "a list of subscriptions is expected");
                return;
            }
            JsonArray off = new JsonArray();
            Set<String> seen = new HashSet<>();
            for (JsonElement e : body.getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                String code = item.has("notificationTypeCode") && !item.get("notificationTypeCode").isJsonNull()
                        ? item.get("notificationTypeCode").getAsString() : null;
                if (code == null || !known.contains(code) || !item.has("subscribed")) {
                    call.error(400, "unknown notification type: " + code);
                    return;
                }
                seen.add(code);
                if (!item.get("subscribed").getAsBoolean()) off.add(code);
            }
            if (!seen.equals(known)) {
                call.error(400, "every notification type must be sent");
                return;
            }
            StandIn.seed.object("notificationSubscriptions").add(user.get("username").getAsString(), off);
            call.send(204, "application/json", new byte[0]);
        });

        // The staff portal's home page, for staff signed in with Basic credentials.
        StandIn.route("GET", "portal\\.example", "/home", call -> {
            JsonObject user = call.basic() == null ? null : call.user();
            if (user == null || !"STAFF_GRP".equals(user.get("role").getAsString())) {
                call.exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"Staff Portal\"");
                call.send(401, "text/html; charset=utf-8", "<html><body>Sign in as staff.</body></html>".getBytes(StandardCharsets.UTF_8));
                return;
            }
            call.send(200, "text/html; charset=utf-8", ("<html><body><h1>Staff Portal</h1><p>Signed in as "
                    + user.get("name").getAsString() + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
        });
    }

    /** The notification types the user turned off. */
    private static Set<String> off(JsonObject user) {
        Set<String> off = new HashSet<>();
        JsonObject all = StandIn.seed.object("notificationSubscriptions");
        String username = user.get("username").getAsString();
        if (all.has(username)) {
            for (JsonElement e : all.getAsJsonArray(username)) off.add(e.getAsString());
        }
        return off;
    }

}
