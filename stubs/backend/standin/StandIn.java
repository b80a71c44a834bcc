// Stand-in for the app's servers (none of them can be reached from here): one small HTTP and HTTPS
// server on 127.0.0.1:80 and :443 that answers every host the app names (a hosts file given to
// the JVM maps them here). It routes by host and path to the parts' handlers, which keep their
// state in memory, seeded from seed.json and the parts' files in seed/.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandIn {

    /** One request: its host, path, query, body and the reply. */
    public interface Handler {
        void handle(Call call) throws Exception;
    }

    private record Route(String method, Pattern host, Pattern path, Handler handler) {}

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final List<Route> ROUTES = new ArrayList<>();
    static Seed seed;

    private StandIn() {
    }

    /**
     * Starts the servers once per JVM (Robolectric loads this class once per sandbox, so the flag
     * lives in the system properties). Refuses to run without the hosts file, which keeps the
     * app's host names off the real network.
     */
    public static void start() {
        synchronized (System.getProperties()) {
            if (System.getProperty("standin.started") != null) return;
            if (System.getProperty("jdk.net.hosts.file") == null) {
                throw new IllegalStateException("jdk.net.hosts.file is not set: the app's host names would leave this machine");
            }
            try {
                seed = new Seed(Paths.get(System.getProperty("standin.seed")));
                SignIn.register();
                Feeds.register();
                MainScreen.register();
                Inbox.register();
                Leave.register();
                Helpdesk.register();
                Chat.register();
                Attendance.register();
                Student.register();
                Wallet.register();
                FoodOrder.register();
                Profile.register();
                Directory.register();
                HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
                HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
                https.setHttpsConfigurator(new HttpsConfigurator(tls()));
                for (HttpServer server : List.of(http, https)) {
                    server.createContext("/", StandIn::dispatch);
                    server.setExecutor(Executors.newCachedThreadPool(r -> {
                        Thread t = new Thread(r, "stand-in");
                        t.setDaemon(true);
                        return t;
                    }));
                    server.start();
                }
                // the data as the parts made it ready
                com.google.gson.JsonObject ready = seed.data.deepCopy();
                System.getProperties().put("standin.reset", (Runnable) () -> {
                    synchronized (StandIn.class) {
                        seed.restore(ready);
                        Attendance.reset();
                        Chat.reset();
                    }
                });
                System.setProperty("standin.started", "true");
            } catch (Exception e) {
                throw new IllegalStateException("stand-in backend did not start", e);
            }
        }
    }

    /**
     * Every part's data back to the seed, in the servers' own copy of this class (the one that
     * started them, in whichever sandbox that was).
     */
    public static void reset() {
        ((Runnable) System.getProperties().get("standin.reset")).run();
    }

    /**
     * The server's TLS runs on Conscrypt, as the app's clients do under Robolectric: the JDK's own
     * TLS breaks once Robolectric puts Conscrypt first (shared/reference/network.md 3.1).
     */
    private static SSLContext tls() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS", org.conscrypt.Conscrypt.newProvider());
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    /** method "*" matches any; host and path are regular expressions (path groups reach the handler). */
    static void route(String method, String host, String path, Handler handler) {
        ROUTES.add(new Route(method, Pattern.compile(host), Pattern.compile(path), handler));
    }

    private static void dispatch(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        host = host == null ? "" : host.replaceAll(":\\d+$", "");
        String path = exchange.getRequestURI().getRawPath();
        Call call = new Call(exchange, host);
        try {
            for (Route r : ROUTES) {
                Matcher m = r.path.matcher(path);
                if ((r.method.equals("*") || r.method.equals(exchange.getRequestMethod()))
                        && r.host.matcher(host).matches() && m.matches()) {
                    call.groups = m;
                    synchronized (StandIn.class) {
                        r.handler.handle(call);
                    }
                    return;
                }
            }
            call.error(404, "no such endpoint: " + exchange.getRequestMethod() + " " + host + path);
        } catch (Exception e) {
            e.printStackTrace();
            call.error(500, String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    /** A request being answered. */
    public static final class Call {
        final HttpExchange exchange;
        final String host;
        Matcher groups;
        private byte[] body;

        Call(HttpExchange exchange, String host) {
            this.exchange = exchange;
            this.host = host;
        }

        String group(int i) {
            return URLDecoder.decode(groups.group(i), StandardCharsets.UTF_8);
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        byte[] body() throws IOException {
            if (body == null) body = exchange.getRequestBody().readAllBytes();
            return body;
        }

        String text() throws IOException {
            return new String(body(), StandardCharsets.UTF_8);
        }

        JsonElement json() throws IOException {
            return JsonParser.parseString(text());
        }

        /** The query string's parameters. */
        Map<String, String> query() {
            return params(exchange.getRequestURI().getRawQuery());
        }

        /** An application/x-www-form-urlencoded body's fields. */
        Map<String, String> form() throws IOException {
            return params(text());
        }

        /** {user, password} of a Basic Authorization header, or null. */
        String[] basic() {
            String auth = header("Authorization");
            if (auth == null || !auth.startsWith("Basic ")) return null;
            String pair = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
            int colon = pair.indexOf(':');
            return colon < 0 ? null : new String[] {pair.substring(0, colon), pair.substring(colon + 1)};
        }

        String bearer() {
            String auth = header("Authorization");
            return auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
        }

        /** The signed-in user: valid Basic credentials or an issued access token; else null. */
        JsonObject user() {
            String[] basic = basic();
            if (basic != null) return seed.login(basic[0], basic[1]);
            String token = bearer();
            return token == null ? null : seed.accountByToken(token);
        }

        /** The signed-in user; with none, a 401 carrying this message is sent and null is returned. */
        JsonObject signedIn(String refusal) throws IOException {
            JsonObject user = user();
            if (user == null) error(401, refusal);
            return user;
        }

        /** The signed-in user; with none, a plain 401 is sent and null is returned. */
        JsonObject signedIn() throws IOException {
            return signedIn("unauthorized");
        }

        void json(int status, Object value) throws IOException {
            send(status, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }

        void text(int status, String value) throws IOException {
            send(status, "text/plain; charset=utf-8", value.getBytes(StandardCharsets.UTF_8));
        }

        void error(int status, String message) throws IOException {
            JsonObject o = new JsonObject();
            o.addProperty("status", status);
            o.addProperty("message", message);
            o.addProperty("error_description", message);
            json(status, o);
        }

        void send(int status, String type, byte[] bytes) throws IOException {
            System.out.println("[stand-in] " + exchange.getRequestMethod() + " " + host + exchange.getRequestURI() + " -> " + status);
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        }

        private static Map<String, String> params(String raw) {
            Map<String, String> map = new LinkedHashMap<>();
            if (raw == null || raw.isEmpty()) return map;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
            return map;
        }
    }
}
