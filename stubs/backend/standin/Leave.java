// Part of the stand-in backend (see StandIn): leave. The staff portal's leave API
// (https://staffportal.campus.example/api/v3/) for the signed-in staff member (Basic credentials):
// summary, helpline, own applications and cancelling them, the apply form's look-ups and the
// application itself, approvals, subordinates and carry forward. State is the "leave" object of
// seed/leave.json: staff, leave types, clinics, helpline, entitlements and applications.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

public final class Leave {

    private static final String HOST = "staffportal\\.campus\\.example";
    private static final String BASE = "/api/v3/";
    private static final String IN_PROCESS = "In Process";
    private static final String APPROVED = "Approved";
    private static final String REJECTED = "Rejected";
    private static final String CANCELLED = "Cancelled";
    /** Dates are days of this zone (the seed's relative dates use it too). */
    private static final ZoneId ZONE = ZoneId.systemDefault();
    private static final DateTimeFormatter DAY_MONTH = DateTimeFormatter.ofPattern("d MMM", Locale.ENGLISH);

    private Leave() {
    }

    /** A handler for the signed-in staff member's record. */
    private interface StaffHandler {
        void handle(StandIn.Call call, JsonObject me) throws Exception;
    }

    static void register() {
        route("GET", "leave-application/me/summary", (call, me) -> call.json(200, summary(me)));
        route("GET", "helplines/leave", (call, me) -> call.json(200, data().getAsJsonObject("hotline")));

        route("GET", "leave-application/me/leave-pending", (call, me) ->
                page(call, leavesOf(me, a -> status(a).equals(IN_PROCESS), Comparator.comparingLong((JsonObject a) -> a.get("applyDate").getAsLong()).reversed()), Leave::leaveJson));
        route("GET", "leave-application/me/leave-upcoming", (call, me) ->
                page(call, leavesOf(me, Leave::isUpcoming, Comparator.comparingLong(a -> a.get("startDate").getAsLong())), Leave::leaveJson));
        route("GET", "leave-application/me/leave-history", (call, me) ->
                page(call, leavesOf(me, a -> !status(a).equals(IN_PROCESS) && !isUpcoming(a), Comparator.comparingLong((JsonObject a) -> a.get("startDate").getAsLong()).reversed()), Leave::leaveJson));
        route("POST", "leave-application/cancel", Leave::cancel);

        route("GET", "leave-type", (call, me) -> {
            List<JsonObject> types = objects(data().getAsJsonArray("types"));
            Comparator<JsonObject> byCode = Comparator.comparing(t -> t.get("code").getAsString());
            String sort = call.query().getOrDefault("sort", "code,asc");
            types.sort(sort.toLowerCase(Locale.ROOT).endsWith("desc") ? byCode.reversed() : byCode);
            page(call, types, t -> t);
        });
        route("GET", "staff/me/leave-personnel", (call, me) -> {
            JsonObject personnel = new JsonObject();
            JsonObject supervisor = staff(str(me, "supervisor"));
            personnel.add("defaultApprover", supervisor == null ? JsonNull.INSTANCE : simpleStaff(supervisor));
            JsonArray clerks = new JsonArray();
            for (JsonObject s : staffWhere(s -> isOfficemate(me, s) && s.has("leaveClerk") && s.get("leaveClerk").getAsBoolean())) {
                clerks.add(simpleStaff(s));
            }
            personnel.add("leaveClerkList", clerks);
            call.json(200, personnel);
        });
        route("GET", "leave-application/leave-duration", Leave::duration);
        route("GET", "staff/leave-approver", (call, me) -> search(call, s -> isApprover(me, s)));
        route("GET", "staff/me/officemate", (call, me) -> search(call, s -> isOfficemate(me, s)));
        route("GET", "staff/leave-replacement", (call, me) -> search(call, s -> isOfficemate(me, s)));
        route("GET", "clinics", (call, me) -> page(call, objects(data().getAsJsonArray("clinics")), c -> c));
        route("POST", "leave-application/apply", Leave::apply);

        route("GET", "leave-application/requires-my-approval", (call, me) ->
                page(call, applicationsWhere(a -> status(a).equals(IN_PROCESS) && emplId(me).equals(str(a, "approverEmplId")),
                        Comparator.comparingLong(a -> a.get("applyDate").getAsLong())), Leave::pendingApprovalJson));
        route("POST", "leave-application/approve", (call, me) -> decide(call, me, true));
        route("POST", "leave-application/reject", (call, me) -> decide(call, me, false));

        route("GET", "leave-application/me/subordinate/availability-summary", (call, me) -> {
            int away = 0;
            int available = 0;
            for (JsonObject s : subordinates(me)) {
                if (leaveCovering(s, today()) != null) away++;
                else available++;
            }
            JsonObject summary = new JsonObject();
            summary.addProperty("available", available);
            summary.addProperty("onLeave", away);
            call.json(200, summary);
        });
        route("GET", "staff/me/subordinate-leave", (call, me) -> page(call, subordinates(me), s -> {
            JsonObject o = new JsonObject();
            o.addProperty("emplId", str(s, "emplId"));
            o.addProperty("name", str(s, "name"));
            o.addProperty("salutation", str(s, "salutation"));
            JsonObject covering = leaveCovering(s, today());
            o.addProperty("onLeave", covering != null);
            o.addProperty("leaveDate", covering == null ? null
                    : DAY_MONTH.format(day(covering.get("startDate").getAsLong())) + " – " + DAY_MONTH.format(day(covering.get("endDate").getAsLong())));
            o.add("imageUrl", s.get("imageUrl"));
            return o;
        }));
        route("GET", "leave-application/subordinate/all-leave", (call, me) -> {
            JsonObject sub = subordinate(call, me, "staff-no");
            if (sub == null) return;
            page(call, applicationsWhere(a -> emplId(sub).equals(str(a, "applicantEmplId")),
                    Comparator.comparingLong((JsonObject a) -> a.get("startDate").getAsLong()).reversed()), Leave::staffLeaveDetailJson);
        });
        route("GET", "leave-application/day-statistic", (call, me) -> {
            JsonObject sub = subordinate(call, me, "emplid");
            if (sub != null) call.json(200, dayStatistic(sub));
        });
        route("GET", "leave-application/subordinate/summary", (call, me) -> {
            JsonObject sub = subordinate(call, me, "staff-no");
            if (sub != null) call.json(200, summary(sub));
        });

        route("GET", "leave-carry-forward", (call, me) -> page(call, carryForwards(me), r -> r));
        route("GET", "leave-carry-forward/summary", (call, me) -> {
            List<JsonObject> rows = carryForwards(me);
            int total = 0;
            int golden = 0;
            for (JsonObject r : rows) {
                total += r.get("carryForward").getAsInt();
                golden += r.get("goldenHandshake").getAsInt();
            }
            JsonObject summary = new JsonObject();
            summary.addProperty("lastCarryForward", rows.isEmpty() ? 0 : rows.get(0).get("carryForward").getAsInt());
            summary.addProperty("totalCarryForward", total);
            summary.addProperty("totalGoldenHandshake", golden);
            call.json(200, summary);
        });
    }


