// Part of the stand-in backend (see StandIn): the main screen. The account's module list (the
// companion tiles; the public list for guests) and the signed-in user's identity cards.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class MainScreen {

    private MainScreen() {
    }

    static void register() {
        String hosts = "cloud\\.campus\\.example|subscriptions\\.example";
        StandIn.route("GET", hosts, "/api/v5/subscriptions", call -> {
            JsonObject user = call.signedIn();
            if (user == null) return;
            call.json(200, page(SignIn.subscriptions(user.get("role").getAsString())));
        });
        StandIn.route("GET", hosts, "/api/v5/subscriptions/public", call -> call.json(200, page(SignIn.subscriptions("guest"))));

        // The identity cards of a user: only the signed-in user's own.
        StandIn.route("GET", "api\\.example", "/api/v4/virtual-ids", call -> {
            JsonObject user = call.signedIn();
            if (user == null) return;
            String username = user.get("username").getAsString();
            if (!username.equalsIgnoreCase(call.query().getOrDefault("username", ""))) {
                call.error(403, "not your identity");
                return;
            }
            JsonArray cards = new JsonArray();
            for (JsonElement e : StandIn.seed.array("virtualIds")) {
                if (e.getAsJsonObject().get("singleId").getAsString().equalsIgnoreCase(username)) cards.add(e);
            }
            call.json(200, cards);
        });
    }

    private static JsonObject page(JsonArray content) {
        JsonObject page = new JsonObject();
        page.add("content", content);
        return page;
    }
}
