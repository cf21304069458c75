// Stand-in backend: the older meldevio bank-in slip screens (list by filter, one slip, multipart submit) and the files they name.
package klik.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MeldevioSlipsEndpoints implements StubServer.Area {
    static final String API = "/cssmainapi-core/api/BankinSlip/";
    static final String FILES_HOST = "https://prop.backend.example";

    @Override
    public void register(StubServer s) {
        s.store.seed("seed-meldaf.json");
        // the files the seed names: served at their own paths
        for (Map.Entry<String, JsonElement> f : s.store.obj("meldafFiles").entrySet())
            serveFile(s, f.getKey(), Base64.getDecoder().decode(f.getValue().getAsString()));

        s.route("POST", API + "BankInSlipView_V2", r -> {
            JsonObject body = JsonParser.parseString(r.text()).getAsJsonObject();
            JsonObject user = user(s.store, Store.str(body.getAsJsonObject("connectionkey").get("cssuniquekey")));
            boolean history = "HISTORY".equalsIgnoreCase(Store.str(body.get("filterrequest")));
            Map<String, JsonArray> byDate = new LinkedHashMap<>();
            List<JsonObject> slips = new ArrayList<>();
            if (user != null)
                for (JsonElement e : s.store.list("bankinslips")) {
                    JsonObject slip = e.getAsJsonObject();
                    if (!ownedBy(slip, user) || closed(slip) != history) continue;
                    slips.add(slip);
                }
            slips.sort((a, b) -> Store.str(b.get("Dateentry")).compareTo(Store.str(a.get("Dateentry"))));
            for (JsonObject slip : slips) {
                String day = Store.str(slip.get("Dateentry")).substring(0, 10) + "T00:00:00";
                JsonObject item = new JsonObject();
                for (String k : new String[]{"Itemid", "Docno", "Dateentry", "Taskid", "Eventdscp", "Status", "StatusDscp", "Statuscolorcode"})
                    item.add(k, slip.get(k));
                byDate.computeIfAbsent(day, d -> new JsonArray()).add(item);
            }
            JsonArray out = new JsonArray();
            byDate.forEach((day, list) -> {
                JsonObject group = new JsonObject();
                group.addProperty("Date", day);
                group.add("Lists", list);
                out.add(group);
            });
            return StubServer.Reply.json(out);
        });

        s.route("POST", API + "BankInSlipViewByID_V2", r -> {
            JsonObject body = JsonParser.parseString(r.text()).getAsJsonObject();
            String id = Store.str(body.get("Itemid"));
            for (JsonElement e : s.store.list("bankinslips")) {
                JsonObject slip = e.getAsJsonObject();
                if (!Store.str(slip.get("Itemid")).equals(id) || !Store.str(slip.get("Taskid")).equals(Store.str(body.get("Taskid")))) continue;
                JsonObject out = slip.deepCopy();
                out.remove("files");
                JsonArray lists = new JsonArray();
                for (JsonElement f : slip.getAsJsonArray("files")) {
                    JsonObject file = new JsonObject();
                    file.add("FileName", f);
                    lists.add(file);
                }
                out.add("Lists", lists);
                return StubServer.Reply.json(out);
            }
            JsonObject none = new JsonObject();
            none.addProperty("Itemid", "");
            return StubServer.Reply.json(none);
        });

        s.route("POST", API + "SubmitBankInSlip", r -> {
            Map<String, Object> reply = new LinkedHashMap<>();
            List<Part> parts = parts(r);
            if (parts.isEmpty() || r.q("Amount").isEmpty() || r.q("Bankinfo").isEmpty()) {
                reply.put("Code", "0");
                reply.put("Text", "Please attach at least one document and fill in the bank and amount.");
                return StubServer.Reply.json(reply);
            }
            String id = s.store.newId();
            JsonObject slip = new JsonObject();
            slip.addProperty("Itemid", id);
            slip.addProperty("Docno", "BIS-" + id);
            slip.addProperty("Dateentry", LocalDateTime.now().withNano(0).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
            slip.addProperty("Taskid", s.store.newId());
            slip.addProperty("Eventdscp", "Bank-In Slip");
            slip.addProperty("Status", "N");
            slip.addProperty("StatusDscp", "Submitted");
            slip.addProperty("Statuscolorcode", "#1976D2");
            slip.addProperty("Deptcode", r.q("Deptcode"));
            slip.addProperty("Lotno", r.q("Lotno"));
            slip.addProperty("Logincode", r.q("Logincode"));
            slip.addProperty("Bankinfo", r.q("Bankinfo"));
            slip.addProperty("Amount", r.q("Amount"));
            slip.addProperty("Remarks", r.q("Remarks"));
            JsonArray files = new JsonArray();
            for (Part p : parts) {
                String path = "/files/bankinslip/" + id + "/" + p.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
                serveFile(s, path, p.data);
                files.add(FILES_HOST + path);
            }
            slip.add("files", files);
            s.store.list("bankinslips").add(slip);
            reply.put("Code", "1");
            reply.put("Text", "Bank-in slip submitted.");
            return StubServer.Reply.json(reply);
        });
    }

    static boolean closed(JsonObject slip) {
        String st = Store.str(slip.get("Status"));
        return st.equals("A") || st.equals("R");
    }

    static boolean ownedBy(JsonObject slip, JsonObject user) {
        return Store.str(slip.get("Deptcode")).equals(Store.str(user.get("deptcode")))
                && Store.str(slip.get("Lotno")).equals(Store.str(user.get("lotno")));
    }

    /** The user (one linked property) that a unique key names, or null. */
    static JsonObject user(Store store, String key) {
        for (JsonElement e : store.list("meldafUsers"))
            if (Store.str(e.getAsJsonObject().get("cssuniquekey")).equals(key)) return e.getAsJsonObject();
        return null;
    }

    static void serveFile(StubServer s, String path, byte[] data) {
        String type = path.endsWith(".pdf") ? "application/pdf" : path.endsWith(".png") ? "image/png" : "application/octet-stream";
        s.route("GET", path, r -> new StubServer.Reply(200, type, data));
    }

    static final class Part {
        String name, fileName;
        byte[] data;
    }

    /** The parts of a multipart/form-data body that carry a file. */
    static List<Part> parts(StubServer.Request r) {
        List<Part> out = new ArrayList<>();
        String type = r.header("Content-Type");
        int b = type.indexOf("boundary=");
        if (b < 0) return out;
        byte[] delim = ("--" + type.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        String d = new String(delim, StandardCharsets.ISO_8859_1);
        for (String chunk : body.split(java.util.regex.Pattern.quote(d))) {
            int end = chunk.indexOf("\r\n\r\n");
            if (end < 0) continue;
            String headers = chunk.substring(0, end);
            String content = chunk.substring(end + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher fn = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            java.util.regex.Matcher nm = java.util.regex.Pattern.compile(" name=\"([^\"]*)\"").matcher(headers);
            if (!fn.find()) continue;
            Part p = new Part();
            p.fileName = fn.group(1);
            p.name = nm.find() ? nm.group(1) : "";
            p.data = content.getBytes(StandardCharsets.ISO_8859_1);
            out.add(p);
        }
        return out;
    }
}
