// Stand-in backend: the older meldevio property screens (project list, link a property by its resident login, the
// user's linked properties, their login password in the screens' digit form), on the same users, projects and
// properties the newer screens use.
package klik.stub;

import static klik.stub.Api.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

final class MeldevioPropertyEndpoints implements StubServer.Area {
    @Override
    public void register(StubServer s) {
        Store st = s.store;
        s.route("GET", CSS + "/CssProject/GetProjectList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement p : st.list("projects")) out.add(pick("server database uid pwd subscriber serverurl", p.getAsJsonObject()));
            return ok(out);
        });
        // The request names no user: the app's phone number (or its FCM token) says whose property it is.
        s.route("POST", CSS + "/CssEcomUser/AddNewProject", r -> {
            JsonObject b = body(r);
            JsonObject u = find(st.list("users"), "phone", s(b, "telephoneno"));
            if (u == null) u = find(st.list("users"), "phoneid", s(b, "phoneid"));
            if (u == null) return ok(o("statuscode", "0", "statusdscp", "User not found.", "cssuniquekey", ""));
            String key = s(u, "uniquekey"), db = s(b, "connection.dbname");
            JsonObject pj = project(st, db);
            JsonObject res = pj == null ? null : find(pj.getAsJsonArray("residents"), "username", s(b, "username"));
            if (res == null || !s(res, "password").equals(s(b, "password")))
                return ok(o("statuscode", "0", "statusdscp", "Invalid login ID or password.", "cssuniquekey", key));
            List<JsonObject> have = PropertyEndpoints.mine(st, key);
            if (have.stream().anyMatch(p -> db.equals(s(p, "database")) && s(res, "deptcode").equals(s(p, "deptcode"))))
                return ok(o("statuscode", "0", "statusdscp", "This property is already added.", "cssuniquekey", key));
            st.list("properties").add(o("cssuserid", st.newId(), "uniquekey", key, "database", db, "deptcode", s(res, "deptcode"),
                    "propertydefault", have.isEmpty() ? "1" : "0"));
            return ok(o("statuscode", "1", "statusdscp", "The property was added.", "cssuniquekey", key));
        });
        s.route("GET", CSS + "/CssEcomUser/GetUserInfo2", r -> {
            JsonObject u = user(st, r.q("cssuniquekey"));
            JsonArray out = new JsonArray();
            if (u == null) out.add(pick(PropertyEndpoints.INFO + " errormessage", o("errormessage", "User not found.")));
            else PropertyEndpoints.mine(st, s(u, "uniquekey")).forEach(p -> {
                JsonObject v = PropertyEndpoints.view(st, p, PropertyEndpoints.INFO + " errormessage");
                v.addProperty("password", digits(s(v, "password")));
                out.add(v);
            });
            return ok(out);
        });
    }

    /**
     * A resident password in the digit form the older property screens hold (ManageProperty reads it back): six key
     * digits, each naming how many filler digits stand before the next character (here all 0, so none), then each
     * character's two-digit code in upper case (the screen lowers it again), and every whole three digits from the
     * start raised by one.
     */
    static String digits(String password) {
        StringBuilder d = new StringBuilder("000000");
        for (char c : password.toUpperCase().toCharArray()) d.append(String.format("%02d", (int) c));
        StringBuilder out = new StringBuilder();
        int i = 0;
        for (; i + 3 <= d.length(); i += 3) out.append(String.format("%03d", Integer.parseInt(d.substring(i, i + 3)) + 1));
        return out.append(d.substring(i)).toString();
    }
}
