// Stand-in backend: a unit's bank-in slips (in progress and history, one by id), submitting one with its files (kept and served), the bank list.
package klik.stub;

import static klik.stub.Api.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;

final class BankInSlipEndpoints implements StubServer.Area {
    static final String B = CSS + "/BankinSlip/";

    /** A slip with the texts and colours of its status. */
    static JsonObject shown(JsonObject x) {
        String st = s(x, "status");
        boolean wait = st.equals("Pending"), yes = st.equals("Approved");
        return pick("itemid dateentry docno taskid refno status statusDscp eventdscp bankinfo amount remarks lotno statuscolorcode"
                + " statusbackgroundcolorcode description1 description2 description3", x, o("statusDscp", wait ? "Pending review" : st,
                "statuscolorcode", wait ? "#E65100" : yes ? "#2E7D32" : "#C62828", "statusbackgroundcolorcode", wait ? "#FFF3E0" : yes ? "#E8F5E9" : "#FFEBEE",
                "description1", "RM " + s(x, "amount"), "description2", s(x, "bankinfo"), "description3", s(x, "remarks")));
    }

    @Override
    public void register(StubServer s) {
        Store st = s.store;
        st.seed("seed-bankinslip.json");
        s.route("POST", B + "BankInSlipView_V3", r -> {
            JsonObject p = prop(st, body(r));
            JsonObject out = o("errorstatus", p == null ? "0" : "1", "errormessage", p == null ? NOPROP : "",
                    "description1", "Submit Bank-in Slip", "description1textcolor", "#FFFFFF", "description1backgroundcolor", "#1E88E5",
                    "description2", "Slips are reviewed within 3 working days.", "description2textcolor", "#616161");
            JsonArray now = new JsonArray(), done = new JsonArray();
            if (p != null) unitList(st, "slips", s(p, "deptcode")).forEach(e -> ("Pending".equals(s(e.getAsJsonObject(), "status")) ? now : done)
                    .add(pick("itemid dateentry docno taskid description1 description2 description3 status statuscolorcode statusbackgroundcolorcode"
                            + " statusDscp", shown(e.getAsJsonObject()))));
            out.add("inprogress", now);
            out.add("history", done);
            return ok(out);
        });
        s.route("POST", B + "BankInSlipViewByID_v3", r -> {
            JsonObject b = body(r), pj = project(st, s(b, "myconnection.dbname"));
            JsonObject x = PropertyEndpoints.resident(pj, s(b, "deptcode")) == null ? null
                    : find(unitList(st, "slips", s(b, "deptcode")), "itemid", s(b, "itemid"));
            if (x == null) return fail(404, "slip not found");
            JsonObject out = new JsonObject();
            shown(x).entrySet().forEach(e -> out.add(e.getKey().matches("status|itemid|docno|dateentry|taskid|refno|statusDscp|eventdscp|bankinfo|amount|remarks")
                    ? e.getKey().substring(0, 1).toUpperCase() + e.getKey().substring(1) : e.getKey(), e.getValue()));
            JsonArray files = new JsonArray();
            x.getAsJsonArray("files").forEach(f -> files.add(o("FileName", MeldevioSlipsEndpoints.FILES + f.getAsString())));
            out.add("Lists", files);
            return ok(out);
        });
        s.route("POST", B + "SubmitBankInSlip", r -> {
            JsonObject res = PropertyEndpoints.resident(project(st, r.q("myconnection.dbname")), r.q("Deptcode"));
            if (res == null || !s(res, "username").equals(r.q("Logincode"))) return ok(o("Code", "0", "MessageHeader", "Error", "Text", NOPROP));
            Map<String, byte[]> parts = new LinkedHashMap<>();
            Map<String, String> names = new LinkedHashMap<>();
            ServiceRequestEndpoints.parse(r, parts, names);
            JsonArray files = new JsonArray();
            names.values().forEach(files::add);
            if (!r.q("Amount").matches("[0-9]+(\\.[0-9]{1,2})?") || Double.parseDouble(r.q("Amount")) <= 0 || r.q("Bankinfo").isBlank() || files.size() == 0)
                return ok(o("Code", "0", "MessageHeader", "Error", "Text", "Amount, bank and at least one slip file are required."));
            String id = st.newId();
            unitList(st, "slips", r.q("Deptcode")).add(o("itemid", id, "dateentry", LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")),
                    "docno", "BIS-" + id, "taskid", "T" + id, "refno", "", "status", "Pending", "eventdscp", "Submitted by resident",
                    "bankinfo", r.q("Bankinfo"), "amount", String.format(java.util.Locale.ROOT, "%.2f", Double.parseDouble(r.q("Amount"))), "remarks", r.q("Remarks"),
                    "lotno", r.q("Lotno"), "files", files));
            // The slip's files are kept, served where the slip screens open them (MeldevioSlipsEndpoints.FILES).
            names.forEach((key, name) -> ServiceRequestEndpoints.route(s, "/files/" + name, parts.get(key)));
            return ok(o("Code", "1", "MessageHeader", "Submitted", "Text", "Your bank-in slip BIS-" + id + " was submitted."));
        });
        // No screen calls the bank list (its Retrofit method has no caller); this path is the stand-in's own.
        s.route("GET", B + "BankInSlipInfoList", r -> ok(st.list("banks")));
    }
}
