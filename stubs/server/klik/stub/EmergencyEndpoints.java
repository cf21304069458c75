// Stand-in backend: a property's emergency contact list, and the SOS alert a resident sends to the guard house.
package klik.stub;

import static klik.stub.Api.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;

final class EmergencyEndpoints implements StubServer.Area {
    @Override
    public void register(StubServer s) {
        Store st = s.store;
        st.seed("seed-emergency.json");
        s.route("POST", CSS + "/CssEcomContactList/GetContactList_V3", r -> {
            if (s(body(r), "cssuniquekey").isBlank()) return fail(400, "cssuniquekey is required");
            JsonObject p = prop(st, body(r));
            if (p == null) return ok(o("code", "0", "errordscp", NOPROP, "ContactGroup", new JsonArray()));
            JsonArray groups = new JsonArray();
            unitList(st, "contactGroups", s(p, "database")).forEach(g -> {
                JsonArray l = new JsonArray();
                g.getAsJsonObject().getAsJsonArray("ContactGroupListData").forEach(c -> l.add(pick("id contactdscp tel1num tel2num tel3num", c.getAsJsonObject())));
                groups.add(o("contacttype", s(g.getAsJsonObject(), "contacttype"), "ContactGroupListData", l));
            });
            return ok(o("code", "1", "errordscp", "", "ContactGroup", groups));
        });
        s.route("POST", CSS + "/CssEcomSOS/SendSOSAlert_V2", r -> {
            JsonObject b = body(r), p = ck(st, b);
            if (s(b, "connectionkey.cssuniquekey").isBlank()) return fail(400, "connectionkey is required");
            JsonArray out = new JsonArray();
            if (p == null) out.add(o("statuscode", "0", "statusdscp", "SOS alert not sent.", "errormessage", NOPROP));
            else {
                st.list("sosAlerts").add(o("id", st.newId(), "database", s(p, "database"), "deptcode", s(p, "deptcode"),
                        "uniquekey", s(p, "uniquekey"), "phoneid", s(b, "phoneid"), "time", LocalDateTime.now().toString()));
                out.add(o("statuscode", "1", "statusdscp", "SOS alert sent to the guard house of " + s(p, "deptcode") + ".", "errormessage", ""));
            }
            return ok(out);
        });
    }
}
