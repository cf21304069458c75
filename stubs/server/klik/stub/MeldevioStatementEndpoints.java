// Stand-in backend: the older meldevio statement and bill-payment screens (statement by month, payable items, one item's
// breakdown, PayNow3 for the iPay88 page), on the same statement data and payments the newer screens use. A payment starts unpaid.
package klik.stub;

import static klik.stub.Api.*;
import static klik.stub.StatementEndpoints.bal;
import static klik.stub.StatementEndpoints.money;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class MeldevioStatementEndpoints implements StubServer.Area {
    static final String A = CSS + "/AccountStatement/";

    /** The statement data of the unit a request's myconnection and deptcode name, or null. */
    static JsonObject unit(Store st, JsonObject b) {
        JsonObject res = PropertyEndpoints.resident(project(st, s(b, "myconnection.dbname")), s(b, "deptcode"));
        return res == null || !s(res, "username").equals(s(b, "username")) ? null : StatementEndpoints.unit(st, o("deptcode", s(b, "deptcode")));
    }

    @Override
    public void register(StubServer s) {
        Store st = s.store;
        s.route("POST", A + "AccountStatementList4", r -> {
            JsonObject p = ck(st, body(r));
            if (p == null) return ok(o("code", "0", "errordscp", NOPROP));
            JsonObject u = StatementEndpoints.unit(st, p);
            JsonArray months = new JsonArray();
            for (JsonElement m : u.getAsJsonArray("history")) {
                JsonArray l = new JsonArray();
                double inMonth = 0;
                for (JsonElement d : m.getAsJsonObject().getAsJsonArray("dates"))
                    for (JsonElement x : d.getAsJsonObject().getAsJsonArray("monthdetails")) {
                        l.add(pick("itemname amount ownertenant", x.getAsJsonObject()));
                        inMonth += Double.parseDouble(s(x.getAsJsonObject(), "amount"));
                    }
                months.add(o("monthname", s(m.getAsJsonObject(), "monthname"), "outstandinginmonth", money(inMonth), "MonthsDetails", l));
            }
            return ok(o("code", "1", "errordscp", "", "ipayappweb", s(u, "statement.ipayappweb").isEmpty() ? "true" : s(u, "statement.ipayappweb"), "paynowcolorcode", s(u, "statement.paynowcolorcode"),
                    "previousoutstanding", s(u, "statement.previousoutstanding"), "currentoutstading", money(StatementEndpoints.outstanding(u)), "Months", months));
        });
        s.route("POST", A + "OnlinePaymentList2", r -> {
            JsonObject b = body(r), u = unit(st, b);
            if (u == null) return ok(o("code", "0", "errordscp", NOPROP));
            JsonArray l = new JsonArray();
            for (JsonObject x : all(u.getAsJsonArray("bills"), x -> bal(x) > 0))
                l.add(o("glcode", s(x, "glcode"), "itemdscp", s(x, "itemdscp"), "balance", money(bal(x))));
            return ok(o("code", "1", "errordscp", "", "customeremail", "", "totalamount", money(StatementEndpoints.outstanding(u)), "ListDetails", l));
        });
        s.route("POST", A + "OnlinePaymentZoomList", r -> {
            JsonObject b = body(r), u = unit(st, b);
            JsonObject x = u == null ? null : find(u.getAsJsonArray("bills"), "glcode", s(b, "glcode"));
            if (x == null) return ok(o("code", "0", "errordscp", u == null ? NOPROP : "Bill not found."));
            JsonArray l = new JsonArray();
            l.add(o("datetrnx", s(x, "datetrnx"), "datedue", s(x, "datedue"), "itemdscp", s(x, "itemdscp"), "balance", money(bal(x)), "amount", money(bal(x))));
            return ok(o("code", "1", "errordscp", "", "glcodefullname", s(x, "itemdscp"), "ListDetails", l));
        });
        s.route("POST", A + "PayNow3", r -> {
            JsonObject b = body(r), u = unit(st, b);
            if (u == null) return ok(o("code", "0", "errordscp", NOPROP));
            JsonArray pay = b.has("payList") && b.get("payList").isJsonArray() ? b.getAsJsonArray("payList") : new JsonArray();
            double total = 0;
            JsonArray chosen = new JsonArray();
            for (JsonElement e : pay) {
                if (e.getAsJsonObject().size() == 0) continue; // an unticked row is sent as {}
                chosen.add(e);
                JsonObject bill = find(u.getAsJsonArray("bills"), "glcode", s(e.getAsJsonObject(), "glcode"));
                String amt = s(e.getAsJsonObject(), "amountwillpay");
                if (bill == null || !amt.matches("[0-9.]+") || Double.parseDouble(amt) <= 0 || Double.parseDouble(amt) > bal(bill) + 0.005)
                    return ok(o("code", "0", "errordscp", "Invalid amount for " + s(e.getAsJsonObject(), "glcode") + "."));
                total += Double.parseDouble(amt);
            }
            if (chosen.size() == 0 || !s(b, "totalpayment").matches("[0-9.]+") || Math.abs(Double.parseDouble(s(b, "totalpayment")) - total) > 0.005)
                return ok(o("code", "0", "errordscp", "The total does not match the items selected."));
            String id = st.newId(), ref = "KLK" + id;
            JsonObject m = st.obj("merchant");
            st.list("payments").add(o("refNo", ref, "merchantCode", s(m, "merchantCode"), "amount", money(total), "deptcode", s(b, "deptcode"),
                    "payList", chosen.deepCopy(), "paid", false, "applied", false));
            return ok(o("code", "1", "errordscp", "", "appmerchantkey", s(m, "merchantKey"), "appmerchantcode", s(m, "merchantCode"), "refno", ref,
                    "trnxid", id, "sharekey", "", "responseurl", "https://prop.backend.example/payment/response", "backendurl", s(m, "backendUrl"),
                    "phoneno", "", "ecomservername", s(b, "myconnection.servername"), "ecomdatabasename", s(b, "myconnection.dbname"), "currency", "MYR",
                    "proddscp", "Bills of " + s(b, "deptcode"), "customername", s(b, "username")));
        });
    }
}
