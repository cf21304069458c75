// Stand-in backend: a property's community news and management bulletin, and one item by id.
package klik.stub;

import static klik.stub.Api.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class NewsEndpoints implements StubServer.Area {
    static final String ITEM = "id deptcode heading content datepost imagelink filelink reflink";

    static JsonArray news(Store st, JsonObject prop) {
        JsonObject m = st.obj("news");
        String db = s(prop, "database");
        if (!m.has(db)) m.add(db, new JsonArray());
        return m.getAsJsonArray(db);
    }

    @Override
    public void register(StubServer s) {
        Store st = s.store;
        st.seed("seed-news.json");
        CommitteeEndpoints.serve(s, "/img/familyday.png", "community-photo.png");
        CommitteeEndpoints.serve(s, "/files/agm-notice.pdf", "community-document.pdf");
        s.route("POST", CSS + "/CssEcomBanner/GetBanner_V3", r -> {
            if (s(body(r), "cssuniquekey").isBlank()) return fail(400, "cssuniquekey is required");
            JsonObject p = prop(st, body(r));
            JsonObject out = o("status", p == null ? "0" : "1", "errormessage", p == null ? NOPROP : "");
            for (String kind : new String[]{"community", "bulletin"}) {
                JsonArray l = new JsonArray();
                if (p != null) all(news(st, p), n -> kind.equals(s(n, "kind"))).forEach(n -> l.add(pick(ITEM, n)));
                out.add(kind.equals("community") ? "communitynews" : "managementbulletin", l);
            }
            return ok(out);
        });
        s.route("POST", CSS + "/CssEcomBanner/GetBannerByID_V3", r -> {
            JsonObject b = body(r), p = ck(st, b);
            JsonObject n = p == null ? null : find(news(st, p), "id", s(b, "bannerid"));
            JsonArray out = new JsonArray();
            out.add(pick(ITEM + " errormessage", n, o("errormessage", p == null ? NOPROP : n == null ? "News not found." : "")));
            return ok(out);
        });
    }
}
