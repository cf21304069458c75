// Stand-in backend: forms to download, e-forms (their fields), submitting a filled e-form (multipart) and the submissions.
package klik.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import static klik.stub.CommitteeEndpoints.body;
import static klik.stub.Store.str;

final class FormEndpoints implements StubServer.Area {
    static final String API = "/cssmainapi-core/api/eForm/";

    @Override
    public void register(StubServer s) {
        s.store.seed("seed-forms.json");
        JsonObject f = s.store.obj("eforms");
        CommitteeEndpoints.serve(s, "/files/forms/renovation.pdf", "community-document.pdf");
        CommitteeEndpoints.serve(s, "/files/forms/terms.pdf", "community-document.pdf");
        s.route("POST", API + "GetFormDownloadList_V2", r -> {
            JsonObject p = Api.prop(s.store, body(r));
            JsonObject byDb = f.getAsJsonObject("downloads");
            return StubServer.Reply.json(p == null || !byDb.has(Api.s(p, "database")) ? new JsonArray() : byDb.getAsJsonArray(Api.s(p, "database")));
        });
        s.route("POST", API + "GetFormList", r -> {
            JsonObject b = body(r);
            JsonArray out = new JsonArray();
            for (JsonElement e : CommitteeEndpoints.where(f.getAsJsonArray("forms"), "database", str(b.getAsJsonObject("connection").get("dbname")))) {
                JsonObject one = new JsonObject();
                one.addProperty("deptcode", str(b.get("Deptcode")));
                one.addProperty("formname", str(e.getAsJsonObject().get("formname")));
                one.addProperty("errormessage", "");
                out.add(one);
            }
            return StubServer.Reply.json(out);
        });
        s.route("POST", API + "GetFormByID", r -> {
            JsonObject b = body(r), out = new JsonObject();
            JsonArray form = CommitteeEndpoints.where(f.getAsJsonArray("forms"), "database", str(b.getAsJsonObject("connection").get("dbname")), "formname", str(b.get("Formname")));
            out.add("FormData", form.size() == 0 ? new JsonArray() : form.get(0).getAsJsonObject().getAsJsonArray("FormData"));
            return StubServer.Reply.json(out);
        });
        s.route("POST", API + "SubmitForm", r -> {
            Map<String, String> fields = new TreeMap<>();
            JsonArray files = new JsonArray();
            multipart(r, fields, files);
            JsonArray form = CommitteeEndpoints.where(f.getAsJsonArray("forms"), "database", r.q("connection.dbname"), "formname", r.q("Formname"));
            if (form.size() == 0) return StubServer.Reply.json(Map.of("Code", "-1", "Text", "No such form."));
            JsonArray data = new JsonArray();
            for (int i = 0; fields.containsKey("FormSubmissionList[" + i + "].itemno"); i++) {
                JsonObject row = new JsonObject();
                String at = "FormSubmissionList[" + i + "].";
                row.addProperty("Itemno", fields.get(at + "itemno"));
                row.addProperty("Columnname", fields.get(at + "columnname"));
                row.addProperty("Datatype", fields.get(at + "datatype"));
                row.addProperty("Mandatory", fields.get(at + "mandatory"));
                row.addProperty("Dropdownlist", fields.get(at + "dropdownlist"));
                row.addProperty("DdlGroupname", fields.get(at + "ddlGroupname"));
                row.addProperty("FormValue", fields.getOrDefault(at + "formValue", ""));
                data.add(row);
            }
            String id = s.store.newId();
            JsonObject sub = new JsonObject();
            sub.addProperty("Itemid", id);
            sub.addProperty("Deptcode", r.q("Deptcode"));
            sub.addProperty("Partyid", r.q("Partyid"));
            sub.addProperty("Contactid", r.q("Contactid"));
            sub.addProperty("Lotno", r.q("Logincode"));
            sub.addProperty("Docno", "EF-" + id);
            sub.addProperty("Dateentry", LocalDateTime.now().withNano(0).toString());
            sub.addProperty("Taskid", "T" + id);
            sub.addProperty("Status", "N");
            sub.addProperty("Statuscolorcode", "#FB8C00");
            sub.addProperty("StatusDscp", "Submitted");
            sub.addProperty("Eventtype", "EFORM");
            sub.addProperty("Eventdscp", r.q("Formname"));
            sub.addProperty("Formname", r.q("Formname"));
            sub.addProperty("errormessage", "");
            sub.add("AttachmentLists", files);
            sub.add("FormData", data);
            f.getAsJsonArray("submissions").add(sub);
            return StubServer.Reply.json(Map.of("Code", "200", "Text", "Your form has been submitted."));
        });
        s.route("POST", API + "ViewFormListSubmission", r -> {
            JsonObject b = body(r);
            Map<String, JsonArray> byDay = new LinkedHashMap<>();
            for (JsonElement e : CommitteeEndpoints.where(f.getAsJsonArray("submissions"), "Deptcode", str(b.get("deptcode")), "Partyid", str(b.get("partyid")))) {
                JsonObject sub = e.getAsJsonObject(), row = new JsonObject();
                for (String k : new String[]{"Itemid", "Deptcode", "Partyid", "Contactid", "Lotno", "Docno", "Dateentry", "Taskid", "Status", "Statuscolorcode", "StatusDscp", "Eventtype", "Eventdscp"})
                    row.add(k, sub.get(k));
                byDay.computeIfAbsent(str(sub.get("Dateentry")).substring(0, 10), k -> new JsonArray()).add(row);
            }
            JsonArray out = new JsonArray();
            byDay.forEach((day, list) -> {
                JsonObject g = new JsonObject();
                g.addProperty("Dateentry", LocalDate.parse(day).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
                g.addProperty("errormessage", "");
                g.add("Lists", list);
                out.add(g);
            });
            return StubServer.Reply.json(out);
        });
        s.route("POST", API + "ViewFormListSubmissionByID", r -> {
            JsonObject b = body(r);
            JsonArray one = CommitteeEndpoints.where(f.getAsJsonArray("submissions"), "Deptcode", str(b.get("deptcode")), "Taskid", str(b.get("taskid")));
            return one.size() == 0 ? StubServer.Reply.json(Map.of("errormessage", "No such submission.")) : StubServer.Reply.json(one.get(0));
        });
    }

    /** Reads a multipart/form-data body: text fields into fields, and each file part's name into files as {FileName}. */
    static void multipart(StubServer.Request r, Map<String, String> fields, JsonArray files) {
        String type = r.header("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String all = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split), value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            if (file.find()) {
                JsonObject one = new JsonObject();
                one.addProperty("FileName", "https://prop.backend.example/files/forms/uploads/" + file.group(1));
                files.add(one);
            } else {
                fields.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }
}
