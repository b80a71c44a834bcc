// Part of the stand-in backend (see StandIn): the feeds the app syncs. News items (events,
// announcements, tenders, conferences, vacancies), academic calendars and travel claims, from
// seed.json. (The inbox is Inbox's.)
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class Feeds {

    private Feeds() {
    }

    static void register() {
        String news = "(www\\.)?news\\.campus\\.example|news\\.university\\.example";
        StandIn.route("GET", news, "/index\\.php", call -> {
            Map<String, String> q = call.query();
            JsonArray out = new JsonArray();
            String task = String.valueOf(q.get("task"));
            for (JsonElement e : StandIn.seed.array("events")) {
                JsonObject item = e.getAsJsonObject();
                boolean take = switch (task) {
                    case "latest" -> item.get("published").getAsInt() == 1;
                    // lastSyncedDate is in epoch seconds: what changed since then
                    case "bydaterange" -> item.get("dateModified").getAsLong() >= Long.parseLong(q.getOrDefault("lastSyncedDate", "0")) * 1000;
                    case "detail" -> item.get("id").getAsString().equals(q.get("evid"));
                    default -> false;
                };
                if (take) out.add(item);
            }
            call.json(200, out);
        });
        StandIn.route("GET", news, "/", call -> {
            for (JsonElement e : StandIn.seed.array("events")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(call.query().get("eventId"))) {
                    call.json(200, e);
                    return;
                }
            }
            call.error(404, "no such item");
        });

        // The calendars the role subscribes to, with their entries that have not ended.
        StandIn.route("GET", "(api|mobicloud)\\.campus\\.example", "/api/v3/academic-calendars/subscribed-upcoming", call -> {
            JsonObject user = call.user();
            if (user == null && call.header("Authorization") != null) {
                call.error(401, "unauthorized");
                return;
            }
            String role = user == null ? "guest" : user.get("role").getAsString();
            JsonObject calendars = StandIn.seed.object("calendars");
            JsonArray subscribed = calendars.getAsJsonObject("subscribed").has(role)
                    ? calendars.getAsJsonObject("subscribed").getAsJsonArray(role) : new JsonArray();
            Set<String> codes = new HashSet<>();
            for (JsonElement s : subscribed) codes.add(s.getAsJsonObject().get("code").getAsString());
            JsonArray entries = new JsonArray();
            long now = System.currentTimeMillis();
            for (JsonElement e : calendars.getAsJsonArray("entries")) {
                JsonObject entry = e.getAsJsonObject();
                if (codes.contains(entry.get("subscribableCode").getAsString()) && entry.get("endDate").getAsLong() >= now) entries.add(entry);
            }
            JsonObject out = new JsonObject();
            out.addProperty("defaultCalendar", subscribed.size() > 0 ? subscribed.get(0).getAsJsonObject().get("code").getAsString() : null);
            out.add("calendarList", entries);
            out.add("subscribedCalendarList", subscribed);
            call.json(200, out);
        });

        // The signed-in staff member's travel claims.
        StandIn.route("GET", "api\\.campus\\.example|mobile-api\\.example", "/api/v2/eclaim-travels/?", call -> {
            JsonObject user = call.signedIn();
            if (user == null) return;
            call.json(200, StandIn.seed.userList("claims", user.get("username").getAsString()));
        });
    }
}
