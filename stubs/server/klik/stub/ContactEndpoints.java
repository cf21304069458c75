// Stand-in backend: a property's emergency contacts and the company policies with their PDF files.
package klik.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class ContactEndpoints implements StubServer.Area {
    @Override
    public void register(StubServer s) {
        s.store.seed("seed-contacts.json");
        s.route("POST", "/cssmainapi-core/api/CssEcomContactList/GetContactList_V2", r -> {
            JsonObject p = Api.prop(s.store, CommitteeEndpoints.body(r));
            JsonObject byDb = s.store.obj("contacts");
            return StubServer.Reply.json(p == null || !byDb.has(Api.s(p, "database")) ? new JsonArray() : byDb.getAsJsonArray(Api.s(p, "database")));
        });
        s.route("GET", "/cssmainapi-core/api/CssCompanyPolicyControllercs/GetCompanyPolicy", r -> StubServer.Reply.json(s.store.list("policies")));
        CommitteeEndpoints.serve(s, "/files/policy/privacy.pdf", "community-document.pdf");
        CommitteeEndpoints.serve(s, "/files/policy/conduct.pdf", "community-document.pdf");
    }
}
