// Stand-in backend: the older visitor-pass screens' endpoints (InvitationPass: purposes, passes of a property, add,
// edit, delete, visit history). Passes are kept per property (deptcode); a user's property is found from the
// property logins of seed-meldgz.json.
package klik.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

final class VisitorPassEndpoints implements StubServer.Area {
    static final String API = "/cssmainapi-core/api/InvitationPass/";

    @Override
    public void register(StubServer s) {
        s.store.seed("seed-meldgz.json");
        s.route("POST", API + "PurposeDdl", r -> {
            JsonArray lists = new JsonArray();
            for (JsonElement p : s.store.list("meldgzVisitorPurposes")) {
                JsonObject o = new JsonObject();
                o.add("purposename", p);
                lists.add(o);
            }
            return reply("1", lists);
        });
        s.route("POST", API + "PersonInvite_V2", r -> {
            JsonObject b = r.json(JsonObject.class);
            JsonObject login = login(s.store, Store.str(b.get("cssuserid")), Store.str(b.get("cssuniquekey")));
            JsonArray lists = new JsonArray();
            if (login == null) return reply("0", lists);
            for (JsonElement e : s.store.list("meldgzVisitorPasses"))
                if (Store.str(e.getAsJsonObject().get("deptcode")).equals(Store.str(login.get("deptcode")))) lists.add(e);
            return reply("1", lists);
        });
        s.route("POST", API + "InvitationHistory", r -> {
            String dept = Store.str(r.json(JsonObject.class).get("deptcode"));
            JsonArray lists = new JsonArray();
            for (JsonElement e : s.store.list("meldgzVisitorHistory")) {
                JsonObject visit = e.getAsJsonObject();
                if (!Store.str(visit.get("deptcode")).equals(dept)) continue;
                JsonObject day = null;
                for (JsonElement d : lists)
                    if (Store.str(d.getAsJsonObject().get("date")).equals(Store.str(visit.get("date")))) day = d.getAsJsonObject();
                if (day == null) {
                    day = new JsonObject();
                    day.add("date", visit.get("date"));
                    day.add("ListDetails", new JsonArray());
                    lists.add(day);
                }
                day.getAsJsonArray("ListDetails").add(visit);
            }
            return reply("1", lists);
        });
        s.route("POST", API + "InvitationPassAdd", r -> {
            JsonObject b = r.json(JsonObject.class);
            if (Store.str(b.get("visitorname")).isEmpty()) return result("", "0", "", "Visitor name is required.");
            JsonObject pass = new JsonObject();
            String id = s.store.newId();
            pass.addProperty("itemid", id);
            pass.addProperty("deptcode", Store.str(b.get("deptcode")));
            pass.addProperty("status", "Pending");
            pass.addProperty("codeno", "VP" + id);
            fill(pass, b, "startdatetime", "enddatetime");
            s.store.list("meldgzVisitorPasses").add(pass);
            return result(id, "1", "VP" + id, "");
        });
        s.route("POST", API + "InvitationPassEdit", r -> {
            JsonObject b = r.json(JsonObject.class);
            JsonObject pass = find(s.store.list("meldgzVisitorPasses"), Store.str(b.get("itemid")));
            if (pass == null) return result("", "0", "", "Invitation not found.");
            fill(pass, b, "visitdatetime", "lastvisitdatetime");
            return result(Store.str(pass.get("itemid")), "1", Store.str(pass.get("codeno")), "");
        });
        s.route("POST", API + "InvitationPassDelete", r -> {
            JsonObject pass = find(s.store.list("meldgzVisitorPasses"), Store.str(r.json(JsonObject.class).get("itemid")));
            if (pass == null) return StubServer.Reply.json(Map.of("code", "0"));
            s.store.list("meldgzVisitorPasses").remove(pass);
            return StubServer.Reply.json(Map.of("code", "1"));
        });
    }

    /** The property login of a user (by css user id and unique key): the resident's entry at that property, or null. */
    static JsonObject login(Store store, String cssUserId, String uniqueKey) {
        if (!store.data.has("projects")) store.seed("seed-property.json");
        for (JsonElement e : store.list("properties")) {
            JsonObject o = e.getAsJsonObject();
            if (!Store.str(o.get("cssuserid")).equals(cssUserId) || !Store.str(o.get("uniquekey")).equals(uniqueKey)) continue;
            for (JsonElement p : store.list("projects")) {
                if (!Store.str(p.getAsJsonObject().get("database")).equals(Store.str(o.get("database")))) continue;
                for (JsonElement r : p.getAsJsonObject().getAsJsonArray("residents"))
                    if (Store.str(r.getAsJsonObject().get("deptcode")).equals(Store.str(o.get("deptcode")))) return r.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject find(JsonArray list, String itemId) {
        for (JsonElement e : list)
            if (Store.str(e.getAsJsonObject().get("itemid")).equals(itemId)) return e.getAsJsonObject();
        return null;
    }

    /** Copies the form's fields onto the pass; the app sends "yyyy-MM-dd h:mm a", the list sends "dd/MM/yyyy h:mm a". */
    private static void fill(JsonObject pass, JsonObject b, String start, String end) throws Exception {
        pass.addProperty("visitorname", Store.str(b.get("visitorname")));
        pass.addProperty("vehicleno", Store.str(b.get("visitorvehicleno")));
        pass.addProperty("phoneno", Store.str(b.get("visitorphoneno")));
        pass.addProperty("purpose", Store.str(b.get("purpose")));
        pass.addProperty("startdatetime", listDate(Store.str(b.get(start))));
        pass.addProperty("enddatetime", listDate(Store.str(b.get(end))));
    }

    private static String listDate(String formDate) throws Exception {
        return new SimpleDateFormat("dd/MM/yyyy h:mm a", Locale.ENGLISH)
                .format(new SimpleDateFormat("yyyy-MM-dd h:mm a", Locale.ENGLISH).parse(formDate));
    }

    private static StubServer.Reply reply(String code, JsonArray lists) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.add("Lists", lists);
        return StubServer.Reply.json(o);
    }

    private static StubServer.Reply result(String itemId, String code, String qr, String error) {
        return StubServer.Reply.json(Map.of("itemid", itemId, "code", code, "qrcode", qr, "errordscp", error));
    }
}
