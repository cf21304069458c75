// Stand-in backend: the user's properties (list, add by resident login, delete, default), the projects and their details.
package klik.stub;

import static klik.stub.Api.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

final class PropertyEndpoints implements StubServer.Area {
    static final String INFO = "deptcode servername databasename dbusername dbpassword subscribername serverurl partyid contactid username"
            + " password deptdscp deptdscp2 lotno userlevel submembercontactid propertydefault cssuserid";

    static JsonObject resident(JsonObject project, String dept) {
        return project == null ? null : find(project.getAsJsonArray("residents"), "deptcode", dept);
    }

    /** A property with its resident login and its project's server details, under the app's key names. */
    static JsonObject view(Store st, JsonObject p, String keys) {
        JsonObject pj = project(st, s(p, "database"));
        JsonObject server = o("servername", s(pj, "server"), "databasename", s(pj, "database"), "dbusername", s(pj, "uid"),
                "dbpassword", s(pj, "pwd"), "subscribername", s(pj, "subscriber"), "serverurl", s(pj, "serverurl"));
        return pick(keys, p, resident(pj, s(p, "deptcode")), server);
    }

    static List<JsonObject> mine(Store st, String key) {
        return all(st.list("properties"), p -> key.equals(s(p, "uniquekey")));
    }

    @Override
    public void register(StubServer s) {
        Store st = s.store;
        st.seed("seed-property.json");
        s.route("GET", MAIN + "/EcomUser/GetUserInfo3", r -> {
            if (r.q("cssuniquekey").isBlank()) return fail(400, "cssuniquekey is required");
            JsonObject u = user(st, r.q("cssuniquekey"));
            JsonArray out = new JsonArray();
            if (u == null) out.add(pick(INFO + " errormessage", o("errormessage", "User not found.")));
            else mine(st, s(u, "uniquekey")).forEach(p -> out.add(view(st, p, INFO + " errormessage")));
            if (u != null && !r.q("phoneid").isEmpty()) u.addProperty("phoneid", r.q("phoneid"));
            return ok(out);
        });
        s.route("GET", MAIN + "/Project/GetProjectList", r -> {
            JsonArray out = new JsonArray();
            st.list("projects").forEach(p -> out.add(pick("server database uid pwd subscriber serverurl", p.getAsJsonObject())));
            return ok(out);
        });
        s.route("POST", MAIN + "/EcomUser/DeleteUserProperty2", r -> {
            JsonObject p = prop(st, r.q("cssuniquekey"), r.q("cssuserid"));
            if (p == null) return ok(o("statuscode", "0", "statusdscp", NOPROP));
            st.list("properties").remove(p);
            List<JsonObject> left = mine(st, r.q("cssuniquekey"));
            if (!left.isEmpty() && left.stream().noneMatch(x -> "1".equals(s(x, "propertydefault"))))
                left.get(0).addProperty("propertydefault", "1");
            return ok(o("statuscode", "1", "statusdscp", "The property was removed."));
        });
        s.route("POST", MAIN + "/EcomUser/UpdateUserDefaultProperty3", r -> {
            JsonObject p = prop(st, r.q("cssuniquekey"), r.q("cssuserid"));
            if (p == null) return ok(o("statuscode", "0", "statusheader", "Error", "statusmessage", NOPROP));
            mine(st, r.q("cssuniquekey")).forEach(x -> x.addProperty("propertydefault", x == p ? "1" : "0"));
            return ok(o("statuscode", "1", "statusheader", "Success", "statusmessage", "Default property updated."));
        });
        s.route("POST", MAIN + "/EcomUser/AddNewProject_V2", r -> {
            JsonObject b = body(r);
            String key = s(b, "cssuniquekey"), db = s(b, "connection.dbname");
            JsonObject pj = project(st, db);
            if (user(st, key) == null) return ok(o("statuscode", "0", "statusdscp", "User not found.", "cssuniquekey", key));
            JsonObject res = pj == null ? null : find(pj.getAsJsonArray("residents"), "username", s(b, "username"));
            if (res == null || !s(res, "password").equals(s(b, "password")))
                return ok(o("statuscode", "0", "statusdscp", "Invalid login ID or password.", "cssuniquekey", key));
            List<JsonObject> have = mine(st, key);
            if (have.stream().anyMatch(p -> db.equals(s(p, "database")) && s(res, "deptcode").equals(s(p, "deptcode"))))
                return ok(o("statuscode", "0", "statusdscp", "This property is already added.", "cssuniquekey", key));
            st.list("properties").add(o("cssuserid", st.newId(), "uniquekey", key, "database", db, "deptcode", s(res, "deptcode"),
                    "propertydefault", have.isEmpty() ? "1" : "0"));
            return ok(o("statuscode", "1", "statusdscp", "The property was added.", "cssuniquekey", key));
        });
        s.route("POST", CSS + "/CssEcomUser/UpdateUserLogin", r -> {
            JsonObject b = body(r), res = resident(project(st, s(b, "connection.dbname")), s(b, "deptcode"));
            if (user(st, s(b, "cssuniquekey")) == null || res == null)
                return ok(o("statuscode", "0", "statusdscp", NOPROP));
            if (!s(res, "username").equals(s(b, "currentusername")) || !s(res, "password").equals(s(b, "currentpassword")))
                return ok(o("statuscode", "0", "statusdscp", "The current login ID or password is wrong."));
            String username = s(b, "newusername"), password = s(b, "newpassword");
            if (username.isEmpty() && password.isEmpty())
                return ok(o("statuscode", "0", "statusdscp", "A new login ID or password is required."));
            if (!username.isEmpty()) res.addProperty("username", username);
            if (!password.isEmpty()) res.addProperty("password", password);
            return ok(o("statuscode", "1", "statusdscp", "Your property login was changed."));
        });
        s.route("GET", CSS + "/CssProject/GetSubscriberName", r -> {
            JsonObject pj = project(st, r.q("projectcode"));
            return ok(pj == null ? o("errorcode", "0", "errordscp", "Project not found.", "subscribername", "")
                    : o("errorcode", "1", "errordscp", "", "subscribername", s(pj, "subscriber")));
        });
        s.route("POST", CSS + "/CssProject/GetCompanyInfo", r -> {
            JsonObject pj = project(st, s(body(r), "myconnection.dbname"));
            JsonArray out = new JsonArray();
            if (pj != null) out.add(pick("companyname companyaddress companytelno1 companytelno2 companyfax companyemail companyremarks", pj.getAsJsonObject("company")));
            return ok(out);
        });
    }
}
