// Stand-in backend: the management committee (years, terms of a year, members of a term, one member).
package klik.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

final class CommitteeEndpoints implements StubServer.Area {
    static final String API = "/cssmainapi-core/api/Committee/";

    @Override
    public void register(StubServer s) {
        s.store.seed("seed-committee.json");
        JsonObject c = s.store.obj("committee");
        serve(s, "/files/committee/chair.png", "community-photo.png");
        serve(s, "/files/facility/pool.png", "community-photo.png");
        serve(s, "/files/facility/hall.png", "community-photo.png");
        s.route("POST", API + "ViewManagementCommitteeYearV3", r -> {
            Map<String, JsonObject> years = new LinkedHashMap<>();
            for (JsonElement e : c.getAsJsonArray("terms")) {
                JsonObject t = e.getAsJsonObject(), y = new JsonObject();
                y.addProperty("year", Store.str(t.get("Year")));
                y.addProperty("duration", Store.str(t.get("Termbegin")).substring(0, 10) + " - " + Store.str(t.get("Termend")).substring(0, 10));
                years.putIfAbsent(y.get("year").getAsString(), y);
            }
            JsonArray out = new JsonArray();
            years.values().forEach(out::add);
            return StubServer.Reply.json(out);
        });
        s.route("POST", API + "ViewManagementByYearV2", r -> {
            JsonObject b = body(r);
            return StubServer.Reply.json(where(c.getAsJsonArray("terms"), "Deptcode", Store.str(b.get("deptcode")), "Year", Store.str(b.get("year"))));
        });
        s.route("POST", API + "ViewCommitteeByManagement", r -> {
            JsonObject b = body(r), out = new JsonObject();
            JsonArray tags = where(c.getAsJsonArray("members"), "Deptcode", Store.str(b.get("deptcode")), "Manageno", Store.str(b.get("manageno")));
            out.addProperty("Count", String.valueOf(tags.size()));
            out.add("Tags", tags);
            return StubServer.Reply.json(out);
        });
        s.route("POST", API + "ViewCommitteeByID", r -> {
            JsonObject b = body(r);
            JsonArray one = where(c.getAsJsonArray("members"), "Deptcode", Store.str(b.get("deptcode")), "Itemid", Store.str(b.get("committeeID")));
            return one.size() == 0 ? StubServer.Reply.json(404, Map.of("Message", "No such committee member")) : StubServer.Reply.json(one.get(0));
        });
    }

    /** Serves one of the stand-in's own files (stubs/server/klik/stub/files) at the path; a PDF or a PNG by its name. */
    static void serve(StubServer s, String path, String file) {
        s.route("GET", path, r -> {
            try (java.io.InputStream in = Store.class.getResourceAsStream("/klik/stub/files/" + file)) {
                return new StubServer.Reply(200, file.endsWith(".pdf") ? "application/pdf" : "image/png", in.readAllBytes());
            }
        });
    }

    /** The request's JSON object body. */
    static JsonObject body(StubServer.Request r) {
        return JsonParser.parseString(r.text()).getAsJsonObject();
    }

    /** The entries whose fields equal the given values (name, value, name, value ...), compared as text. */
    static JsonArray where(JsonArray all, String... pairs) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            boolean ok = true;
            for (int i = 0; i < pairs.length; i += 2)
                ok &= Store.str(e.getAsJsonObject().get(pairs[i])).equals(pairs[i + 1]);
            if (ok) out.add(e);
        }
        return out;
    }
}
