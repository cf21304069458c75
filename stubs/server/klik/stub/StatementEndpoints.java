// Stand-in backend: a unit's account statement, transaction history, outstanding bills, and the pay-now/payment-status
// pair of the payment gateway (a payment stays unpaid unless a test marks it "paid" in the store's "payments" itself).
package klik.stub;

import static klik.stub.Api.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class StatementEndpoints implements StubServer.Area {
    static final String A = CSS + "/AccountStatement/";

    static String money(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }

    static double bal(JsonObject bill) {
        return bill.get("balance").getAsDouble();
    }

    /** The unit's statement data (statement texts, history by month and date, bills), made empty for a unit that has none. */
    static JsonObject unit(Store st, JsonObject p) {
        JsonObject m = st.obj("statements");
        if (!m.has(s(p, "deptcode"))) m.add(s(p, "deptcode"), o("statement", new JsonObject(), "history", new JsonArray(), "bills", new JsonArray()));
        return m.getAsJsonObject(s(p, "deptcode"));
    }

    static double outstanding(JsonObject unit) {
        double t = 0;
        for (JsonElement b : unit.getAsJsonArray("bills")) t += bal(b.getAsJsonObject());
        return t;
    }

    static JsonObject line(JsonElement d, String keys) {
        JsonObject x = d.getAsJsonObject();
        return pick(keys, x, o("amountcolorcode", s(x, "debitcreditcolorcode"), "ownertenantcolorcode", "#1E88E5"));
    }

    static JsonObject err(String keys, String why) {
        return pick(keys, o("code", "0", "errordscp", why));
    }

    @Override
    public void register(StubServer s) {
        Store st = s.store;
        st.seed("seed-statement.json");
        s.route("POST", A + "AccountStatementList6", r -> {
            String keys = "code errordscp epaymentChannel description1 description2 description3 description4 description5 description2textcolorcode"
                    + " epaymentappweb epaymentappwebmsg paynowcolorcode paynowtextcode previousoutstanding currentoutstading Months[]";
            if (s(body(r), "connectionkey.cssuniquekey").isBlank()) return fail(400, "connectionkey is required");
            JsonObject p = ck(st, body(r));
            if (p == null) return ok(err(keys, NOPROP));
            JsonObject u = unit(st, p);
            JsonArray months = new JsonArray();
            for (JsonElement m : u.getAsJsonArray("history")) {
                JsonArray l = new JsonArray();
                for (JsonElement d : m.getAsJsonObject().getAsJsonArray("dates"))
                    d.getAsJsonObject().getAsJsonArray("monthdetails").forEach(x -> l.add(line(x, "itemname amount amountcolorcode ownertenant ownertenantcolorcode")));
                months.add(o("monthyearname", s(m.getAsJsonObject(), "monthname"), "MonthsDetails", l));
            }
            return ok(pick(keys, o("code", "1", "errordscp", "", "currentoutstading", money(outstanding(u)), "Months", months), u.getAsJsonObject("statement")));
        });
        s.route("POST", A + "TransactionHistoryV2", r -> {
            JsonObject b = body(r), p = ck(st, b);
            if (p == null) return ok(err("code errordscp currentoutstading startdatetoenddate Months[]", NOPROP));
            JsonObject u = unit(st, p);
            JsonArray months = new JsonArray(), h = u.getAsJsonArray("history");
            int n = Math.min(h.size(), s(b, "monthview").matches("\\d+") ? Integer.parseInt(s(b, "monthview")) : 12);
            for (int i = 0; i < n; i++) months.add(pick("monthname", h.get(i).getAsJsonObject()));
            String span = n == 0 ? "" : s(h.get(n - 1).getAsJsonObject(), "monthname") + " - " + s(h.get(0).getAsJsonObject(), "monthname");
            return ok(o("code", "1", "errordscp", "", "currentoutstading", money(outstanding(u)), "startdatetoenddate", span, "Months", months));
        });
        s.route("POST", A + "TransactionHistoryZoom", r -> {
            JsonObject b = body(r), p = ck(st, b);
            JsonObject m = p == null ? null : find(unit(st, p).getAsJsonArray("history"), "monthname", s(b, "monthyear"));
            if (m == null) return ok(err("code errordscp dateLists[]", p == null ? NOPROP : "No transactions in " + s(b, "monthyear") + "."));
            JsonArray dates = new JsonArray();
            for (JsonElement d : m.getAsJsonArray("dates")) {
                JsonArray l = new JsonArray();
                d.getAsJsonObject().getAsJsonArray("monthdetails").forEach(x -> l.add(line(x, "itemname amount ownertenant ownertenantcolorcode debitcreditcolorcode")));
                dates.add(o("date", s(d.getAsJsonObject(), "date"), "monthdetails", l));
            }
            return ok(o("code", "1", "errordscp", "", "dateLists", dates));
        });
        s.route("POST", A + "OnlinePaymentList4", r -> {
            String keys = "code errordscp epaymentChannel description1 description2 description3 description4 description5 description1color"
                    + " description1textcolor customeremail totalamount ListDetails[]";
            JsonObject p = prop(st, body(r));
            if (p == null) return ok(err(keys, NOPROP));
            JsonObject u = unit(st, p);
            JsonArray l = new JsonArray();
            for (JsonObject x : all(u.getAsJsonArray("bills"), x -> bal(x) > 0))
                l.add(o("glcode", s(x, "glcode"), "itemdscp", s(x, "itemdscp"), "balance", money(bal(x)), "willpay", false, "amountwillpay", bal(x)));
            return ok(pick(keys, o("code", "1", "errordscp", "", "epaymentChannel", s(u, "statement.epaymentChannel"), "description1", "Outstanding bills",
                    "description2", "Tick the bills to pay.", "description1color", "#FFF3E0", "description1textcolor", "#E65100",
                    "customeremail", s(user(st, s(p, "uniquekey")), "email"), "totalamount", money(outstanding(u)), "ListDetails", l)));
        });
        s.route("POST", A + "OnlinePaymentZoomListV2", r -> {
            String keys = "code errordscp description1 description2 description3 description4 glcodefullname ListPaymentDetails[]";
            JsonObject b = body(r), p = ck(st, b);
            JsonObject x = p == null ? null : find(unit(st, p).getAsJsonArray("bills"), "glcode", s(b, "glcode"));
            if (x == null) return ok(err(keys, p == null ? NOPROP : "Bill not found."));
            JsonArray l = new JsonArray(), d = new JsonArray();
            l.add(pick("datetrnx datedue itemdscp balance amount duedatetextcolor", o("balance", money(bal(x)), "duedatetextcolor", "#D32F2F"), x,
                    o("amount", money(bal(x)))));
            d.add(o("datetrnx", s(x, "datetrnx"), "ListDetails", l));
            return ok(pick(keys, o("code", "1", "errordscp", "", "description1", s(x, "itemdscp"), "description2", "Balance RM " + money(bal(x)),
                    "glcodefullname", s(x, "itemdscp"), "ListPaymentDetails", d)));
        });
        s.route("POST", A + "PayNow5", r -> {
            String keys = "code errordscp epaymentChannel PaymentData[]";
            JsonObject b = body(r), p = ck(st, b);
            if (s(b, "connectionkey.cssuniquekey").isBlank()) return fail(400, "connectionkey is required");
            if (p == null) return ok(err(keys, NOPROP));
            JsonObject u = unit(st, p);
            JsonArray pay = b.has("payList") && b.get("payList").isJsonArray() ? b.getAsJsonArray("payList") : new JsonArray();
            double total = 0;
            for (JsonElement e : pay) {
                JsonObject bill = find(u.getAsJsonArray("bills"), "glcode", s(e.getAsJsonObject(), "glcode"));
                double amt = s(e.getAsJsonObject(), "amountwillpay").isEmpty() ? 0 : e.getAsJsonObject().get("amountwillpay").getAsDouble();
                if (bill == null || amt <= 0 || amt > bal(bill) + 0.005) return ok(err(keys, "Invalid amount for " + s(e.getAsJsonObject(), "glcode") + "."));
                total += amt;
            }
            if (pay.size() == 0 || !s(b, "totalpayment").matches("[0-9.]+") || Math.abs(Double.parseDouble(s(b, "totalpayment")) - total) > 0.005)
                return ok(err(keys, "The total does not match the bills selected."));
            String id = st.newId(), ref = "KLK" + id, what = "Bills of " + s(p, "deptcode");
            JsonObject usr = user(st, s(p, "uniquekey"));
            st.list("payments").add(o("refNo", ref, "merchantCode", s(st.obj("merchant"), "merchantCode"), "amount", money(total),
                    "deptcode", s(p, "deptcode"), "payList", pay.deepCopy(), "paid", false, "applied", false));
            JsonArray data = new JsonArray();
            data.add(pick("merchantCode merchantKey paymentId refNo amount currency prodDscp userName userEmail userContact remark lang country"
                    + " backendUrl appDeeplink username password merchantId appName verificationKey orderID billDescription billName billEmail billMobile",
                    o("paymentId", id, "refNo", ref, "orderID", ref, "amount", money(total), "currency", "MYR", "lang", "en", "country", "MY",
                            "prodDscp", what, "billDescription", what, "userName", s(usr, "name"), "billName", s(usr, "name"),
                            "userEmail", s(b, "customeremail"), "billEmail", s(b, "customeremail"), "userContact", s(usr, "phone"),
                            "billMobile", s(usr, "phone")), st.obj("merchant")));
            return ok(o("code", "1", "errordscp", "", "epaymentChannel", s(u, "statement.epaymentChannel"), "PaymentData", data));
        });
        s.route("GET", A + "GetPaymentStatus", r -> {
            JsonObject pm = find(st.list("payments"), "refNo", r.q("refno"));
            if (pm == null || !s(pm, "merchantCode").equals(r.q("merchantcode"))) return ok(o("statuscode", "0", "statusdscp", "Payment not found."));
            if (!r.q("amount").matches("[0-9.]+") || Math.abs(Double.parseDouble(r.q("amount")) - Double.parseDouble(s(pm, "amount"))) > 0.005)
                return ok(o("statuscode", "0", "statusdscp", "The amount does not match the payment."));
            if (!pm.get("paid").getAsBoolean()) return ok(o("statuscode", "0", "statusdscp", "Payment not completed."));
            if (!pm.get("applied").getAsBoolean()) {
                JsonArray bills = st.obj("statements").getAsJsonObject(s(pm, "deptcode")).getAsJsonArray("bills");
                for (JsonElement e : pm.getAsJsonArray("payList")) {
                    JsonObject bill = find(bills, "glcode", s(e.getAsJsonObject(), "glcode"));
                    bill.addProperty("balance", bal(bill) - e.getAsJsonObject().get("amountwillpay").getAsDouble());
                }
                pm.addProperty("applied", true);
            }
            return ok(o("statuscode", "1", "statusdscp", "Payment of RM " + s(pm, "amount") + " received."));
        });
    }
}