    /** Routes a path of the staff portal; only staff members signed in with Basic credentials get through. */
    private static void route(String method, String path, StaffHandler handler) {
        StandIn.route(method, HOST, BASE + path, call -> {
            JsonObject account = call.basic() == null ? null : call.user();
            if (account == null) {
                call.error(401, "Invalid username or password");
                return;
            }
            JsonObject me = null;
            for (JsonObject s : objects(data().getAsJsonArray("staff"))) {
                if (account.get("username").getAsString().equalsIgnoreCase(str(s, "username"))) me = s;
            }
            if (me == null) {
                call.error(403, "The leave module is for staff only");
                return;
            }
            handler.handle(call, me);
        });
    }

    // ---- the requests that change state ----

    private static void cancel(StandIn.Call call, JsonObject me) throws Exception {
        Map<String, String> q = call.query();
        JsonObject a = application(q.get("leave-application-id"));
        if (a == null || !emplId(me).equals(str(a, "applicantEmplId"))) {
            call.error(404, "No such leave application of yours");
            return;
        }
        if (!status(a).equals(IN_PROCESS) && !isUpcoming(a)) {
            call.error(400, "Only a pending or upcoming leave can be cancelled");
            return;
        }
        String remark = q.getOrDefault("remark", "");
        if (remark.isBlank()) {
            call.error(400, "A reason is needed to cancel a leave");
            return;
        }
        a.addProperty("status", CANCELLED);
        a.addProperty("remark", remark);
        call.json(200, leaveJson(a));
    }

