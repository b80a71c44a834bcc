// Part of the stand-in backend (see StandIn): the vehicle-sticker chat. Sticker owners, the
// conversations (topics) between a vehicle's owner and the user who scanned its sticker, their
// messages and photos, and the live event stream of a topic (server-sent events). A new
// conversation leaves a VEHICLE_USER card in both users' inbox feeds, which is how they reach it.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Chat {

    /** An open event stream of one user on one topic, with the events not written yet. */
    private static final class Stream {
        final String topic;
        final List<String> pending = new ArrayList<>();

        Stream(String topic) {
            this.topic = topic;
        }
    }

    private record Part(String filename, String contentType, byte[] data) {}

    private static final String CHAT = "chat\\.portal\\.example";
    private static final long KEEP_ALIVE_MS = 10_000;
    private static final List<Stream> STREAMS = new ArrayList<>();
    /** Photo bytes by message id. */
    private static final Map<Long, byte[]> PHOTOS = new HashMap<>();
    private static long nextMessageId = 1;
    private static long nextTopic = 2001;
    private static long lastSentTime;

    private Chat() {
    }

    /** Only the photos of the seed's messages, once the data is back to the seed. */
    static void reset() {
        Set<Long> seeded = new HashSet<>();
        for (JsonElement e : messages()) seeded.add(e.getAsJsonObject().get("id").getAsLong());
        PHOTOS.keySet().retainAll(seeded);
    }

    static void register() {
        for (JsonElement e : messages()) {
            JsonObject m = e.getAsJsonObject();
            m.addProperty("id", nextMessageId++);
            m.addProperty("authorAlias", alias(m.get("author").getAsString()));
            if (m.has("attachment")) {
                m.addProperty("type", "IMAGE");
                JsonObject a = m.getAsJsonObject("attachment");
                PHOTOS.put(m.get("id").getAsLong(), placeholderPhoto());
                a.addProperty("url", photoUrl(m.get("id").getAsLong(), a.get("fileName").getAsString()));
            } else {
                m.addProperty("type", "TEXT");
            }
        }

        // The topic's label (the vehicle) and who the caller is in it.
        StandIn.route("GET", CHAT, "/api/v1/topic/basic/([^/]+)", call -> {
            JsonObject topic = topicOf(call, call.group(1));
            if (topic == null) return;
            JsonObject user = call.user();
            JsonObject me = new JsonObject();
            me.addProperty("alias", user.get("name").getAsString());
            me.addProperty("username", user.get("username").getAsString());
            JsonObject out = new JsonObject();
            out.addProperty("topicCode", topic.get("topicCode").getAsString());
            out.addProperty("label", topic.get("vehiclePlateNo").getAsString());
            out.add("me", me);
            call.json(200, out);
        });

        // TYPING / LISTENING: told to everyone whose stream of the topic is open.
        StandIn.route("POST", CHAT, "/api/v1/message/([^/]+)/status/([^/]+)", call -> {
            JsonObject topic = topicOf(call, call.group(1));
            if (topic == null) return;
            String status = call.group(2);
            if (!status.equals("TYPING") && !status.equals("LISTENING")) {
                call.text(400, "unknown status " + status);
                return;
            }
            JsonObject user = call.user();
            JsonObject event = new JsonObject();
            event.addProperty("status", status);
            event.add("message", null);
            event.addProperty("authorAlias", user.get("name").getAsString());
            event.addProperty("author", user.get("username").getAsString());
            JsonArray data = new JsonArray();
            data.add(event);
            broadcast(topic.get("topicCode").getAsString(), "status", data);
            call.json(200, new JsonObject());
        });

        // A message of the caller: multipart "topicCode", "message" (text) and/or "attachmentFile" (a photo).
        StandIn.route("POST", CHAT, "/api/v1/message", call -> {
            Map<String, Part> parts = multipart(call);
            Part code = parts.get("topicCode");
            if (code == null) {
                call.text(400, "topicCode is required");
                return;
            }
            JsonObject topic = topicOf(call, text(code));
            if (topic == null) return;
            Part text = parts.get("message");
            Part photo = parts.get("attachmentFile");
            if ((text == null || text(text).isBlank()) && photo == null) {
                call.text(400, "A message needs some text or a photo");
                return;
            }
            if (photo != null && (photo.contentType() == null || !photo.contentType().startsWith("image/"))) {
                call.text(415, "Only photos can be sent");
                return;
            }
            JsonObject m = post(topic, call.user().get("username").getAsString(), text == null ? null : text(text));
            if (photo != null) {
                JsonObject a = new JsonObject();
                a.addProperty("fileType", photo.contentType());
                a.addProperty("fileName", photo.filename());
                a.addProperty("url", photoUrl(m.get("id").getAsLong(), photo.filename()));
                PHOTOS.put(m.get("id").getAsLong(), photo.data());
                m.addProperty("type", "IMAGE");
                m.add("attachment", a);
            }
            JsonArray data = new JsonArray();
            data.add(m);
            broadcast(topic.get("topicCode").getAsString(), "message", data);
            call.json(200, m);
        });

        // A photo of a message, for the topic's participants.
        StandIn.route("GET", CHAT, "/api/v1/attachment/(\\d+)/[^/]+", call -> {
            long id = Long.parseLong(call.group(1));
            for (JsonElement e : messages()) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("id").getAsLong() == id && PHOTOS.containsKey(id)) {
                    if (topicOf(call, m.get("topicCode").getAsString()) == null) return;
                    call.send(200, m.getAsJsonObject("attachment").get("fileType").getAsString(), PHOTOS.get(id));
                    return;
                }
            }
            call.text(404, "no such photo");
        });

        // The first note to a vehicle's owner, from a scanned sticker: the caller's topic with the
        // owner about that vehicle (made if new), and a card in both users' inboxes.
        StandIn.route("POST", CHAT, "/api/v1/message/init/vehicle-user", call -> {
            JsonObject user = call.signedIn();
            if (user == null) return;
            Map<String, String> q = call.query();
            String owner = q.getOrDefault("stickerOwnerUsername", "");
            String plate = q.getOrDefault("vehiclePlateNo", "");
            String note = q.getOrDefault("message", "");
            String me = user.get("username").getAsString();
            JsonObject sticker = null;
            for (JsonElement e : StandIn.seed.object("chat").getAsJsonArray("stickers")) {
                JsonObject s = e.getAsJsonObject();
                if (s.get("stickerOwnerUsername").getAsString().equalsIgnoreCase(owner) && s.get("vehiclePlateNo").getAsString().equals(plate)) sticker = s;
            }
            if (sticker == null) {
                call.text(404, "No vehicle sticker is registered for this owner and plate number");
                return;
            }
            if (owner.equalsIgnoreCase(me)) {
                call.text(400, "This is your own vehicle");
                return;
            }
            if (note.isBlank()) {
                call.text(400, "Please write a note to the driver");
                return;
            }
            owner = sticker.get("stickerOwnerUsername").getAsString();
            JsonObject topic = null;
            for (JsonElement e : topics()) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("owner").getAsString().equals(owner) && t.get("sender").getAsString().equals(me)
                        && t.get("vehiclePlateNo").getAsString().equals(plate)) topic = t;
            }
            boolean isNew = topic == null;
            if (isNew) {
                topic = new JsonObject();
                topic.addProperty("topicCode", "VT-" + nextTopic++);
                topic.addProperty("vehiclePlateNo", plate);
                topic.addProperty("owner", owner);
                topic.addProperty("sender", me);
                topics().add(topic);
            }
            String code = topic.get("topicCode").getAsString();
            JsonObject m = post(topic, me, note);
            JsonArray data = new JsonArray();
            data.add(m);
            broadcast(code, "message", data);
            inboxCard(owner, me, code, m, "A note about your vehicle " + plate);
            inboxCard(me, me, code, m, "Your note to the driver of " + plate);
            JsonObject out = new JsonObject();
            out.addProperty("topicCode", code);
            out.addProperty("topicIsNew", isNew);
            out.add("avatarUrl", null);
            call.json(200, out);
        });

        // The topic's live events: first the stored messages newer than last-message-epoch-date
        // (all of them without it), then each new message and status as it comes. The handler
        // gives the stand-in's lock up while it waits (StandIn.class.wait), so other requests go
        // on; it ends when the app closes the connection.
        StandIn.route("GET", "chat\\.service\\.example", "/api/v1/message/stream/([^/]+)", call -> {
            JsonObject topic = topicOf(call, call.group(1));
            if (topic == null) return;
            String code = topic.get("topicCode").getAsString();
            long since = Long.parseLong(call.query().getOrDefault("last-message-epoch-date", "-1"));
            Stream stream = new Stream(code);
            JsonArray backlog = new JsonArray();
            for (JsonElement e : messages()) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("topicCode").getAsString().equals(code) && m.get("sentTime").getAsLong() > since) backlog.add(m);
            }
            if (!backlog.isEmpty()) stream.pending.add(event("message", backlog));
            System.out.println("[stand-in] GET " + call.host + call.exchange.getRequestURI() + " -> 200 (event stream)");
            call.exchange.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
            call.exchange.sendResponseHeaders(200, 0);
            STREAMS.add(stream);
            try (OutputStream out = call.exchange.getResponseBody()) {
                while (true) {
                    String next = stream.pending.isEmpty() ? ": keep-alive\n\n" : stream.pending.remove(0);
                    out.write(next.getBytes(StandardCharsets.UTF_8));
                    out.flush();
                    if (stream.pending.isEmpty()) StandIn.class.wait(KEEP_ALIVE_MS);
                }
            } catch (IOException closed) {
                // the app closed the stream
            } finally {
                STREAMS.remove(stream);
            }
        });

        // Who owns the vehicle of a sticker.
        StandIn.route("GET", "request\\.portal\\.example", "/api/v1/sticker/sticker-owner-info/serial/(.+)", call -> {
            if (call.user() == null) {
                call.error(401, "unauthorized");
                return;
            }
            for (JsonElement e : StandIn.seed.object("chat").getAsJsonArray("stickers")) {
                JsonObject s = e.getAsJsonObject();
                if (s.get("stickerSerialNum").getAsString().equals(call.group(1))) {
                    JsonObject out = s.deepCopy();
                    out.add("stickerOwnerPicUrl", null);
                    call.json(200, out);
                    return;
                }
            }
            call.text(404, "This sticker is not registered");
        });
    }

    private static JsonArray topics() {
        return StandIn.seed.object("chat").getAsJsonArray("topics");
    }

    private static JsonArray messages() {
        return StandIn.seed.object("chat").getAsJsonArray("messages");
    }

    /** The topic if the caller is one of its two users; else the refusal is sent and null returned. */
    private static JsonObject topicOf(StandIn.Call call, String code) throws IOException {
        JsonObject user = call.signedIn();
        if (user == null) return null;
        String me = user.get("username").getAsString();
        for (JsonElement e : topics()) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("topicCode").getAsString().equals(code)) {
                if (t.get("owner").getAsString().equals(me) || t.get("sender").getAsString().equals(me)) return t;
                call.text(403, "You are not in this conversation");
                return null;
            }
        }
        call.text(404, "No such conversation");
        return null;
    }

    /** Stores a message; sent times only go up, so "newer than the last one I have" never misses one. */
    private static JsonObject post(JsonObject topic, String author, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("id", nextMessageId++);
        m.addProperty("topicCode", topic.get("topicCode").getAsString());
        m.addProperty("type", "TEXT");
        m.addProperty("author", author);
        m.addProperty("authorAlias", alias(author));
        m.addProperty("message", text);
        lastSentTime = Math.max(System.currentTimeMillis(), lastSentTime + 1);
        m.addProperty("sentTime", lastSentTime);
        messages().add(m);
        return m;
    }

    private static void broadcast(String topic, String name, JsonArray data) {
        for (Stream s : STREAMS) {
            if (s.topic.equals(topic)) s.pending.add(event(name, data));
        }
        StandIn.class.notifyAll();
    }

    private static String event(String name, JsonArray data) {
        return "event: " + name + "\ndata: " + StandIn.GSON.toJson(data) + "\n\n";
    }

    private static void inboxCard(String to, String from, String topic, JsonObject message, String title) {
        JsonObject card = new JsonObject();
        card.addProperty("code", "CHAT-" + topic + "-" + message.get("id").getAsLong());
        card.addProperty("type", "VEHICLE_USER");
        card.addProperty("title", title);
        card.addProperty("message", message.get("message").getAsString());
        card.addProperty("postedBy", alias(from));
        card.addProperty("senderUsername", from);
        card.addProperty("contentId", topic);
        card.addProperty("notificationStatus", "NEW");
        card.addProperty("readStatus", false);
        card.addProperty("favoriteStatus", false);
        card.addProperty("needSilentNotify", false);
        card.addProperty("internalDateCreated", message.get("sentTime").getAsLong());
        card.addProperty("internalDateUpdated", message.get("sentTime").getAsLong());
        card.add("extras", new JsonArray());
        StandIn.seed.userList("inbox", to).add(card);
    }

    private static String alias(String username) {
        JsonObject account = StandIn.seed.account(username);
        return account == null ? username : account.get("name").getAsString();
    }

    private static String photoUrl(long id, String fileName) {
        return "https://chat.portal.example/api/v1/attachment/" + id + "/" + fileName;
    }

    private static String text(Part p) {
        return new String(p.data(), StandardCharsets.UTF_8);
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, Part> multipart(StandIn.Call call) throws IOException {
        Map<String, Part> parts = new LinkedHashMap<>();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(String.valueOf(call.header("Content-Type")));
        if (!b.find()) return parts;
        String body = new String(call.body(), StandardCharsets.ISO_8859_1);
        String delimiter = "--" + b.group(1);
        for (String raw : body.split(Pattern.quote(delimiter))) {
            int split = raw.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = raw.substring(0, split);
            String content = raw.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            Matcher type = Pattern.compile("(?i)content-type:\\s*([^\\r\\n;]+)").matcher(headers);
            parts.put(name.group(1), new Part(file.find() ? file.group(1) : null, type.find() ? type.group(1).trim() : null,
                    content.getBytes(StandardCharsets.ISO_8859_1)));
        }
        return parts;
    }

    /** A small grey picture for the seed's photos. */
    private static byte[] placeholderPhoto() {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 48; y++) image.setRGB(x, y, 0x8A9BA8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
