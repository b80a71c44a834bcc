// Part of the stand-in backend (see StandIn): the helpdesk. Tickets of the signed-in user, the
// categories (operator types), each ticket's timeline and conversation, uploaded attachments, and
// the agents' "needs my action" list; a ticket's conversation is also served as a stream of
// server-sent events that gets every message stored for it. State: seed key "helpdesk".
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Helpdesk {

    private static final String HOSTS = "(support\\.)?helpdesk\\.example";
    private static final String V2 = "/api/v2";
    /** What the helpdesk answers a request without valid credentials. */
    private static final String REFUSED = "Invalid username or password";
    private static final List<String> NEW_OPEN = List.of("NEW", "OPEN");
    private static final List<String> IN_PROGRESS = List.of("IN_PROGRESS");
    private static final List<String> CLOSED = List.of("CLOSED", "CANCELLED");
    private static final Map<String, String> STATUS_NAMES = Map.of(
            "NEW", "New", "OPEN", "Open", "IN_PROGRESS", "In Progress", "CLOSED", "Closed", "CANCELLED", "Cancelled");
    private static final Map<String, Integer> STATUS_ORDER = Map.of(
            "NEW", 1, "OPEN", 2, "IN_PROGRESS", 3, "CLOSED", 4, "CANCELLED", 5);

    /** Uploaded attachments: file id -> bytes (the seed's files are decoded on first use). */
    private static final Map<Integer, byte[]> UPLOADS = new HashMap<>();

    private Helpdesk() {
    }

    static void register() {
        StandIn.route("GET", HOSTS, V2 + "/tickets/me/summary", call -> {
            JsonObject user = call.signedIn(REFUSED);
            if (user == null) return;
            String me = name(user);
            int open = 0, progress = 0, closed = 0;
            for (JsonObject t : objects("tickets")) {
                if (!me.equalsIgnoreCase(str(t, "owner"))) continue;
                String status = str(t, "status");
                if (NEW_OPEN.contains(status)) open++;
                else if (IN_PROGRESS.contains(status)) progress++;
                else if (CLOSED.contains(status)) closed++;
            }
            int total = open + progress + closed;
            JsonObject summary = new JsonObject();
            summary.addProperty("percentResolved", String.valueOf(total == 0 ? 0 : Math.round(100f * closed / total)));
            summary.addProperty("totalOpen", open);
            summary.addProperty("totalProgress", progress);
            summary.addProperty("totalClosed", closed);
            summary.addProperty("agentRole", isAgent(me));
            summary.addProperty("totalNeedAction", needAttention(me).size());
            call.json(200, summary);
        });

        listRoute("new-open", NEW_OPEN);
        listRoute("in-progress", IN_PROGRESS);
        listRoute("closed-cancelled", CLOSED);

        // The agent's tickets that wait for an answer from them.
        StandIn.route("GET", HOSTS, V2 + "/tickets/me/agent/need-attention", call -> {
            JsonObject user = call.signedIn(REFUSED);
            if (user == null) return;
            if (!isAgent(name(user))) {
                call.error(403, "Not a helpdesk agent");
                return;
            }
            call.json(200, page(call, needAttention(name(user))));
        });

        StandIn.route("POST", HOSTS, V2 + "/tickets/me/create", Helpdesk::createTicket);

        StandIn.route("GET", HOSTS, "/api/operatortype/active", call -> {
            if (call.signedIn(REFUSED) == null) return;
            List<JsonObject> active = new ArrayList<>();
            for (JsonObject o : objects("operatorTypes")) {
                if (o.get("active").getAsBoolean()) active.add(o);
            }
            active.sort(Comparator.comparingInt(o -> o.get("ordering").getAsInt()));
            call.json(200, content(active));
        });

        StandIn.route("GET", HOSTS, "/api/tickettimelines/(\\d+)", call -> {
            JsonObject user = call.signedIn(REFUSED);
            if (user == null) return;
            JsonObject ticket = visibleTicket(call, user, Integer.parseInt(call.group(1)));
            if (ticket == null) return;
            List<JsonObject> entries = new ArrayList<>();
            for (JsonObject e : objects("timelines")) {
                if (e.get("ticketId").getAsInt() == ticket.get("id").getAsInt()) entries.add(timelineOut(e));
            }
            entries.sort(Comparator.comparingLong(e -> e.get("dateCreated").getAsLong()));
            call.json(200, content(entries));
        });

        // The messages of a ticket written after the given time (epoch ms).
        StandIn.route("GET", HOSTS, V2 + "/messages/list/ticket/(\\d+)", call -> {
            JsonObject user = call.signedIn(REFUSED);
            if (user == null) return;
            JsonObject ticket = visibleTicket(call, user, Integer.parseInt(call.group(1)));
            if (ticket == null) return;
            Long after = epoch(call.query().get("last-message-epoch-date"));
            call.json(200, content(messagesAfter(ticket.get("id").getAsInt(), after == null ? Long.MIN_VALUE : after)));
        });

        StandIn.route("GET", HOSTS, V2 + "/messages/(\\d+)", call -> {
            JsonObject user = call.signedIn(REFUSED);
            if (user == null) return;
            JsonObject message = byId("messages", Integer.parseInt(call.group(1)));
            if (message == null) {
                call.error(404, "No such message");
                return;
            }
            if (visibleTicket(call, user, message.get("ticketId").getAsInt()) == null) return;
            call.json(200, content(List.of(messageOut(message))));
        });

        StandIn.route("POST", HOSTS, V2 + "/messages/create-attach", Helpdesk::postMessage);

        StandIn.route("GET", HOSTS, V2 + "/messages/stream/ticket/(\\d+)", Helpdesk::stream);

        // An attachment's bytes, for the owner and the agent of its ticket.
        StandIn.route("GET", HOSTS, V2 + "/files/(\\d+)", call -> {
            JsonObject user = call.signedIn(REFUSED);
            if (user == null) return;
            int fileId = Integer.parseInt(call.group(1));
            JsonObject file = StandIn.seed.object("helpdesk").getAsJsonObject("files").getAsJsonObject(String.valueOf(fileId));
            if (file == null) {
                call.error(404, "No such file");
                return;
            }
            if (visibleTicket(call, user, file.get("ticketId").getAsInt()) == null) return;
            call.send(200, str(file, "type"), bytes(fileId, file));
        });
    }

    private static void listRoute(String path, List<String> statuses) {
        StandIn.route("GET", HOSTS, V2 + "/tickets/me/" + path, call -> {
            JsonObject user = call.signedIn(REFUSED);
            if (user == null) return;
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject t : objects("tickets")) {
                if (name(user).equalsIgnoreCase(str(t, "owner")) && statuses.contains(str(t, "status"))) mine.add(t);
            }
            call.json(200, page(call, mine));
        });
    }

    /** Multipart: title, message, operatorTypeCode, name, latitude, longitude, optional attachmentFile. */
    private static void createTicket(StandIn.Call call) throws IOException {
        JsonObject user = call.signedIn(REFUSED);
        if (user == null) return;
        Map<String, Part> parts = multipart(call);
        if (parts == null) return;
        String title = text(parts, "title");
        String description = text(parts, "message");
        String code = text(parts, "operatorTypeCode");
        if (title == null || title.isBlank()) {
            call.error(400, "Title is required");
            return;
        }
        JsonObject operator = null;
        for (JsonObject o : objects("operatorTypes")) {
            if (o.get("active").getAsBoolean() && str(o, "code").equals(code)) operator = o;
        }
        if (operator == null) {
            call.error(400, "Unknown category: " + code);
            return;
        }
        Part file = parts.get("attachmentFile");
        if ((description == null || description.isBlank()) && file == null) {
            call.error(400, "Please describe the issue");
            return;
        }
        long now = now();
        int id = nextId("tickets", 5001);
        JsonObject ticket = new JsonObject();
        ticket.addProperty("id", id);
        ticket.addProperty("ticketNumber", "HD" + id);
        ticket.addProperty("title", title.trim());
        ticket.addProperty("message", description);
        ticket.addProperty("owner", name(user));
        ticket.addProperty("operatorCode", code);
        ticket.addProperty("status", "NEW");
        ticket.add("agent", JsonNull.INSTANCE);
        ticket.addProperty("dateCreated", now);
        ticket.addProperty("dateUpdated", now);
        Double lat = number(text(parts, "latitude"));
        Double lng = number(text(parts, "longitude"));
        if (lat != null) ticket.addProperty("latitude", lat);
        if (lng != null) ticket.addProperty("longitude", lng);
        StandIn.seed.object("helpdesk").getAsJsonArray("tickets").add(ticket);
        addTimeline(id, "Ticket created", null, now);
        // The description (and the attachment) open the ticket's conversation.
        addMessage(ticket, name(user), description, file, text(parts, "name"), now);
        call.json(201, ticketOut(ticket));
    }

    /** Multipart: ticketId, message, lastMessageEpochDate, optional attachmentFile and name. */
    private static void postMessage(StandIn.Call call) throws IOException {
        JsonObject user = call.signedIn(REFUSED);
        if (user == null) return;
        Map<String, Part> parts = multipart(call);
        if (parts == null) return;
        Integer ticketId = null;
        try {
            ticketId = Integer.valueOf(String.valueOf(text(parts, "ticketId")).trim());
        } catch (NumberFormatException e) {
            // handled below
        }
        if (ticketId == null) {
            call.error(400, "ticketId is required");
            return;
        }
        JsonObject ticket = visibleTicket(call, user, ticketId);
        if (ticket == null) return;
        if (CLOSED.contains(str(ticket, "status"))) {
            call.error(409, "This ticket is " + STATUS_NAMES.get(str(ticket, "status")).toLowerCase() + "; it takes no more messages");
            return;
        }
        String text = text(parts, "message");
        if ("null".equals(text)) text = null;
        Part file = parts.get("attachmentFile");
        if ((text == null || text.isBlank()) && file == null) {
            call.error(400, "A message needs a text or an attachment");
            return;
        }
        String name = text(parts, "name");
        addMessage(ticket, name(user), text, file, "null".equals(name) ? null : name, now());
        Long since = epoch(text(parts, "lastMessageEpochDate"));
        call.json(200, since == null ? new JsonArray() : toArray(messagesAfter(ticketId, since)));
    }

    /**
     * Server-sent events: first the messages after last-message-epoch-date (when given), then each
     * message stored for the ticket while the connection lasts, one event each, with a JSON array
     * as data. The handler waits on the stand-in's lock, so other requests go on meanwhile.
     */
    private static void stream(StandIn.Call call) throws IOException, InterruptedException {
        JsonObject user = call.signedIn(REFUSED);
        if (user == null) return;
        JsonObject ticket = visibleTicket(call, user, Integer.parseInt(call.group(1)));
        if (ticket == null) return;
        int ticketId = ticket.get("id").getAsInt();
        HttpExchange exchange = call.exchange;
        exchange.getResponseHeaders().set("Content-Type", "text/event-stream");
        exchange.getResponseHeaders().set("Cache-Control", "no-cache");
        exchange.sendResponseHeaders(200, 0);
        System.out.println("[stand-in] GET " + call.host + exchange.getRequestURI() + " -> 200 (event stream)");
        OutputStream out = exchange.getResponseBody();
        int seen = maxId("messages");
        Long since = epoch(call.query().get("last-message-epoch-date"));
        try {
            if (since != null) {
                List<JsonObject> newer = messagesAfter(ticketId, since);
                if (!newer.isEmpty()) event(out, toArray(newer));
            }
            out.write(": connected\n\n".getBytes(StandardCharsets.UTF_8));
            out.flush();
            while (true) {
                StandIn.class.wait(15_000);
                boolean sent = false;
                for (JsonObject m : objects("messages")) {
                    if (m.get("id").getAsInt() > seen && m.get("ticketId").getAsInt() == ticketId) {
                        JsonArray one = new JsonArray();
                        one.add(messageOut(m));
                        event(out, one);
                        sent = true;
                    }
                }
                seen = maxId("messages");
                if (!sent) {
                    // A comment line keeps the connection alive and finds out when the client has gone.
                    out.write(": keep-alive\n\n".getBytes(StandardCharsets.UTF_8));
                    out.flush();
                }
            }
        } catch (IOException gone) {
            // the client closed the stream
        }
    }

    private static void event(OutputStream out, JsonArray messages) throws IOException {
        out.write(("data: " + StandIn.GSON.toJson(messages) + "\n\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    // State

    private static JsonObject addMessage(JsonObject ticket, String author, String text, Part file, String fileName, long now) {
        JsonObject message = new JsonObject();
        int id = nextId("messages", 1);
        message.addProperty("id", id);
        message.addProperty("ticketId", ticket.get("id").getAsInt());
        message.addProperty("message", text);
        message.addProperty("author", author);
        message.addProperty("dateCreated", now);
        if (file != null) {
            JsonObject files = StandIn.seed.object("helpdesk").getAsJsonObject("files");
            int fileId = files.size() + 1;
            while (files.has(String.valueOf(fileId))) fileId++;
            JsonObject stored = new JsonObject();
            stored.addProperty("ticketId", ticket.get("id").getAsInt());
            stored.addProperty("name", fileName != null && !fileName.isBlank() && !"-".equals(fileName) ? fileName : file.filename);
            stored.addProperty("type", file.type == null || file.type.isBlank() ? "application/octet-stream" : file.type);
            files.add(String.valueOf(fileId), stored);
            UPLOADS.put(fileId, file.data);
            message.addProperty("fileId", fileId);
        }
        StandIn.seed.object("helpdesk").getAsJsonArray("messages").add(message);
        ticket.addProperty("lastMessageDate", now);
        ticket.addProperty("dateUpdated", now);
        // Open streams of the ticket send it.
        StandIn.class.notifyAll();
        return message;
    }

    private static void addTimeline(int ticketId, String text, String reason, long now) {
        JsonObject entry = new JsonObject();
        entry.addProperty("ticketId", ticketId);
        entry.addProperty("message", text);
        entry.addProperty("assignReason", reason);
        entry.addProperty("dateCreated", now);
        StandIn.seed.object("helpdesk").getAsJsonArray("timelines").add(entry);
    }

    /** Assigned to this agent, not closed, and the last message is not the agent's. */
    private static List<JsonObject> needAttention(String agent) {
        List<JsonObject> tickets = new ArrayList<>();
        for (JsonObject t : objects("tickets")) {
            if (agent.equalsIgnoreCase(str(t, "agent")) && !CLOSED.contains(str(t, "status"))
                    && !agent.equalsIgnoreCase(lastAuthor(t.get("id").getAsInt()))) tickets.add(t);
        }
        return tickets;
    }

    private static String lastAuthor(int ticketId) {
        JsonObject last = null;
        for (JsonObject m : objects("messages")) {
            if (m.get("ticketId").getAsInt() == ticketId
                    && (last == null || m.get("dateCreated").getAsLong() >= last.get("dateCreated").getAsLong())) last = m;
        }
        return last == null ? null : str(last, "author");
    }

    private static List<JsonObject> messagesAfter(int ticketId, long after) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : objects("messages")) {
            if (m.get("ticketId").getAsInt() == ticketId && m.get("dateCreated").getAsLong() > after) found.add(messageOut(m));
        }
        found.sort(Comparator.comparingLong((JsonObject m) -> m.get("dateCreated").getAsLong()).thenComparingInt(m -> m.get("id").getAsInt()));
        return found;
    }

    private static boolean isAgent(String username) {
        for (JsonElement e : StandIn.seed.object("helpdesk").getAsJsonArray("agents")) {
            if (e.getAsString().equalsIgnoreCase(username)) return true;
        }
        return false;
    }

    private static byte[] bytes(int fileId, JsonObject file) {
        return UPLOADS.computeIfAbsent(fileId, k -> Base64.getDecoder().decode(str(file, "base64")));
    }

    // Access

    /** The signed-in user (Basic credentials, user name in any case), or null after a 401. */

    private static String name(JsonObject user) {
        return user.get("username").getAsString();
    }

    /** The ticket when the user owns it or is its agent; else null after a 404 or 403. */
    private static JsonObject visibleTicket(StandIn.Call call, JsonObject user, int id) throws IOException {
        JsonObject ticket = byId("tickets", id);
        if (ticket == null) {
            call.error(404, "No such ticket");
            return null;
        }
        if (!name(user).equalsIgnoreCase(str(ticket, "owner")) && !name(user).equalsIgnoreCase(str(ticket, "agent"))) {
            call.error(403, "Not your ticket");
            return null;
        }
        return ticket;
    }

    // JSON as the app reads it

    private static JsonObject ticketOut(JsonObject t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.get("id").getAsInt());
        o.addProperty("ticketNumber", str(t, "ticketNumber"));
        o.addProperty("title", str(t, "title"));
        o.addProperty("message", str(t, "message"));
        o.addProperty("ownerEmail", str(StandIn.seed.account(str(t, "owner")), "email"));
        o.addProperty("createdBy", str(t, "owner"));
        o.addProperty("dateCreated", t.get("dateCreated").getAsLong());
        o.addProperty("dateUpdated", t.get("dateUpdated").getAsLong());
        o.addProperty("openDate", t.get("dateCreated").getAsLong());
        o.addProperty("activeFlag", 1);
        o.addProperty("version", 0);
        JsonObject operator = null;
        for (JsonObject op : objects("operatorTypes")) {
            if (str(op, "code").equals(str(t, "operatorCode"))) operator = op;
        }
        o.addProperty("operatorCode", str(t, "operatorCode"));
        o.addProperty("category", operator == null ? null : str(operator, "category"));
        o.add("operator", operator == null ? JsonNull.INSTANCE : operator.deepCopy());
        String status = str(t, "status");
        JsonObject s = new JsonObject();
        s.addProperty("code", status);
        s.addProperty("status", STATUS_NAMES.get(status));
        s.addProperty("ordering", STATUS_ORDER.get(status));
        o.add("status", s);
        if (t.has("lastMessageDate")) o.addProperty("lastMessageDate", t.get("lastMessageDate").getAsLong());
        String agent = str(t, "agent");
        if (agent != null) {
            JsonObject a = new JsonObject();
            a.addProperty("name", str(StandIn.seed.account(agent), "name"));
            a.addProperty("type", "AGENT");
            a.addProperty("active", true);
            o.add("currentAgent", a);
            o.addProperty("isAnswered", agent.equalsIgnoreCase(lastAuthor(t.get("id").getAsInt())) ? "Y" : "N");
        }
        if (t.has("latitude")) o.addProperty("latitude", t.get("latitude").getAsDouble());
        if (t.has("longitude")) o.addProperty("longitude", t.get("longitude").getAsDouble());
        return o;
    }

    private static JsonObject messageOut(JsonObject m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.get("id").getAsInt());
        o.addProperty("ticketId", m.get("ticketId").getAsInt());
        o.addProperty("message", str(m, "message"));
        o.addProperty("ticketMessageStatus", "SENT");
        o.addProperty("authorUsername", str(m, "author"));
        o.addProperty("dateCreated", m.get("dateCreated").getAsLong());
        if (m.has("fileId")) {
            int fileId = m.get("fileId").getAsInt();
            JsonObject file = StandIn.seed.object("helpdesk").getAsJsonObject("files").getAsJsonObject(String.valueOf(fileId));
            JsonObject a = new JsonObject();
            a.addProperty("fileType", str(file, "type"));
            a.addProperty("fileTitle", str(file, "name"));
            a.addProperty("fileName", str(file, "name"));
            a.addProperty("url", "https://helpdesk.example/api/v2/files/" + fileId);
            o.add("attachment", a);
        } else {
            o.add("attachment", JsonNull.INSTANCE);
        }
        return o;
    }

    private static JsonObject timelineOut(JsonObject e) {
        JsonObject o = new JsonObject();
        o.addProperty("message", str(e, "message"));
        o.addProperty("assignReason", str(e, "assignReason"));
        o.addProperty("active", true);
        o.addProperty("dateCreated", e.get("dateCreated").getAsLong());
        return o;
    }

    /** A Spring page of the tickets, newest first: query size and page (from 0). */
    private static JsonObject page(StandIn.Call call, List<JsonObject> tickets) {
        int size = intParam(call, "size", 10);
        int number = intParam(call, "page", 0);
        tickets.sort(Comparator.comparingLong((JsonObject t) -> t.get("dateCreated").getAsLong()).reversed());
        List<JsonObject> slice = new ArrayList<>();
        for (int i = number * size; i < Math.min(tickets.size(), (number + 1) * size); i++) slice.add(ticketOut(tickets.get(i)));
        JsonObject page = content(slice);
        // A Spring Data page (PageImpl) written by Jackson also carries first, numberOfElements,
        // empty, sort and pageable. This page carries only content and the five fields set below.
        page.addProperty("totalElements", tickets.size());
        page.addProperty("totalPages", (tickets.size() + size - 1) / size);
        page.addProperty("number", number);
        page.addProperty("size", size);
        page.addProperty("last", (number + 1) * size >= tickets.size());
        return page;
    }

    private static JsonObject content(List<JsonObject> items) {
        JsonObject page = new JsonObject();
        page.add("content", toArray(items));
        return page;
    }

    private static JsonArray toArray(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) array.add(item);
        return array;
    }

    // Helpers

    private static List<JsonObject> objects(String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : StandIn.seed.object("helpdesk").getAsJsonArray(name)) list.add(e.getAsJsonObject());
        return list;
    }

    private static JsonObject byId(String name, int id) {
        for (JsonObject o : objects(name)) {
            if (o.get("id").getAsInt() == id) return o;
        }
        return null;
    }

    private static int maxId(String name) {
        int max = 0;
        for (JsonObject o : objects(name)) max = Math.max(max, o.get("id").getAsInt());
        return max;
    }

    private static int nextId(String name, int first) {
        return Math.max(first, maxId(name) + 1);
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    /** The server keeps times to the second. */
    private static long now() {
        return System.currentTimeMillis() / 1000 * 1000;
    }

    private static Long epoch(String value) {
        try {
            return value == null ? null : Long.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Double number(String value) {
        try {
            return value == null ? null : Double.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int intParam(StandIn.Call call, String name, int fallback) {
        try {
            return Math.max(0, Integer.parseInt(call.query().getOrDefault(name, String.valueOf(fallback))));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // multipart/form-data

    private static final class Part {
        String filename;
        String type;
        byte[] data;
    }

    private static String text(Map<String, Part> parts, String name) {
        Part p = parts.get(name);
        return p == null ? null : new String(p.data, StandardCharsets.UTF_8);
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern DISPOSITION_NAME = Pattern.compile("(?i)\\bname=\"([^\"]*)\"");
    private static final Pattern DISPOSITION_FILE = Pattern.compile("(?i)\\bfilename=\"([^\"]*)\"");

    /** The parts of a multipart/form-data body by name; null after a 400 when it is not one. */
    private static Map<String, Part> multipart(StandIn.Call call) throws IOException {
        String type = call.header("Content-Type");
        Matcher b = BOUNDARY.matcher(type == null ? "" : type);
        if (type == null || !type.startsWith("multipart/form-data") || !b.find()) {
            call.error(400, "Expected multipart/form-data");
            return null;
        }
        byte[] body = call.body();
        byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, Part> parts = new LinkedHashMap<>();
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            String name = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    Matcher n = DISPOSITION_NAME.matcher(line);
                    if (n.find()) name = n.group(1);
                    Matcher f = DISPOSITION_FILE.matcher(line);
                    if (f.find()) part.filename = f.group(1);
                } else if (lower.startsWith("content-type:")) {
                    part.type = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            int dataStart = headersEnd + 4;
            int dataEnd = next - 2; // CRLF before the next delimiter
            part.data = java.util.Arrays.copyOfRange(body, dataStart, Math.max(dataStart, dataEnd));
            if (name != null) parts.put(name, part);
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
