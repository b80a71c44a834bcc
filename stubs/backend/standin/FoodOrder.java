// Part of the stand-in backend (see StandIn): food pre-orders and the shops' sales. The shop
// server's API (https://acsa.solvovio.my/shopcloud/api/, the same on research.solvovio.my): shops,
// their items (featured lists, search, one item, photos on the catalogue hosts), pre-orders (place,
// list, cancel), and paying at the shop with the wallet: a shop item bought by its QR code, or the
// buyer's pre-orders that are ready for pick-up, collected by the shop's QR code (both booked in
// Wallet's ledger, refused when the balance cannot cover them). Payment V3's item look-up
// (http://203.0.113.10/payshop/api/item/) reads the same items. State is the "food" object of
// seed/food.json. Order status ids: 1 received, 2 ready for pick-up, 3 collected, 4 cancelled.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class FoodOrder {

    private static final String HOST = "(acsa|research)\\.solvovio\\.my";
    private static final String BASE = "/shopcloud/api/";
    private static final int RECEIVED = 1;
    private static final int READY = 2;
    private static final int COLLECTED = 3;
    private static final int CANCELLED = 4;

    private FoodOrder() {
    }

    /** A handler for a request of a signed-in user. */
    private interface UserHandler {
        void handle(StandIn.Call call, String me) throws Exception;
    }

    static void register() {
        route("GET", "item/featured", (call, me) -> {
            String sort = call.query().getOrDefault("sortType", "");
            List<JsonObject> items = objects(data().getAsJsonArray("items"));
            switch (sort) {
                case "promo" -> {
                    items.removeIf(i -> i.get("discount").getAsInt() <= 0);
                    items.sort(Comparator.comparingInt((JsonObject i) -> i.get("discount").getAsInt()).reversed());
                }
                case "hot-pick" -> {
                    items.sort(Comparator.comparingInt(FoodOrder::sold).reversed());
                    items = items.subList(0, Math.min(6, items.size()));
                }
                case "price" -> items.sort(Comparator.comparingInt(FoodOrder::finalPrice));
                default -> {
                    call.error(400, "Unknown sortType " + sort);
                    return;
                }
            }
            page(call, items, FoodOrder::itemJson);
        });

        route("GET", "item/list-by-filter", (call, me) -> {
            Map<String, List<String>> q = params(call.exchange.getRequestURI().getRawQuery());
            String text = first(q, "searchText");
            String shop = first(q, "shop");
            List<String> types = q.getOrDefault("itemTypes", List.of());
            String maxPrice = first(q, "maxPrice");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject i : objects(data().getAsJsonArray("items"))) {
                if (text != null && !(str(i, "name") + " " + str(i, "description")).toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT))) continue;
                // shop 0 is the form's "any cafe"
                if (shop != null && !shop.equals("0") && !shop.equals(str(i, "shop"))) continue;
                if (!types.isEmpty() && types.stream().noneMatch(t -> t.equalsIgnoreCase(str(i, "itemType")))) continue;
                if (maxPrice != null && finalPrice(i) > Integer.parseInt(maxPrice)) continue;
                found.add(i);
            }
            found.sort(Comparator.comparing(i -> str(i, "name")));
            page(call, found, FoodOrder::itemJson);
        });

        route("GET", "item/(\\d+)", (call, me) -> {
            JsonObject item = item(call.group(1));
            if (item == null) call.error(404, "No item " + call.group(1));
            else call.json(200, itemJson(item));
        });

        StandIn.route("GET", HOST, BASE + "shop/list-of-shop", call -> {
            JsonArray shops = new JsonArray();
            for (JsonObject s : objects(data().getAsJsonArray("shops"))) shops.add(s.deepCopy());
            call.json(200, shops);
        });

        route("POST", "preorder/create", FoodOrder::create);

        route("GET", "preorder/buyer", (call, me) -> {
            if (!mine(call, me, "buyer")) return;
            List<JsonObject> orders = ordersWhere(o -> me.equals(str(o, "buyer")));
            orders.sort(Comparator.comparingLong((JsonObject o) -> o.get("dateCreated").getAsLong()).reversed());
            page(call, orders, FoodOrder::orderJson);
        });

        route("POST", "preorder/update-status", (call, me) -> {
            Map<String, String> q = call.query();
            JsonObject order = null;
            for (JsonObject o : ordersWhere(o -> me.equals(str(o, "buyer")))) if (str(o, "id").equals(q.get("id"))) order = o;
            if (order == null) {
                call.error(404, "No such order of yours");
                return;
            }
            if (!String.valueOf(CANCELLED).equals(q.get("status"))) {
                call.error(403, "A buyer can only cancel an order");
                return;
            }
            int status = order.get("status").getAsInt();
            if (status != RECEIVED) {
                call.error(409, status == READY ? "The order is ready for pick-up and can no longer be cancelled"
                        : status == COLLECTED ? "The order has been collected" : "The order has already been cancelled");
                return;
            }
            order.addProperty("status", CANCELLED);
            call.json(200, orderJson(order));
        });

        route("POST", "preorder/check", (call, me) -> {
            if (!mine(call, me, "buyer")) return;
            JsonObject shop = shopOfCode(call.query().get("cpCode"));
            if (shop == null) {
                call.error(404, "No shop with the code " + call.query().get("cpCode"));
                return;
            }
            String status = call.query().get("status");
            List<JsonObject> orders = ordersWhere(o -> me.equals(str(o, "buyer")) && str(o, "status").equals(status)
                    && str(item(str(o, "item")), "shop").equals(str(shop, "id")));
            orders.sort(Comparator.comparingLong(o -> o.get("dateCreated").getAsLong()));
            page(call, orders, FoodOrder::orderJson);
        });

        // Pays for the buyer's orders that are ready at the shop and hands them over.
        route("POST", "preorder/confirm", (call, me) -> {
            if (!mine(call, me, "buyer")) return;
            JsonObject shop = shopOfCode(call.query().get("merchantCode"));
            if (shop == null) {
                call.error(404, "No shop with the code " + call.query().get("merchantCode"));
                return;
            }
            List<JsonObject> ready = ordersWhere(o -> me.equals(str(o, "buyer")) && o.get("status").getAsInt() == READY
                    && str(item(str(o, "item")), "shop").equals(str(shop, "id")));
            if (ready.isEmpty()) {
                call.json(200, Wallet.refusal("TX_PREORDER", "No pre-order ready for pick-up at " + str(shop, "shopName")));
                return;
            }
            int total = 0;
            for (JsonObject o : ready) total += o.get("totalAmount").getAsInt();
            JsonObject tx = Wallet.charge("TX_PREORDER", me, str(shop, "shopId"), total, "Pre-order pick-up at " + str(shop, "shopName"));
            if (Wallet.SUCCESS.equals(str(tx, "status"))) {
                for (JsonObject o : ready) o.addProperty("status", COLLECTED);
            }
            call.json(200, Wallet.payment(tx));
        });

        // Buys a shop item by its QR code (UNP-IT-<item id>).
        route("POST", "sale/create-sale", (call, me) -> {
            if (!mine(call, me, "username")) return;
            String qr = call.query().getOrDefault("qrcode", "");
            JsonObject item = qr.startsWith("UNP-IT-") ? item(qr.substring(7)) : null;
            if (item == null) {
                call.error(404, "No item with the code " + qr);
                return;
            }
            int quantity = Integer.parseInt(call.query().getOrDefault("quantity", "0"));
            if (quantity <= 0) {
                call.json(200, Wallet.refusal("TX_PURCHASE", "The quantity must be at least 1"));
                return;
            }
            JsonObject shop = shop(str(item, "shop"));
            call.json(200, Wallet.payment(Wallet.charge("TX_PURCHASE", me, str(shop, "shopId"), finalPrice(item) * quantity,
                    quantity + " x " + str(item, "name") + " at " + str(shop, "shopName"))));
        });

        StandIn.route("GET", "(api|shop|catalog|store)\\.example", BASE + "item/(\\d+)/photo/?", call -> {
            JsonObject item = item(call.group(1));
            if (item == null) call.error(404, "No item " + call.group(1));
            else call.send(200, "image/png", png(0x4CAF50 + item.get("id").getAsInt() * 0x1F3D));
        });

        // Payment V3's item look-up: the same items, no sign-in.
        StandIn.route("GET", "203\\.0\\.113\\.10", "/payshop/api/item/(\\d+)", call -> {
            JsonObject item = item(call.group(1));
            if (item == null) call.error(404, "No item " + call.group(1));
            else call.json(200, itemJson(item));
        });
    }


    private static void create(StandIn.Call call, String me) throws Exception {
        JsonObject body = call.json().getAsJsonObject();
        if (!me.equals(str(body, "buyer"))) {
            call.error(403, "You can only order for yourself");
            return;
        }
        JsonObject item = body.has("item") && body.get("item").isJsonObject() ? item(str(body.getAsJsonObject("item"), "id")) : null;
        if (item == null) {
            call.error(404, "No such item");
            return;
        }
        int quantity = body.has("quantity") ? body.get("quantity").getAsInt() : 0;
        if (quantity <= 0) {
            call.error(400, "The quantity must be at least 1");
            return;
        }
        long pickup = body.has("pickupDate") ? body.get("pickupDate").getAsLong() : 0;
        if (pickup <= System.currentTimeMillis()) {
            call.error(400, "The pick-up time must be in the future");
            return;
        }
        long id = 7000;
        for (JsonObject o : objects(orders())) id = Math.max(id, o.get("id").getAsLong());
        JsonObject order = new JsonObject();
        order.addProperty("id", id + 1);
        order.addProperty("buyer", me);
        order.addProperty("item", item.get("id").getAsInt());
        order.addProperty("quantity", quantity);
        order.addProperty("totalAmount", finalPrice(item) * quantity);
        order.addProperty("status", RECEIVED);
        order.addProperty("confirmCode", str(item, "code").split("-")[0] + "-" + (id + 1));
        order.addProperty("dateCreated", System.currentTimeMillis());
        order.addProperty("pickupDate", pickup);
        orders().add(order);
        call.json(201, orderJson(order));
    }

    // ---- answers ----

    /** An item as the app reads it (FeaturedFood, DetailedItem). */
    private static JsonObject itemJson(JsonObject i) {
        JsonObject o = new JsonObject();
        for (String key : new String[] {"id", "name", "description", "price", "discount", "code", "dateCreated"}) o.add(key, i.get(key));
        JsonObject type = new JsonObject();
        type.addProperty("description", str(i, "itemType"));
        o.add("itemType", type);
        o.addProperty("preOrderFlag", "Y");
        o.addProperty("activeFlag", 1);
        o.add("shop", shop(str(i, "shop")).deepCopy());
        JsonArray attributes = new JsonArray();
        for (JsonElement a : i.getAsJsonArray("attributes")) {
            JsonObject code = new JsonObject();
            code.add("code", a);
            JsonObject attribute = new JsonObject();
            attribute.add("attribute", code);
            attributes.add(attribute);
        }
        o.add("itemAttributeList", attributes);
        return o;
    }

    /** A pre-order as the app reads it (OrderedFood). */
    private static JsonObject orderJson(JsonObject order) {
        JsonObject i = item(str(order, "item"));
        JsonObject item = new JsonObject();
        item.add("id", i.get("id"));
        item.add("name", i.get("name"));
        item.add("shop", shop(str(i, "shop")).deepCopy());
        JsonObject status = new JsonObject();
        status.add("id", order.get("status"));
        status.addProperty("description", str(data().getAsJsonObject("statuses"), str(order, "status")));
        JsonObject o = new JsonObject();
        o.add("id", order.get("id"));
        o.add("buyer", order.get("buyer"));
        o.add("item", item);
        o.add("quantity", order.get("quantity"));
        o.add("totalAmount", order.get("totalAmount"));
        o.add("dateCreated", order.get("dateCreated"));
        o.add("pickupDate", order.get("pickupDate"));
        o.add("confirmCode", order.get("confirmCode"));
        o.add("status", status);
        return o;
    }

    private static void page(StandIn.Call call, List<JsonObject> items, java.util.function.Function<JsonObject, JsonObject> shown) throws Exception {
        int size = Integer.parseInt(call.query().getOrDefault("size", "20"));
        JsonArray content = new JsonArray();
        for (JsonObject i : items.subList(0, Math.min(size, items.size()))) content.add(shown.apply(i));
        JsonObject page = new JsonObject();
        page.add("content", content);
        page.addProperty("totalElements", items.size());
        page.addProperty("size", size);
        page.addProperty("number", 0);
        call.json(200, page);
    }

    // ---- the state ----

    /** Routes a path of the shop server for a user signed in with Basic credentials. */
    private static void route(String method, String path, UserHandler handler) {
        StandIn.route(method, HOST, BASE + path, call -> {
            JsonObject account = call.basic() == null ? null : call.user();
            if (account == null) call.error(401, "Invalid username or password");
            else handler.handle(call, str(account, "username"));
        });
    }

    /** Whether the user the query names (buyer, username) is the signed-in one; answers 403 if not. */
    private static boolean mine(StandIn.Call call, String me, String param) throws Exception {
        if (me.equalsIgnoreCase(String.valueOf(call.query().get(param)))) return true;
        call.error(403, "You can only see and pay for your own orders");
        return false;
    }

    /** Sold so far: the seed's count and the quantities of the orders not cancelled. */
    private static int sold(JsonObject item) {
        int sold = item.get("sold").getAsInt();
        for (JsonObject o : ordersWhere(o -> str(o, "item").equals(str(item, "id")) && o.get("status").getAsInt() != CANCELLED)) {
            sold += o.get("quantity").getAsInt();
        }
        return sold;
    }

    /** The price after the discount, in cents (the fraction of a cent dropped, as the app does). */
    private static int finalPrice(JsonObject item) {
        int price = item.get("price").getAsInt();
        return (int) (price - price * item.get("discount").getAsInt() / 100.0);
    }

    private static JsonObject item(String id) {
        for (JsonObject i : objects(data().getAsJsonArray("items"))) if (str(i, "id").equals(id)) return i;
        return null;
    }

    private static JsonObject shop(String id) {
        for (JsonObject s : objects(data().getAsJsonArray("shops"))) if (str(s, "id").equals(id)) return s;
        return null;
    }

    /** The shop of a shop's QR code (UNP-CP-<shop's wallet>), or null. */
    private static JsonObject shopOfCode(String code) {
        if (code == null || code.length() <= 7) return null;
        for (JsonObject s : objects(data().getAsJsonArray("shops"))) if (str(s, "shopId").equals(code.substring(7))) return s;
        return null;
    }

    private static JsonArray orders() {
        return data().getAsJsonArray("orders");
    }

    private static List<JsonObject> ordersWhere(java.util.function.Predicate<JsonObject> which) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : objects(orders())) if (which.test(o)) list.add(o);
        return list;
    }

    private static JsonObject data() {
        return StandIn.seed.object("food");
    }

    private static List<JsonObject> objects(JsonArray array) {
        return Wallet.objects(array);
    }

    private static String str(JsonObject o, String key) {
        return Wallet.str(o, key);
    }

    /** A query string's parameters, each with all its values (itemTypes repeats). */
    private static Map<String, List<String>> params(String raw) {
        Map<String, List<String>> map = new java.util.LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = URLDecoder.decode(eq < 0 ? "" : pair.substring(eq + 1), StandardCharsets.UTF_8);
            map.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return map;
    }

    private static String first(Map<String, List<String>> q, String key) {
        return q.containsKey(key) && !q.get(key).get(0).isEmpty() ? q.get(key).get(0) : null;
    }

    /** A small square photo of one colour (PNG). */
    private static byte[] png(int rgb) throws java.io.IOException {
        int side = 16;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < side; y++) {
            raw.write(0);
            for (int x = 0; x < side; x++) {
                raw.write(rgb >> 16 & 0xFF);
                raw.write(rgb >> 8 & 0xFF);
                raw.write(rgb & 0xFF);
            }
        }
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(zipped)) {
            z.write(raw.toByteArray());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(side).putInt(side).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", zipped.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(name);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
