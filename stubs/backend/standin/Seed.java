// Part of the stand-in backend (see StandIn): the state every part reads and changes, loaded from
// seed.json and the parts' own files in seed/ (their top-level keys added to it). Dates in the seed are written relative to today ("+5d", "-2d", "+3d10h") or to now ("-1h") and
// become epoch milliseconds when it loads.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Seed {

    private static final Pattern RELATIVE = Pattern.compile("([+-]\\d+)d(?:(\\d+)h)?|([+-]\\d+)h");

    final JsonObject data;
    /** Access token -> user name, as the identity server issued them. */
    private final Map<String, String> tokens = new HashMap<>();

    Seed(java.nio.file.Path file) throws java.io.IOException {
        data = com.google.gson.JsonParser.parseString(java.nio.file.Files.readString(file)).getAsJsonObject();
        java.nio.file.Path parts = file.resolveSibling("seed");
        if (java.nio.file.Files.isDirectory(parts)) {
            try (java.util.stream.Stream<java.nio.file.Path> s = java.nio.file.Files.list(parts)) {
                for (java.nio.file.Path p : s.filter(f -> f.toString().endsWith(".json")).sorted().toList()) {
                    for (Map.Entry<String, JsonElement> e : com.google.gson.JsonParser.parseString(java.nio.file.Files.readString(p)).getAsJsonObject().entrySet()) {
                        data.add(e.getKey(), e.getValue());
                    }
                }
            }
        }
        resolveDates(data);
    }

    /** Back to an earlier copy of the data (the tests start each run of the app from the seed). */
    void restore(JsonObject copy) {
        for (String key : new java.util.ArrayList<>(data.keySet())) data.remove(key);
        for (Map.Entry<String, JsonElement> e : copy.deepCopy().entrySet()) data.add(e.getKey(), e.getValue());
    }

    JsonArray array(String name) {
        return data.getAsJsonArray(name);
    }

    JsonObject object(String name) {
        return data.getAsJsonObject(name);
    }

    /** The account with this user name (any case, with or without the university's mail domain) and password, or null. */
    JsonObject login(String username, String password) {
        JsonObject account = account(username.replaceFirst("(?i)@university\\.example$", ""));
        return account != null && account.get("password").getAsString().equals(password) ? account : null;
    }

    JsonObject account(String username) {
        for (JsonElement e : array("accounts")) {
            if (e.getAsJsonObject().get("username").getAsString().equalsIgnoreCase(username)) return e.getAsJsonObject();
        }
        return null;
    }

    String issueToken(String username) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, username);
        return token;
    }

    JsonObject accountByToken(String token) {
        String username = tokens.get(token);
        return username == null ? null : account(username);
    }

    /** The items of a per-user list in the seed (e.g. "claims"), created empty for a new user. */
    JsonArray userList(String name, String username) {
        JsonObject lists = object(name);
        if (!lists.has(username)) lists.add(username, new JsonArray());
        return lists.getAsJsonArray(username);
    }

    private static void resolveDates(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                JsonElement v = entry.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                    Matcher m = RELATIVE.matcher(v.getAsString());
                    if (m.matches()) entry.setValue(new JsonPrimitive(relative(m)));
                } else {
                    resolveDates(v);
                }
            }
        } else if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) resolveDates(item);
        }
    }

    /** Midnight today plus the days (and hours) given, or now plus the hours given. */
    private static long relative(Matcher m) {
        if (m.group(3) != null) return System.currentTimeMillis() + Long.parseLong(m.group(3)) * 3_600_000L;
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        c.add(java.util.Calendar.DATE, Integer.parseInt(m.group(1)));
        if (m.group(2) != null) c.add(java.util.Calendar.HOUR_OF_DAY, Integer.parseInt(m.group(2)));
        return c.getTimeInMillis();
    }
}
