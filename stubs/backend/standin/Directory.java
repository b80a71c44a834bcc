// Part of the stand-in backend (see StandIn): the staff directory and appraisal. Departments
// (api.directory.example), the staff search, a staff member's record and the signed-in staff
// member's appraisal results (hr-portal.example), and the research office's public lists of a
// staff member's publications, research projects and consultancies (research.university.example).
// Travel claims are served by Feeds. State is the "directory" object of seed/directory.json.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

final class Directory {

    private Directory() {
    }

    static void register() {
        // Departments, one page of at most "size".
        StandIn.route("GET", "api\\.directory\\.example", "/api/v2/public/location", call -> {
            int size = Integer.parseInt(call.query().getOrDefault("size", "20"));
            JsonArray content = new JsonArray();
            for (JsonElement d : array("departments")) {
                if (content.size() < size) content.add(d);
            }
            JsonObject page = new JsonObject();
            page.add("content", content);
            page.addProperty("totalElements", array("departments").size());
            call.json(200, page);
        });

        // Staff whose name holds q, in a department ("all" for any) and of a staff type: K the
        // academic staff (officer codes P and K), N the administrative staff, "all" both. Public,
        // but credentials that are sent must be valid.
        StandIn.route("GET", "hr-portal\\.example", "/api/v1/public/personIris/list", call -> {
            if (call.header("Authorization") != null && call.user() == null) {
                call.error(401, "unauthorized");
                return;
            }
            Map<String, String> q = call.query();
            String name = q.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
            String location = q.getOrDefault("location", "all");
            String type = q.getOrDefault("stafftype", "all");
            JsonArray experts = new JsonArray();
            for (JsonObject e : objects(array("experts"), e -> str(e, "name").toLowerCase(Locale.ROOT).contains(name)
                    && ("all".equalsIgnoreCase(location) || location.equals(str(e, "deptid")))
                    && ("all".equalsIgnoreCase(type) || type.equals("N") == "N".equals(str(e, "officerCd"))))) {
                experts.add(e);
            }
            JsonObject out = new JsonObject();
            out.add("experts", experts);
            call.json(200, out);
        });
        StandIn.route("GET", "hr-portal\\.example", "/api/v2/public/personHcm/view", call -> {
            JsonObject expert = expert(call.query().get("staffNo"));
            if (expert == null) call.error(404, "no such staff member");
            else call.json(200, expert);
        });

        // The signed-in user's appraisal results, the latest first.
        StandIn.route("GET", "hr-portal\\.example", "/api/lnpt_results/latest", call -> {
            JsonObject user = call.signedIn();
            if (user == null) return;
            JsonObject all = StandIn.seed.object("directory").getAsJsonObject("appraisals");
            String username = user.get("username").getAsString();
            List<JsonObject> results = all.has(username) ? objects(all.getAsJsonArray(username), r -> true) : new ArrayList<>();
            results.sort((a, b) -> b.get("year").getAsInt() - a.get("year").getAsInt());
            JsonArray content = new JsonArray();
            results.forEach(content::add);
            call.json(200, wrapper(content));
        });

        // Publications of a kind, research projects and consultancies a staff member takes part in.
        String research = "research\\.university\\.example";
        StandIn.route("GET", research, "/iris7/api/public/(article|book|proceeding)/list", call -> {
            String kind = call.group(1);
            String staffNo = call.query().getOrDefault("staffNo", "");
            JsonArray content = new JsonArray();
            for (JsonObject p : objects(array("publications"), p -> kind.equals(str(p, "kind")) && has(p.getAsJsonArray("authors"), staffNo))) {
                JsonObject out = p.deepCopy();
                out.remove("kind");
                out.remove("authors");
                content.add(out);
            }
            call.json(200, wrapper(content));
        });
        StandIn.route("GET", research, "/iris7/api/public/research/list", call -> {
            Map<String, String> q = call.query();
            String staffNo = q.getOrDefault("staffNo", "");
            JsonObject byEmail = null;
            for (JsonObject e : objects(array("experts"), e -> str(e, "email").equalsIgnoreCase(q.getOrDefault("email", "")))) byEmail = e;
            String other = byEmail == null ? staffNo : str(byEmail, "staffNo");
            JsonArray content = new JsonArray();
            for (JsonObject r : objects(array("research"), r -> {
                for (JsonElement m : r.getAsJsonArray("researchResearcherList")) {
                    String no = str(m.getAsJsonObject().getAsJsonObject("person"), "staffNo");
                    if (no.equals(staffNo) || no.equals(other)) return true;
                }
                return false;
            })) {
                content.add(r);
            }
            call.json(200, wrapper(content));
        });
        StandIn.route("GET", research, "/iris7/api/public/consultancy/list", call -> {
            String staffNo = call.query().getOrDefault("staffNo", "");
            JsonArray content = new JsonArray();
            for (JsonObject c : objects(array("consultancy"), c -> has(c.getAsJsonArray("consultants"), staffNo))) {
                JsonObject out = c.deepCopy();
                out.remove("consultants");
                content.add(out);
            }
            call.json(200, wrapper(content));
        });
    }

    private static JsonArray array(String name) {
        return StandIn.seed.object("directory").getAsJsonArray(name);
    }

    private static JsonObject expert(String staffNo) {
        for (JsonObject e : objects(array("experts"), e -> str(e, "staffNo").equalsIgnoreCase(String.valueOf(staffNo)))) return e;
        return null;
    }

    private static List<JsonObject> objects(JsonArray array, Predicate<JsonObject> take) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) {
            if (take.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static boolean has(JsonArray values, String value) {
        for (JsonElement e : values) {
            if (e.getAsString().equalsIgnoreCase(value)) return true;
        }
        return false;
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static JsonObject wrapper(JsonArray content) {
        JsonObject out = new JsonObject();
        out.add("content", content);
        out.addProperty("totalElements", content.size());
        return out;
    }
}