    private static void duration(StandIn.Call call, JsonObject me) throws Exception {
        Map<String, String> q = call.query();
        if (type(q.get("leave-type-code")) == null) {
            call.error(400, "Unknown leave type: " + q.get("leave-type-code"));
            return;
        }
        Long start = number(q.get("start-date-epochmili"));
        Long end = number(q.get("end-date-epochmili"));
        if (start == null || end == null) {
            call.error(400, "Start and end dates are needed");
            return;
        }
        if (day(start).isAfter(day(end))) {
            call.error(400, "The start date is after the end date");
            return;
        }
        JsonObject o = new JsonObject();
        o.addProperty("durationInDays", workingDays(start, end));
        call.json(200, o);
    }

    private static void apply(StandIn.Call call, JsonObject me) throws Exception {
        JsonObject form;
        try {
            form = call.json().getAsJsonObject();
        } catch (RuntimeException e) {
            call.error(400, "The application is not JSON");
            return;
        }
        JsonObject type = type(str(form, "leaveTypeCode"));
        if (type == null) {
            call.error(400, "Unknown leave type: " + str(form, "leaveTypeCode"));
            return;
        }
        Long start = form.has("startDate") && !form.get("startDate").isJsonNull() ? form.get("startDate").getAsLong() : null;
        Long end = form.has("endDate") && !form.get("endDate").isJsonNull() ? form.get("endDate").getAsLong() : null;
        if (start == null || end == null) {
            call.error(400, "Start and end dates are needed");
            return;
        }
        if (day(start).isAfter(day(end))) {
            call.error(400, "The start date is after the end date");
            return;
        }
        int days = workingDays(start, end);
        if (days == 0) {
            call.error(400, "The dates hold no working day");
            return;
        }
        for (JsonObject a : applicationsWhere(a -> emplId(me).equals(str(a, "applicantEmplId"))
                && (status(a).equals(IN_PROCESS) || status(a).equals(APPROVED)), null)) {
            if (overlaps(a, start, end)) {
                call.error(400, "You already have a leave from " + DAY_MONTH.format(day(a.get("startDate").getAsLong()))
                        + " to " + DAY_MONTH.format(day(a.get("endDate").getAsLong())));
                return;
            }
        }
        JsonObject approver = staff(str(form, "approverEmplId"));
        if (approver == null || !isApprover(me, approver)) {
            call.error(400, "Choose an approver who may approve your leave");
            return;
        }
        JsonArray cc = form.has("clerkEmplIdCCList") && form.get("clerkEmplIdCCList").isJsonArray() ? form.getAsJsonArray("clerkEmplIdCCList") : new JsonArray();
        for (JsonElement id : cc) {
            JsonObject s = staff(id.isJsonNull() ? null : id.getAsString());
            if (s == null || !isOfficemate(me, s)) {
                call.error(400, "Copies go to colleagues of your department only");
                return;
            }
        }
        String replacementId = str(form, "replacementEmplId");
        if (replacementId != null) {
            JsonObject replacement = staff(replacementId);
            if (replacement == null || !isOfficemate(me, replacement)) {
                call.error(400, "Choose a colleague of your department as replacement");
                return;
            }
            for (JsonObject a : applicationsWhere(a -> replacementId.equals(str(a, "applicantEmplId"))
                    && (status(a).equals(IN_PROCESS) || status(a).equals(APPROVED)), null)) {
                if (overlaps(a, start, end)) {
                    call.error(400, str(replacement, "name") + " is on leave then and cannot replace you");
                    return;
                }
            }
        }
        String code = str(type, "code");
        String clinic = str(form, "medCertIssuedBy");
        String certNo = str(form, "medCertNo");
        if (code.equals("SL")) {
            boolean known = false;
            for (JsonObject c : objects(data().getAsJsonArray("clinics"))) known |= str(c, "name").equals(clinic);
            if (!known) {
                call.error(400, "Sick leave needs the panel clinic that issued the medical certificate");
                return;
            }
            if (certNo == null || certNo.isBlank()) {
                call.error(400, "Sick leave needs the medical certificate number");
                return;
            }
        }
        if (code.equals("AL")) {
            int applicable = summary(me).get("annualLeaveApplicableBalanceCount").getAsInt();
            if (days > applicable) {
                call.error(400, "Not enough annual leave: " + days + " days asked, " + applicable + " left");
                return;
            }
        }
        JsonObject a = new JsonObject();
        int id = 0;
        for (JsonObject other : objects(applications())) id = Math.max(id, other.get("id").getAsInt());
        a.addProperty("id", id + 1);
        a.addProperty("applicantEmplId", emplId(me));
        a.addProperty("leaveTypeCode", code);
        a.addProperty("startDate", start);
        a.addProperty("endDate", end);
        a.addProperty("duration", days);
        a.addProperty("reason", str(form, "reason"));
        a.addProperty("approverEmplId", str(approver, "emplId"));
        a.add("ccEmplIds", cc);
        a.addProperty("replacementEmplId", replacementId);
        a.addProperty("medCertIssuedBy", code.equals("SL") ? clinic : null);
        a.addProperty("medCertNo", code.equals("SL") ? certNo : null);
        a.addProperty("status", IN_PROCESS);
        a.addProperty("applyDate", System.currentTimeMillis());
        applications().add(a);
        call.json(200, leaveJson(a));
    }

