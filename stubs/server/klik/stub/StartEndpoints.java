// Stand-in backend: the app's start-up check (should the installed version be updated?).
package klik.stub;

import java.util.Map;

final class StartEndpoints implements StubServer.Area {
    @Override
    public void register(StubServer s) {
        s.route("GET", "/api/app/version/should-update", r -> {
            int minimum = s.store.obj("app").get("minimumVersion").getAsInt();
            if (!r.q("version").matches("\\d*")) return Api.fail(400, "version must be a number");
            int version = Integer.parseInt(r.q("version").isEmpty() ? "0" : r.q("version"));
            return StubServer.Reply.json(Map.of("shouldUpdate", version < minimum));
        });
    }
}
