// Stand-in backend: the older meldevio bank-in slip screens (a unit's slips by filter and one slip, on the same slips the
// newer screens and SubmitBankInSlip use) and the slip files they name.
package klik.stub;

import static klik.stub.Api.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

final class MeldevioSlipsEndpoints implements StubServer.Area {
    static final String B = CSS + "/BankinSlip/", FILES = "https://prop.backend.example/files/";

    /** "dd/MM/yyyy" as the older screens read dates: "yyyy-MM-ddT00:00:00". */
    static String iso(String d) {
        String[] p = d.split("/");
        return p.length == 3 ? p[2] + "-" + p[1] + "-" + p[0] + "T00:00:00" : d;
    }

    @Override
    public void register(StubServer s) {
        Store st = s.store;
        st.seed("seed-meldaf.json");
        for (Map.Entry<String, JsonElement> f : st.obj("meldafFiles").entrySet()) {
            byte[] data = Base64.getDecoder().decode(f.getValue().getAsString());
            String type = f.getKey().endsWith(".pdf") ? "application/pdf" : "image/png";
            s.route("GET", "/files/" + f.getKey(), r -> new StubServer.Reply(200, type, data));
        }
        s.route("POST", B + "BankInSlipView_V2", r -> {
            JsonObject b = body(r), p = ck(st, b);
            boolean history = "HISTORY".equalsIgnoreCase(s(b, "filterrequest"));
            Map<String, JsonArray> byDate = new LinkedHashMap<>();
            if (p != null)
                for (JsonElement e : unitList(st, "slips", s(p, "deptcode"))) {
                    JsonObject x = BankInSlipEndpoints.shown(e.getAsJsonObject());
                    if ("Pending".equals(s(x, "status")) == history) continue;
                    byDate.computeIfAbsent(iso(s(x, "dateentry")), d -> new JsonArray()).add(o("Itemid", s(x, "itemid"), "Docno", s(x, "docno"),
                            "Dateentry", iso(s(x, "dateentry")), "Taskid", s(x, "taskid"), "Eventdscp", s(x, "eventdscp"), "Status", s(x, "status"),
                            "StatusDscp", s(x, "statusDscp"), "Statuscolorcode", s(x, "statuscolorcode")));
                }
            JsonArray out = new JsonArray();
            byDate.forEach((d, l) -> out.add(o("Date", d, "Lists", l)));
            return ok(out);
        });
        s.route("POST", B + "BankInSlipViewByID_V2", r -> {
            JsonObject b = body(r), pj = project(st, s(b, "myconnection.dbname"));
            JsonObject x = PropertyEndpoints.resident(pj, s(b, "Deptcode")) == null ? null
                    : find(unitList(st, "slips", s(b, "Deptcode")), "itemid", s(b, "Itemid"));
            if (x == null || !s(x, "taskid").equals(s(b, "Taskid"))) return ok(o("Itemid", ""));
            JsonObject v = BankInSlipEndpoints.shown(x);
            JsonArray files = new JsonArray();
            x.getAsJsonArray("files").forEach(f -> files.add(o("FileName", FILES + f.getAsString())));
            return ok(o("Itemid", s(v, "itemid"), "Docno", s(v, "docno"), "Dateentry", iso(s(v, "dateentry")), "Taskid", s(v, "taskid"),
                    "Status", s(v, "status"), "StatusDscp", s(v, "statusDscp"), "Eventdscp", s(v, "eventdscp"), "Bankinfo", s(v, "bankinfo"),
                    "Amount", s(v, "amount"), "Remarks", s(v, "remarks"), "Lists", files));
        });
    }
}
