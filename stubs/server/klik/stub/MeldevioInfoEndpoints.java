// Stand-in backend: the older meldevio screens' remaining endpoints: language captions, meeting minutes (and their
// files), transaction history by months, reading one notification (main host), the payment status the receipt asks
// for (unpaid unless a test marks the payment paid in the store's "payments") and removing a linked property.
package klik.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.Map;

final class MeldevioInfoEndpoints implements StubServer.Area {
    static final String MAIN = "/mainapi-core/api", CSS = "/cssmainapi-core/api";

    @Override
    public void register(StubServer s) {
        if (!s.store.data.has("meldgzVisitorPasses")) s.store.seed("seed-meldgz.json");
        s.route("GET", MAIN + "/Caption/GetLanguage", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement l : s.store.list("meldgzLanguages")) {
                JsonObject o = new JsonObject();
                o.add("Language", l);
                out.add(o);
            }
            return StubServer.Reply.json(out);
        });
        for (JsonElement e : s.store.list("meldgzMeetingMinutes")) {
            String file = Store.str(e.getAsJsonObject().get("Filename"));
            ServiceRequestEndpoints.route(s, file.substring(file.indexOf("/cssfiles/")), ServiceRequestEndpoints.sample(file));
        }
        s.route("POST", CSS + "/MeetingMinute/GetMinutesList", r -> {
            JsonObject b = r.json(JsonObject.class);
            JsonObject login = VisitorPassEndpoints.login(s.store, Store.str(b.get("cssuserid")), Store.str(b.get("cssuniquekey")));
            JsonArray out = new JsonArray();
            if (login != null)
                for (JsonElement e : s.store.list("meldgzMeetingMinutes"))
                    if (Store.str(e.getAsJsonObject().get("Deptcode")).equals(Store.str(login.get("deptcode")))) out.add(e);
            return StubServer.Reply.json(out);
        });
        s.route("POST", CSS + "/AccountStatement/TransactionHistory", r -> {
            JsonObject b = r.json(JsonObject.class);
            String dept = Store.str(b.get("deptcode"));
            int months = Integer.parseInt(Store.str(b.get("monthview")));
            LocalDate end = LocalDate.parse(Store.str(s.store.data.get("meldgzStatementDate"))), start = end.minusMonths(months).plusDays(1);
            JsonArray monthList = new JsonArray();
            double due = 0;
            boolean known = false;
            for (JsonElement e : s.store.list("meldgzTransactions")) {
                JsonObject t = e.getAsJsonObject();
                if (!Store.str(t.get("deptcode")).equals(dept)) continue;
                known = true;
                LocalDate day = LocalDate.parse(Store.str(t.get("date")));
                if (day.isBefore(start) || day.isAfter(end)) continue;
                String name = day.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH));
                JsonObject month = null;
                for (JsonElement m : monthList)
                    if (Store.str(m.getAsJsonObject().get("monthname")).equals(name)) month = m.getAsJsonObject();
                if (month == null) {
                    month = new JsonObject();
                    month.addProperty("monthname", name);
                    month.add("MonthsDetails", new JsonArray());
                    monthList.add(month);
                }
                JsonObject row = new JsonObject();
                row.add("itemname", t.get("itemname"));
                row.add("amount", t.get("amount"));
                row.add("ownertenant", t.get("ownertenant"));
                month.getAsJsonArray("MonthsDetails").add(row);
                due += Double.parseDouble(Store.str(t.get("amount")));
            }
            JsonObject out = new JsonObject();
            out.addProperty("code", known ? "1" : "0");
            out.addProperty("errordscp", known ? "" : "No statement was found for this unit.");
            out.addProperty("startdate", start.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
            out.addProperty("enddate", end.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
            out.addProperty("currentoutstading", String.format(Locale.ENGLISH, "%.2f", due));
            out.add("Months", monthList);
            return StubServer.Reply.json(out);
        });
        s.route("POST", MAIN + "/eComNotification/UpdateNotificationByID", r -> {
            JsonObject n = Api.find(s.store.list("notifications"), "notificationid", r.q("notificationid"));
            if (n == null) return StubServer.Reply.json(Map.of("Code", "0", "Text", "Notification not found."));
            n.addProperty("Userread", "1");
            return StubServer.Reply.json(Map.of("Code", "1", "Text", "Notification read."));
        });
        s.route("GET", MAIN + "/AccountStatement/GetPaymentStatus", r -> {
            JsonObject pm = Api.find(s.store.list("payments"), "refNo", r.q("refno"));
            if (pm == null || !Store.str(pm.get("merchantCode")).equals(r.q("merchantcode")))
                return StubServer.Reply.json(Map.of("statuscode", "0", "statusdscp", "Payment not found."));
            if (!pm.get("paid").getAsBoolean()) return StubServer.Reply.json(Map.of("statuscode", "0", "statusdscp", "Payment not completed."));
            return StubServer.Reply.json(Map.of("statuscode", "1", "statusdscp", "Payment received."));
        });
        s.route("POST", CSS + "/CssEcomUser/DeleteUserProperty", r -> {
            JsonObject p = Api.find(s.store.list("properties"), "cssuserid", r.q("cssuserid"));
            if (p == null) return StubServer.Reply.json(Map.of("statuscode", "0", "statusdscp", "Property not found."));
            s.store.list("properties").remove(p);
            return StubServer.Reply.json(Map.of("statuscode", "1", "statusdscp", "The property was removed."));
        });
    }
}
