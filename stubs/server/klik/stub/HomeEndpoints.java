// Stand-in backend: the home page (sections, categories, promotion lists), feedback and the top-up/bill shop.
package klik.stub;

import static klik.stub.Api.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;

final class HomeEndpoints implements StubServer.Area {
    static final String ITEM = PropertyEndpoints.INFO + " propertyunit id navigationType content imageURL redirectURL title providerLogo header footer";

    @Override
    public void register(StubServer s) {
        Store st = s.store;
        st.seed("seed-home.json");
        s.route("POST", MAIN + "/App/Homepage", r -> {
            String key = s(body(r), "cssuniquekey");
            if (user(st, key) == null) return fail(401, "unknown user");
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("homeSections")) {
                JsonObject sec = pick("bannerID isActive order title type", e.getAsJsonObject());
                JsonArray list = new JsonArray();
                if ("condo".equals(s(sec, "bannerID"))) {
                    List<JsonObject> mine = PropertyEndpoints.mine(st, key);
                    mine.sort(Comparator.comparing(p -> "1".equals(s(p, "propertydefault")) ? 0 : 1));
                    mine.forEach(p -> list.add(PropertyEndpoints.view(st, p, ITEM)));
                } else e.getAsJsonObject().getAsJsonArray("items").forEach(i -> list.add(pick(ITEM, i.getAsJsonObject())));
                sec.add("items", list);
                out.add(sec);
            }
            return ok(out);
        });
        s.route("POST", MAIN + "/App/Category", r -> {
            if (user(st, s(body(r), "cssuniquekey")) == null) return fail(401, "unknown user");
            JsonArray out = st.list("categories").deepCopy();
            for (JsonElement c : out)
                for (JsonElement m : c.getAsJsonObject().getAsJsonArray("merchants")) {
                    JsonObject x = m.getAsJsonObject(), t = o("name", s(x, "title").toLowerCase(), "navigationType", s(x, "title"), "isActive", true);
                    pick("name title description iconURL redirectURL order isActive navigationType", x, t).entrySet().forEach(e -> x.add(e.getKey(), e.getValue()));
                }
            return ok(out);
        });
        for (JsonElement e : st.list("homeSections")) {
            String id = s(e.getAsJsonObject(), "bannerID");
            if (!e.getAsJsonObject().has("items")) continue;
            s.route("GET", "/api/app/banner-item/" + id, r -> {
                JsonArray out = new JsonArray();
                find(st.list("homeSections"), "bannerID", id).getAsJsonArray("items")
                        .forEach(i -> out.add(pick("content imageURL redirectURL title header footer", i.getAsJsonObject())));
                return ok(out);
            });
        }
        s.route("POST", "/api/app/feedbacks", r -> {
            JsonObject b = body(r);
            if (s(b, "category").isBlank() || s(b, "content").isBlank()) return fail(400, "category and content are required");
            JsonObject f = pick("id category content createdBy", o("id", st.newId()), b);
            st.list("feedbacks").add(f);
            return ok(f);
        });
        s.route("GET", "/api/app/toop-products", r -> {
            if (r.q("PCategory").isBlank()) return fail(400, "PCategory is required");
            JsonArray out = new JsonArray();
            all(st.list("toopProducts"), p -> s(p, "PCategory").equalsIgnoreCase(r.q("PCategory"))).forEach(p -> out.add(pick("AcceptAmtDeno[]"
                    + " AcceptAmtDenoRM AcceptAmtMax AcceptAmtMin AcceptValue AcceptValueLength ID Name PCategory PCode PCountry Type imagepath", p, o("PCountry", "MY"))));
            return ok(out);
        });
        s.route("POST", "/api/app/toop-securepay", r -> {
            JsonObject b = body(r), p = find(st.list("toopProducts"), "ID", s(b, "prodID"));
            if (p == null) return fail(400, "unknown product");
            int amt = b.has("txtAmt") ? b.get("txtAmt").getAsInt() : 0;
            // A top-up's amount comes in ringgit, a bill's (the request naming an account) in sen: RM8 comes as 800.
            BigDecimal rm = BigDecimal.valueOf(amt, b.has("accNo") ? 2 : 0);
            JsonArray deno = p.getAsJsonArray("AcceptAmtDeno");
            boolean fits = deno.size() > 0 ? deno.contains(el(rm))
                    : rm.compareTo(new BigDecimal(s(p, "AcceptAmtMin"))) >= 0 && rm.compareTo(new BigDecimal(s(p, "AcceptAmtMax"))) <= 0;
            String account = b.has("accNo") ? s(b, "accNo") : s(b, "txtMobile");
            if (!fits || account.isEmpty() || account.equals("0")) return fail(400, "amount or account not accepted");
            String id = st.newId();
            st.list("toopOrders").add(o("order", id, "product", s(p, "Name"), "amount", rm, "account", account,
                    "buyerName", s(b, "buyerName"), "buyerEmail", s(b, "buyerEmail"), "buyerPhone", s(b, "buyerPhone"), "paid", false));
            return ok(o("redirectURL", "https://www.shop.example/securepay/pay?order=" + id));
        });
        s.route("GET", "/securepay/pay", r -> { // the gateway's page: it takes no payment here, so an order stays unpaid
            JsonObject x = find(st.list("toopOrders"), "order", r.q("order"));
            String t = x == null ? "Unknown order." : s(x, "product") + " RM" + s(x, "amount") + (x.get("paid").getAsBoolean() ? ": paid." : ": awaiting payment.");
            return new StubServer.Reply(x == null ? 404 : 200, "text/html; charset=utf-8", ("<html><body><p>" + t + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
        });
    }
}
