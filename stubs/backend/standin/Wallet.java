// Part of the stand-in backend (see StandIn): the wallet. The pay server's API
// (https://pay-server.example/paycloud/api/): wallet accounts, the ledger of transactions (top-ups,
// transfers, shop sales and pre-order pick-ups, FoodOrder books the last two here), transfers,
// voucher top-ups and the transaction log; and the online-payment gateway's return page
// (http://10.16.114.240/callback.html), which reports what the ledger holds for the payment it
// names. A balance is what the ledger's successful transactions leave; nothing is paid that the
// balance cannot cover. State is the "wallet" object of seed/wallet.json.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Wallet {

    private static final String HOST = "pay-server\\.example";
    private static final String BASE = "/paycloud/api/";
    static final String SUCCESS = "TX_SUCCESS";
    static final String FAILED = "TX_FAILED";

    private Wallet() {
    }

    static void register() {
        StandIn.route("GET", HOST, BASE + "account/([^/]+)", call -> {
            if (signedIn(call) == null) return;
            JsonObject account = account(call.group(1));
            if (account == null) {
                call.error(404, "No wallet account " + call.group(1));
                return;
            }
            call.json(200, walletInfo(account));
        });

        StandIn.route("GET", HOST, BASE + "tx/condensed", call -> {
            JsonObject me = signedIn(call);
            if (me == null) return;
            String username = call.query().get("username");
            if (!str(me, "username").equalsIgnoreCase(String.valueOf(username))) {
                call.error(403, "You can only see your own transactions");
                return;
            }
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject tx : objects(ledger())) {
                if (username.equals(str(tx, "sender")) || username.equals(str(tx, "recipient"))) mine.add(tx);
            }
            mine.sort(Comparator.comparingLong((JsonObject tx) -> tx.get("date").getAsLong()).reversed());
            int size = Integer.parseInt(call.query().getOrDefault("size", "20"));
            JsonArray content = new JsonArray();
            for (JsonObject tx : mine.subList(0, Math.min(size, mine.size()))) content.add(txRow(tx, username));
            JsonObject page = new JsonObject();
            page.add("content", content);
            page.addProperty("totalElements", mine.size());
            page.addProperty("size", size);
            page.addProperty("number", 0);
            call.json(200, page);
        });

        // The sender's own credentials (the password typed for this payment) authorise a transfer.
        StandIn.route("POST", HOST, BASE + "tx/transfer", call -> {
            Map<String, String> q = call.query();
            String sender = q.get("sender");
            JsonObject me = call.basic() == null ? null : call.user();
            if (me == null || !str(me, "username").equalsIgnoreCase(String.valueOf(sender))) {
                call.error(401, "Invalid username or password");
                return;
            }
            JsonObject recipient = account(q.get("recipient"));
            if (recipient == null) {
                call.error(404, "No wallet account " + q.get("recipient"));
                return;
            }
            int amount = parseAmount(q.get("amount"));
            if (amount <= 0) {
                call.error(400, "The amount must be more than zero");
                return;
            }
            String to = str(recipient, "username");
            if (to.equals(str(account(sender), "username"))) {
                call.json(200, refusal("TX_FUND_TRANSFER", "You cannot pay yourself"));
                return;
            }
            call.json(200, payment(charge("TX_FUND_TRANSFER", str(account(sender), "username"), to, amount,
                    ("PERSONAL".equals(str(recipient, "type")) ? "Fund transfer to " : "Payment to ") + str(recipient, "fullname"))));
        });

        // A voucher credits the signed-in user's wallet once.
        StandIn.route("POST", HOST, BASE + "account/topup", call -> {
            JsonObject me = signedIn(call);
            if (me == null) return;
            Map<String, String> q = call.query();
            if (!str(me, "username").equalsIgnoreCase(String.valueOf(q.get("username"))) || account(q.get("username")) == null) {
                call.error(403, "You can only top up your own wallet");
                return;
            }
            String username = str(account(q.get("username")), "username");
            JsonObject voucher = null;
            for (JsonObject v : objects(data().getAsJsonArray("vouchers"))) {
                if (str(v, "code").equalsIgnoreCase(String.valueOf(q.get("code")))) voucher = v;
            }
            if (voucher == null) {
                call.json(200, refusal("TX_TOPUP", "Invalid top-up code"));
            } else if (str(voucher, "usedBy") != null) {
                call.json(200, refusal("TX_TOPUP", "This top-up code has already been used"));
            } else {
                voucher.addProperty("usedBy", username);
                call.json(200, payment(record("TX_TOPUP", null, username, voucher.get("amount").getAsInt(), SUCCESS, "Top-up " + str(voucher, "code"))));
            }
        });

        // The gateway's return page: it tells the app (through its WebPayInterface) what the ledger
        // says of the payment txid, whatever txstatus the address claims.
        StandIn.route("GET", "10\\.16\\.114\\.240", "/callback\\.html", call -> {
            String txid = call.query().getOrDefault("txid", "");
            JsonObject tx = null;
            for (JsonObject t : objects(ledger())) if (String.valueOf(t.get("id").getAsLong()).equals(txid)) tx = t;
            String outcome = tx != null && SUCCESS.equals(str(tx, "status"))
                    ? "Payment " + txid + " successful: RM" + rm(tx.get("amount").getAsInt())
                    : "Payment " + txid + " not completed: the bank has no successful payment " + txid;
            String page = "<!DOCTYPE html><html><head><title>Payment</title></head><body><p id=\"outcome\">" + outcome + "</p>"
                    + "<script>window.WebPayInterface.paymentFinished(\"" + outcome + "\");</script></body></html>";
            call.send(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        });
    }


    // ---- money, for this part and FoodOrder ----

    /** The wallet account of this user name (any case), or null. */
    static JsonObject account(String username) {
        for (JsonObject a : objects(data().getAsJsonArray("accounts"))) {
            if (str(a, "username").equalsIgnoreCase(String.valueOf(username))) return a;
        }
        return null;
    }

    /** What the ledger's successful transactions leave in the account, in cents. */
    static int balance(String username) {
        int balance = 0;
        for (JsonObject tx : objects(ledger())) {
            if (!SUCCESS.equals(str(tx, "status"))) continue;
            if (username.equals(str(tx, "recipient"))) balance += tx.get("amount").getAsInt();
            if (username.equals(str(tx, "sender"))) balance -= tx.get("amount").getAsInt();
        }
        return balance;
    }

    /** Moves the amount from sender to recipient if the sender's balance covers it; the transaction is booked either way. */
    static JsonObject charge(String type, String sender, String recipient, int amount, String message) {
        if (balance(sender) < amount) return record(type, sender, recipient, amount, FAILED, "Insufficient balance");
        return record(type, sender, recipient, amount, SUCCESS, message);
    }

    /** The app's view of a booked transaction (WalletPayment). */
    static JsonObject payment(JsonObject tx) {
        JsonObject p = new JsonObject();
        p.addProperty("id", tx.get("id").getAsLong());
        p.add("txStatus", code(str(tx, "status")));
        p.add("txType", txType(str(tx, "type")));
        p.addProperty("txMessage", str(tx, "message"));
        p.addProperty("remark", "SP" + new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(new Date(tx.get("date").getAsLong())) + "-" + tx.get("id").getAsLong());
        p.addProperty("amountInRM", rm(tx.get("amount").getAsInt()));
        JsonObject recipient = str(tx, "recipient") == null ? null : account(str(tx, "recipient"));
        p.add("recipient", recipient == null ? JsonNull.INSTANCE : walletInfo(recipient));
        return p;
    }

    /** A refusal that books nothing (WalletPayment without id). */
    static JsonObject refusal(String type, String message) {
        JsonObject p = new JsonObject();
        p.add("id", JsonNull.INSTANCE);
        p.add("txStatus", code(FAILED));
        p.add("txType", txType(type));
        p.addProperty("txMessage", message);
        p.add("remark", JsonNull.INSTANCE);
        p.add("amountInRM", JsonNull.INSTANCE);
        p.add("recipient", JsonNull.INSTANCE);
        return p;
    }

    static String rm(int cents) {
        return String.format(Locale.US, "%d.%02d", cents / 100, cents % 100);
    }

    // ---- the state ----

    private static JsonObject record(String type, String sender, String recipient, int amount, String status, String message) {
        long id = 5000;
        for (JsonObject tx : objects(ledger())) id = Math.max(id, tx.get("id").getAsLong());
        JsonObject tx = new JsonObject();
        tx.addProperty("id", id + 1);
        tx.addProperty("type", type);
        tx.addProperty("sender", sender);
        tx.addProperty("recipient", recipient);
        tx.addProperty("amount", amount);
        tx.addProperty("status", status);
        tx.addProperty("message", message);
        tx.addProperty("date", System.currentTimeMillis());
        ledger().add(tx);
        return tx;
    }

    private static JsonObject walletInfo(JsonObject account) {
        String username = str(account, "username");
        int spent = 0;
        for (JsonObject tx : objects(ledger())) {
            if (SUCCESS.equals(str(tx, "status")) && username.equals(str(tx, "sender"))) spent += tx.get("amount").getAsInt();
        }
        JsonObject o = new JsonObject();
        o.addProperty("username", username);
        o.addProperty("fullname", str(account, "fullname"));
        o.add("accountType", code(str(account, "type")));
        int balance = balance(username);
        o.addProperty("totalBalance", balance);
        o.addProperty("totalBalanceInRM", rm(balance));
        o.addProperty("totalSpentInRM", rm(spent));
        return o;
    }

    /** One row of a user's transaction log (WalletTx), seen from that user's side. */
    private static JsonObject txRow(JsonObject tx, String username) {
        boolean payor = username.equals(str(tx, "sender"));
        String other = payor ? str(tx, "recipient") : str(tx, "sender");
        JsonObject counterparty = new JsonObject();
        counterparty.addProperty("username", other);
        counterparty.addProperty("fullname", other == null ? "Top-up voucher" : str(account(other), "fullname"));
        JsonObject row = new JsonObject();
        row.addProperty("id", tx.get("id").getAsLong());
        row.add("counterparty", counterparty);
        row.add("txType", txType(str(tx, "type")));
        row.addProperty("txMessage", str(tx, "message"));
        row.addProperty("txDate", tx.get("date").getAsLong());
        row.addProperty("txStatus", str(tx, "status"));
        row.addProperty("txRole", payor ? "PAYOR" : "PAYEE");
        row.addProperty("txAmountInRM", rm(tx.get("amount").getAsInt()));
        return row;
    }

    private static JsonObject txType(String code) {
        JsonObject t = code(code);
        t.addProperty("name", switch (code) {
            case "TX_TOPUP" -> "Top-up";
            case "TX_FUND_TRANSFER" -> "Fund Transfer";
            case "TX_PURCHASE" -> "Purchase";
            case "TX_PREORDER" -> "Pre-order Pick-up";
            default -> code;
        });
        return t;
    }

    private static JsonObject code(String code) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        return o;
    }

    /** The signed-in user (Basic credentials), or null after answering 401. */
    private static JsonObject signedIn(StandIn.Call call) throws Exception {
        JsonObject me = call.basic() == null ? null : call.user();
        if (me == null) call.error(401, "Invalid username or password");
        return me;
    }

    private static int parseAmount(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject data() {
        return StandIn.seed.object("wallet");
    }

    private static JsonArray ledger() {
        return data().getAsJsonArray("ledger");
    }

    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) list.add(e.getAsJsonObject());
        return list;
    }

    static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }
}
