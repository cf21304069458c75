// Stand-in backend: a unit's account statement, transaction history, outstanding bills, and the pay-now/payment-status
// pair of the payment gateway (a payment stays unpaid unless a test marks it "paid" in the store itself).
package klik.stub;

import static klik.stub.Api.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class StatementEndpoints implements StubServer.Area {
    static final String A = CSS + "/AccountStatement/";

    static String money(double v) {
        return String.format("%.2f", v);
    }

    /** The unit's statement data, made empty for a unit that has none yet. */
    static JsonObject unit(Store st, JsonObject p) {
        JsonObject m = st.obj("statements");
        if (!m.has(s(p, "deptcode")))
            m.add(s(p, "deptcode"), o("statement", o("Months", new JsonArray()), "history", new JsonArray(), "bills", new JsonArray()));
        return m.getAsJsonObject(s(p, "deptcode"));
    }

    static JsonArray list(JsonObject unit, String name) {
        return unit.getAsJsonArray(name);
    }

    static double outstanding(JsonObject unit) {
        double t = 0;
        for (JsonElement b : list(unit, "bills")) t += b.getAsJsonObject().get("balance").getAsDouble();
        return t;
    }

    static JsonObject nope(String keys) {
        return pick(keys, o("code", "0", "errordscp", "Property not found."));
    }

    @Override
    public void register(StubServer s) {
        Store st = s.store;
        st.seed("seed-statement.json");
        s.route("POST", A + "AccountStatementList6", r -> {
            String keys = "code errordscp epaymentChannel description1 description2 description3 description4 description5 description2textcolorcode"
                    + " epaymentappweb epaymentappwebmsg paynowcolorcode paynowtextcode previousoutstanding currentoutstading Months[]";
            JsonObject p = prop(st, body(r).getAsJsonObject("connectionkey"));
            if (p == null) return ok(nope(keys));
            JsonObject u = unit(st, p);
            return ok(pick(keys, o("code", "1", "errordscp", "", "currentoutstading", money(outstanding(u))), u.getAsJsonObject("statement")));
        });
        s.route("POST", A + "TransactionHistoryV2", r -> {
            JsonObject b = body(r), p = prop(st, b.getAsJsonObject("connectionkey"));
            if (p == null) return ok(nope("code errordscp currentoutstading startdatetoenddate Months[]"));
            JsonObject u = unit(st, p);
            JsonArray months = new JsonArray(), h = list(u, "history");
            int n = Math.min(h.size(), s(b, "monthview").matches("\\d+") ? Integer.parseInt(s(b, "monthview")) : 12);
            for (int i = 0; i < n; i++) months.add(pick("monthname", h.get(i).getAsJsonObject()));
            String span = n == 0 ? "" : s(h.get(n - 1).getAsJsonObject(), "monthname") + " - " + s(h.get(0).getAsJsonObject(), "monthname");
            return ok(o("code", "1", "errordscp", "", "currentoutstading", money(outstanding(u)), "startdatetoenddate", span, "Months", months));
        });
        s.route("POST", A + "TransactionHistoryZoom", r -> {
            JsonObject b = body(r), p = prop(st, b.getAsJsonObject("connectionkey"));
            if (p == null) return ok(nope("code errordscp dateLists[]"));
            JsonObject m = find(list(unit(st, p), "history"), "monthname", s(b, "monthyear"));
            if (m == null) return ok(o("code", "0", "errordscp", "No transactions for " + s(b, "monthyear") + ".", "dateLists", new JsonArray()));
            return ok(o("code", "1", "errordscp", "", "dateLists", m.get("dates").deepCopy()));
        });
        s.route("POST", A + "OnlinePaymentList4", r -> {
            JsonObject b = body(r), p = prop(st, b);
            String keys = "code errordscp epaymentChannel description1 description2 description3 description4 description5 description1color"
                    + " description1textcolor customeremail totalamount ListDetails[]";
            if (p == null) return ok(nope(keys));
            JsonObject u = unit(st, p);
            JsonArray l = new JsonArray();
            for (JsonObject x : all(list(u, "bills"), x -> x.get("balance").getAsDouble() > 0))
                l.add(o("glcode", s(x, "glcode"), "itemdscp", s(x, "itemdscp"), "balance", money(x.get("balance").getAsDouble()),
                        "willpay", false, "amountwillpay", x.get("balance").getAsDouble()));
            return ok(pick(keys, o("code", "1", "errordscp", "", "epaymentChannel", s(u, "statement.epaymentChannel"),
                    "description1", "Outstanding bills", "description2", "Tick the bills to pay.", "description1color", "#FFF3E0",
                    "description1textcolor", "#E65100", "customeremail", s(user(st, s(p, "uniquekey")), "email"),
                    "totalamount", money(outstanding(u)), "ListDetails", l)));
        });
        s.route("POST", A + "OnlinePaymentZoomListV2", r -> {
            JsonObject b = body(r), p = prop(st, b.getAsJsonObject("connectionkey"));
            String keys = "code errordscp description1 description2 description3 description4 glcodefullname ListPaymentDetails[]";
            if (p == null) return ok(nope(keys));
            JsonObject bill = find(list(unit(st, p), "bills"), "glcode", s(b, "glcode"));
            if (bill == null) return ok(pick(keys, o("code", "0", "errordscp", "Bill not found.")));
            return ok(pick(keys, o("code", "1", "errordscp", "", "description1", s(bill, "itemdscp"), "description2", "Balance RM "
                    + money(bill.get("balance").getAsDouble()), "glcodefullname", s(bill, "itemdscp"), "ListPaymentDetails", bill.get("details").deepCopy())));
        });
        s.route("POST", A + "PayNow5", r -> {
            JsonObject b = body(r), p = prop(st, b.getAsJsonObject("connectionkey"));
            String keys = "code errordscp epaymentChannel PaymentData[]";
            if (p == null) return ok(nope(keys));
            JsonObject u = unit(st, p);
            JsonArray pay = b.has("payList") && b.get("payList").isJsonArray() ? b.getAsJsonArray("payList") : new JsonArray();
            double total = 0;
            for (JsonElement e : pay) {
                JsonObject bill = find(list(u, "bills"), "glcode", s(e.getAsJsonObject(), "glcode"));
                double amt = e.getAsJsonObject().has("amountwillpay") ? e.getAsJsonObject().get("amountwillpay").getAsDouble() : 0;
                if (bill == null || amt <= 0 || amt > bill.get("balance").getAsDouble() + 0.005)
                    return ok(pick(keys, o("code", "0", "errordscp", "Invalid amount for " + s(e.getAsJsonObject(), "glcode") + ".")));
                total += amt;
            }
            double asked = s(b, "totalpayment").matches("[0-9.]+") ? Double.parseDouble(s(b, "totalpayment")) : -1;
            if (pay.size() == 0 || Math.abs(asked - total) > 0.005)
                return ok(pick(keys, o("code", "0", "errordscp", "The total does not match the bills selected.")));
            String id = st.newId(), ref = "KLK" + id;
            JsonObject m = st.obj("merchant"), usr = user(st, s(p, "uniquekey"));
            st.list("payments").add(o("refNo", ref, "merchantCode", s(m, "merchantCode"), "amount", money(total), "deptcode", s(p, "deptcode"),
                    "payList", pay.deepCopy(), "paid", false, "applied", false));
            JsonObject data = pick("merchantCode merchantKey paymentId refNo amount currency prodDscp userName userEmail userContact remark lang country"
                    + " backendUrl appDeeplink username password merchantId appName verificationKey orderID billDescription billName billEmail billMobile",
                    o("paymentId", id, "refNo", ref, "orderID", ref, "amount", money(total), "currency", "MYR", "lang", "en", "country", "MY",
                            "prodDscp", "Bills of " + s(p, "deptcode"), "billDescription", "Bills of " + s(p, "deptcode"), "remark", "",
                            "userName", s(usr, "name"), "billName", s(usr, "name"), "userEmail", s(b, "customeremail"),
                            "billEmail", s(b, "customeremail"), "userContact", s(usr, "phone"), "billMobile", s(usr, "phone")), m);
            JsonArray list = new JsonArray();
            list.add(data);
            return ok(o("code", "1", "errordscp", "", "epaymentChannel", s(u, "statement.epaymentChannel"), "PaymentData", list));
        });
        s.route("GET", A + "GetPaymentStatus", r -> {
            JsonObject pm = find(st.list("payments"), "refNo", r.q("refno"));
            if (pm == null || !s(pm, "merchantCode").equals(r.q("merchantcode")))
                return ok(o("statuscode", "0", "statusdscp", "Payment not found."));
            if (!r.q("amount").matches("[0-9.]+") || Math.abs(Double.parseDouble(r.q("amount")) - Double.parseDouble(s(pm, "amount"))) > 0.005)
                return ok(o("statuscode", "0", "statusdscp", "The amount does not match the payment."));
            if (!pm.get("paid").getAsBoolean()) return ok(o("statuscode", "0", "statusdscp", "Payment not completed."));
            if (!pm.get("applied").getAsBoolean()) {
                JsonArray bills = st.obj("statements").getAsJsonObject(s(pm, "deptcode")).getAsJsonArray("bills");
                for (JsonElement e : pm.getAsJsonArray("payList")) {
                    JsonObject bill = find(bills, "glcode", s(e.getAsJsonObject(), "glcode"));
                    bill.addProperty("balance", bill.get("balance").getAsDouble() - e.getAsJsonObject().get("amountwillpay").getAsDouble());
                }
                pm.addProperty("applied", true);
            }
            return ok(o("statuscode", "1", "statusdscp", "Payment of RM " + s(pm, "amount") + " received."));
        });
    }
}
