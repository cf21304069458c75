// Stand-in backend: the older meldevio by-law screen (the house-rules file of the user's project) and the file itself.
package klik.stub;

import static klik.stub.Api.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Base64;

final class MeldevioByLawEndpoints implements StubServer.Area {
    @Override
    public void register(StubServer s) {
        Store st = s.store;
        s.route("POST", CSS + "/AdditionalByLaw/GetAdditionalbylawList", r -> {
            JsonObject p = prop(st, body(r));
            JsonArray out = new JsonArray();
            if (p != null && st.obj("meldafBylaws").has(s(p, "database")))
                out.add(o("Houserulesfile", "https://prop.backend.example/files/" + s(st.obj("meldafBylaws"), s(p, "database"))));
            return ok(out);
        });
        byte[] pdf = Base64.getDecoder().decode(st.obj("meldafFiles").get("receipt-nov.pdf").getAsString());
        for (var e : st.obj("meldafBylaws").entrySet())
            s.route("GET", "/files/" + e.getValue().getAsString(), r -> new StubServer.Reply(200, "application/pdf", pdf));
    }
}