    /** Approves or rejects a batch: every id must wait for my approval, else none is touched. */
    private static void decide(StandIn.Call call, JsonObject me, boolean approve) throws Exception {
        List<JsonObject> batch = new ArrayList<>();
        String remark = null;
        String raw = call.exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (key.equals("remark")) remark = value;
            if (!key.equals("leave-application-id")) continue;
            JsonObject a = application(value);
            if (a == null) {
                call.error(404, "No such leave application: " + value);
                return;
            }
            if (!emplId(me).equals(str(a, "approverEmplId"))) {
                call.error(403, "Leave application " + value + " is not yours to decide");
                return;
            }
            if (!status(a).equals(IN_PROCESS)) {
                call.error(400, "Leave application " + value + " is already " + status(a));
                return;
            }
            batch.add(a);
        }
        if (batch.isEmpty()) {
            call.error(400, "No leave application chosen");
            return;
        }
        if (!approve && (remark == null || remark.isBlank())) {
            call.error(400, "A reason is needed to reject a leave");
            return;
        }
        JsonArray done = new JsonArray();
        for (JsonObject a : batch) {
            a.addProperty("status", approve ? APPROVED : REJECTED);
            if (!approve) a.addProperty("remark", remark);
            done.add(leaveJson(a));
        }
        call.json(200, done);
    }

    // ---- what the answers are made of ----

    /** The leave summary of a staff member: annual leave this year, sick leave this year, approvals waiting. */
    private static JsonObject summary(JsonObject s) {
        int year = today().getYear();
        int entitlement = 0;
        JsonObject e = entitlement(s);
        if (e != null) entitlement = e.get("entitlement").getAsInt();
        List<JsonObject> cf = carryForwards(s);
        int carry = cf.isEmpty() ? 0 : cf.get(0).get("carryForward").getAsInt();
        int taken = 0;
        int pending = 0;
        int sick = 0;
        for (JsonObject a : applicationsWhere(a -> emplId(s).equals(str(a, "applicantEmplId")), null)) {
            boolean thisYear = day(a.get("startDate").getAsLong()).getYear() == year;
            int d = a.get("duration").getAsInt();
            if (str(a, "leaveTypeCode").equals("AL") && status(a).equals(APPROVED) && thisYear) taken += d;
            if (str(a, "leaveTypeCode").equals("AL") && status(a).equals(IN_PROCESS)) pending += d;
            if (str(a, "leaveTypeCode").equals("SL") && status(a).equals(APPROVED) && thisYear) sick += d;
        }
        JsonObject o = new JsonObject();
        o.addProperty("annualLeaveEntitlementCount", entitlement);
        o.addProperty("lastCarryForwardCount", carry);
        o.addProperty("annualLeaveTotalCount", entitlement + carry);
        o.addProperty("annualLeaveTakenCount", taken);
        o.addProperty("annualLeaveTotalBalanceCount", entitlement + carry - taken);
        o.addProperty("annualLeaveApplicableBalanceCount", entitlement + carry - taken - pending);
        o.addProperty("medicalLeaveTakenCount", sick);
        o.add("otherLeaveSummaryList", JsonNull.INSTANCE);
        o.addProperty("hasSubordinate", !subordinates(s).isEmpty());
        o.addProperty("requiresMyApproval", applicationsWhere(a -> status(a).equals(IN_PROCESS) && emplId(s).equals(str(a, "approverEmplId")), null).size());
        return o;
    }

    /** Weekdays of a staff member's approved leave days this year. */
    private static JsonObject dayStatistic(JsonObject s) {
        int year = today().getYear();
        int[] count = new int[8];
        int total = 0;
        for (JsonObject a : applicationsWhere(a -> emplId(s).equals(str(a, "applicantEmplId")) && status(a).equals(APPROVED), null)) {
            for (LocalDate d = day(a.get("startDate").getAsLong()); !d.isAfter(day(a.get("endDate").getAsLong())); d = d.plusDays(1)) {
                if (d.getYear() != year || isWeekend(d)) continue;
                count[d.getDayOfWeek().getValue()]++;
                total++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("statisticTitle", "Leave days by weekday " + year);
        o.addProperty("dayDuration", total);
        o.addProperty("startDate", LocalDate.of(year, 1, 1).atStartOfDay(ZONE).toInstant().toEpochMilli());
        o.addProperty("endDate", LocalDate.of(year, 12, 31).atStartOfDay(ZONE).toInstant().toEpochMilli());
        String[] names = {null, "monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};
        for (int i = 1; i <= 7; i++) o.addProperty(names[i] + "Count", count[i]);
        o.addProperty("comment", "");
        return o;
    }

    private static JsonObject leaveJson(JsonObject a) {
        JsonObject o = new JsonObject();
        o.add("id", a.get("id"));
        o.addProperty("leaveTypeCode", str(a, "leaveTypeCode"));
        o.addProperty("leaveType", typeName(a));
        o.addProperty("reason", str(a, "reason"));
        o.addProperty("remark", str(a, "remark"));
        o.add("duration", a.get("duration"));
        o.add("startDate", a.get("startDate"));
        o.add("endDate", a.get("endDate"));
        o.add("applyDate", a.get("applyDate"));
        o.addProperty("status", status(a));
        JsonObject approver = staff(str(a, "approverEmplId"));
        o.addProperty("approver", approver == null ? null : str(approver, "name"));
        o.addProperty("medCertIssuedBy", str(a, "medCertIssuedBy"));
        o.addProperty("medCertNo", str(a, "medCertNo"));
        return o;
    }

    private static JsonObject pendingApprovalJson(JsonObject a) {
        JsonObject o = leaveJson(a);
        JsonObject applicant = staff(str(a, "applicantEmplId"));
        o.addProperty("applicantName", str(applicant, "name"));
        o.add("applicantImageUrl", applicant.get("imageUrl"));
        return o;
    }

    private static JsonObject staffLeaveDetailJson(JsonObject a) {
        return pendingApprovalJson(a);
    }

    private static JsonObject simpleStaff(JsonObject s) {
        JsonObject o = new JsonObject();
        o.addProperty("emplId", str(s, "emplId"));
        o.addProperty("name", str(s, "name"));
        o.addProperty("salutation", str(s, "salutation"));
        o.addProperty("position", str(s, "position"));
        return o;
    }

    /** Staff whose name starts with the name asked (any case), as a page; everyone of them for "". */
    private static void search(StandIn.Call call, Predicate<JsonObject> who) throws Exception {
        String name = call.query().getOrDefault("name", "").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = staffWhere(s -> who.test(s) && str(s, "name").toLowerCase(Locale.ROOT).startsWith(name));
        found.sort(Comparator.comparing(s -> str(s, "name")));
        page(call, found, Leave::simpleStaff);
    }

    /** A Spring Data page of the items, by the query's size and page (everything at once without them). */
    private static void page(StandIn.Call call, List<JsonObject> items, java.util.function.Function<JsonObject, JsonObject> shown) throws Exception {
        Map<String, String> q = call.query();
        // Without a size query, every item comes on one page, and size falls back to 1 only for an
        // empty list. Spring Data's web support instead uses a default page size of 20 when none
        // is given.
        int size = q.containsKey("size") ? Integer.parseInt(q.get("size")) : Math.max(items.size(), 1);
        int number = q.containsKey("page") ? Integer.parseInt(q.get("page")) : 0;
        if (size <= 0 || number < 0) {
            call.error(400, "Bad page request");
            return;
        }
        JsonArray content = new JsonArray();
        for (int i = number * size; i < Math.min(items.size(), (number + 1) * size); i++) content.add(shown.apply(items.get(i)));
        int pages = (items.size() + size - 1) / size;
        // The page carries only these fields. A Page serialized straight from Spring Data also
        // holds pageable and sort objects, which are left out here.
        JsonObject page = new JsonObject();
        page.add("content", content);
        page.addProperty("totalPages", pages);
        page.addProperty("totalElements", items.size());
        page.addProperty("last", number >= pages - 1);
        page.addProperty("first", number == 0);
        page.addProperty("numberOfElements", content.size());
        page.addProperty("size", size);
        page.addProperty("number", number);
        page.addProperty("empty", content.size() == 0);
        call.json(200, page);
    }

    // ---- the state ----

    private static JsonObject data() {
        return StandIn.seed.object("leave");
    }

    private static JsonArray applications() {
        return data().getAsJsonArray("applications");
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) list.add(e.getAsJsonObject());
        return list;
    }

    private static List<JsonObject> applicationsWhere(Predicate<JsonObject> which, Comparator<JsonObject> order) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : objects(applications())) if (which.test(a)) list.add(a);
        if (order != null) list.sort(order);
        return list;
    }

    private static List<JsonObject> leavesOf(JsonObject me, Predicate<JsonObject> which, Comparator<JsonObject> order) {
        return applicationsWhere(a -> emplId(me).equals(str(a, "applicantEmplId")) && which.test(a), order);
    }

    private static JsonObject application(String id) {
        Long n = number(id);
        for (JsonObject a : objects(applications())) if (n != null && a.get("id").getAsLong() == n) return a;
        return null;
    }

    private static List<JsonObject> staffWhere(Predicate<JsonObject> which) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : objects(data().getAsJsonArray("staff"))) if (which.test(s)) list.add(s);
        return list;
    }

    private static JsonObject staff(String emplId) {
        for (JsonObject s : objects(data().getAsJsonArray("staff"))) if (str(s, "emplId").equals(emplId)) return s;
        return null;
    }

    private static List<JsonObject> subordinates(JsonObject me) {
        List<JsonObject> list = staffWhere(s -> emplId(me).equals(str(s, "supervisor")));
        list.sort(Comparator.comparing(s -> str(s, "name")));
        return list;
    }

    /** The subordinate the query names (staff-no or emplid), or null after answering 403. */
    private static JsonObject subordinate(StandIn.Call call, JsonObject me, String param) throws Exception {
        String id = call.query().get(param);
        JsonObject s = staff(id);
        if (s == null || !emplId(me).equals(str(s, "supervisor"))) {
            call.error(403, "Staff " + id + " is not your subordinate");
            return null;
        }
        return s;
    }

    /** Approvers are the staff marked so, other than me. */
    private static boolean isApprover(JsonObject me, JsonObject s) {
        return s.has("approver") && s.get("approver").getAsBoolean() && !emplId(s).equals(emplId(me));
    }

    private static boolean isOfficemate(JsonObject me, JsonObject s) {
        return !emplId(s).equals(emplId(me)) && str(s, "department").equals(str(me, "department"));
    }

    private static JsonObject entitlement(JsonObject s) {
        JsonObject all = data().getAsJsonObject("entitlements");
        return all.has(emplId(s)) ? all.getAsJsonObject(emplId(s)) : null;
    }

    /** Carry-forward rows of a staff member, newest first, each with its "YYYY-YYYY" leave years. */
    private static List<JsonObject> carryForwards(JsonObject s) {
        List<JsonObject> rows = new ArrayList<>();
        JsonObject e = entitlement(s);
        if (e == null) return rows;
        int year = today().getYear();
        for (JsonObject r : objects(e.getAsJsonArray("carryForward"))) {
            int from = year - r.get("yearsAgo").getAsInt();
            JsonObject o = new JsonObject();
            o.addProperty("yearRange", from + "-" + (from + 1));
            o.add("carryForward", r.get("carryForward"));
            o.add("goldenHandshake", r.get("goldenHandshake"));
            rows.add(o);
        }
        rows.sort(Comparator.comparing((JsonObject o) -> o.get("yearRange").getAsString()).reversed());
        return rows;
    }

    private static JsonObject type(String code) {
        for (JsonObject t : objects(data().getAsJsonArray("types"))) if (str(t, "code").equals(code)) return t;
        return null;
    }

    private static String typeName(JsonObject a) {
        JsonObject t = type(str(a, "leaveTypeCode"));
        return t == null ? null : str(t, "leaveType");
    }

    /** An approved leave of the staff member that covers the day, or null. */
    private static JsonObject leaveCovering(JsonObject s, LocalDate d) {
        for (JsonObject a : applicationsWhere(a -> emplId(s).equals(str(a, "applicantEmplId")) && status(a).equals(APPROVED), null)) {
            if (!d.isBefore(day(a.get("startDate").getAsLong())) && !d.isAfter(day(a.get("endDate").getAsLong()))) return a;
        }
        return null;
    }

    private static boolean isUpcoming(JsonObject a) {
        return status(a).equals(APPROVED) && !day(a.get("endDate").getAsLong()).isBefore(today());
    }

    private static boolean overlaps(JsonObject a, long start, long end) {
        return !day(a.get("startDate").getAsLong()).isAfter(day(end)) && !day(a.get("endDate").getAsLong()).isBefore(day(start));
    }

    /** Monday to Friday between the two days, both counted. */
    private static int workingDays(long start, long end) {
        int n = 0;
        for (LocalDate d = day(start); !d.isAfter(day(end)); d = d.plusDays(1)) if (!isWeekend(d)) n++;
        return n;
    }

    private static boolean isWeekend(LocalDate d) {
        return d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY;
    }

    private static LocalDate day(long epochMs) {
        return Instant.ofEpochMilli(epochMs).atZone(ZONE).toLocalDate();
    }

    private static LocalDate today() {
        return LocalDate.now(ZONE);
    }

    private static String emplId(JsonObject s) {
        return str(s, "emplId");
    }

    private static String status(JsonObject a) {
        return str(a, "status");
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    private static Long number(String s) {
        try {
            return s == null ? null : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
