// Part of the stand-in backend (see StandIn): sign-in. The identity server's OAuth token endpoint
// and the account server's device registration, for the accounts of seed.json.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

final class SignIn {

    private SignIn() {
    }

    static void register() {
        // OAuth2 password and refresh_token grants; the app authenticates with its client id and secret.
        StandIn.route("POST", "identity\\.example", "/?", call -> {
            String[] client = call.basic();
            JsonObject app = StandIn.seed.object("client");
            if (client == null || !client[0].equals(app.get("id").getAsString()) || !client[1].equals(app.get("secret").getAsString())) {
                call.error(401, "invalid client");
                return;
            }
            Map<String, String> form = call.form();
            String user = null;
            if ("password".equals(form.get("grant_type"))) {
                JsonObject account = StandIn.seed.login(String.valueOf(form.get("username")), String.valueOf(form.get("password")));
                if (account != null) user = account.get("username").getAsString();
            } else if ("refresh_token".equals(form.get("grant_type"))) {
                JsonObject account = StandIn.seed.accountByToken(String.valueOf(form.get("refresh_token")));
                if (account != null) user = account.get("username").getAsString();
            }
            if (user == null) {
                call.error(401, "invalid_grant");
                return;
            }
            JsonObject token = new JsonObject();
            token.addProperty("access_token", StandIn.seed.issueToken(user));
            token.addProperty("refresh_token", StandIn.seed.issueToken(user));
            token.addProperty("token_type", "bearer");
            token.addProperty("expires_in", 3600);
            token.addProperty("scope", "read write");
            call.json(200, token);
        });

        // Device registration: /accounts/register/{serial}/{regId}/{model}/{os}/{dpi}/ANDROID/{build}.
        // With the user's credentials it returns the account and its subscriptions; without any, a
        // guest; with wrong ones, 401.
        StandIn.route("*", "api\\.example", "/api/v4/accounts/register/([^/]+)/([^/]+)/([^/]+)/([^/]+)/([^/]+)/ANDROID/(\\d+)", call -> {
            JsonObject account;
            if (call.header("Authorization") == null) {
                account = new JsonObject();
                account.addProperty("username", "guest");
                account.addProperty("name", "Guest");
                account.addProperty("role", "guest");
            } else {
                account = call.signedIn("Invalid username or password");
                if (account == null) return;
            }
            String serial = call.group(1);
            JsonObject device = new JsonObject();
            device.addProperty("serial", serial);
            device.addProperty("regId", call.group(2));
            device.addProperty("model", call.group(3));
            device.addProperty("username", account.get("username").getAsString());
            StandIn.seed.object("devices").add(serial, device);

            JsonObject result = new JsonObject();
            JsonObject shown = new JsonObject();
            for (String key : new String[] {"username", "name", "role", "citizenNo"}) {
                if (account.has(key)) shown.add(key, account.get(key));
            }
            result.add("account", shown);
            result.add("subscriptions", subscriptions(account.get("role").getAsString()));
            JsonArray content = new JsonArray();
            content.add(result);
            JsonObject page = new JsonObject();
            page.add("content", content);
            page.addProperty("totalElements", 1);
            call.json(200, page);
        });

        // The login screen's "is this device online" page.
        StandIn.route("GET", "amiconnectedtotheinternet\\.com", ".*", call -> call.text(200, "Yes :)"));
    }

    /** The modules a role is subscribed to (guest has its own list). */
    static JsonArray subscriptions(String role) {
        JsonObject byRole = StandIn.seed.object("subscriptions");
        return byRole.has(role) ? byRole.getAsJsonArray(role) : new JsonArray();
    }
}
