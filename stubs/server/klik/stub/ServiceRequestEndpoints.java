// Stand-in backend: the older service-request screens' endpoints (a user's requests by progress/completed, one
// request with its attachments, a new request submitted as multipart with its files, which are then served).
package klik.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

final class ServiceRequestEndpoints implements StubServer.Area {
    static final String API = "/cssmainapi-core/api/ServiceRequest/", FILES = "/cssfiles/servicerequest/";
    static final String HOST = "https://prop.backend.example";

    @Override
    public void register(StubServer s) {
        if (!s.store.data.has("meldgzVisitorPasses")) s.store.seed("seed-meldgz.json");
        for (JsonElement e : s.store.list("meldgzServiceRequests"))
            for (JsonElement f : e.getAsJsonObject().getAsJsonArray("files")) serve(s, Store.str(f), sample(Store.str(f)));
        s.route("POST", API + "ViewServiceRequest_V2", r -> {
            JsonObject b = r.json(JsonObject.class), key = b.getAsJsonObject("connectionkey");
            JsonObject login = VisitorPassEndpoints.login(s.store, Store.str(key.get("cssuserid")), Store.str(key.get("cssuniquekey")));
            boolean completed = Store.str(b.get("filterrequest")).equals("COMPLETED");
            JsonArray days = new JsonArray();
            if (login == null) return StubServer.Reply.json(days);
            for (JsonElement e : s.store.list("meldgzServiceRequests")) {
                JsonObject sr = e.getAsJsonObject();
                if (!Store.str(sr.get("Deptcode")).equals(Store.str(login.get("deptcode")))
                        || Store.str(sr.get("Status")).equals("COMPLETED") != completed) continue;
                String day = Store.str(sr.get("Dateentry")).substring(0, 10);
                JsonObject group = null;
                for (JsonElement d : days)
                    if (Store.str(d.getAsJsonObject().get("Dateentry")).equals(day)) group = d.getAsJsonObject();
                if (group == null) {
                    group = new JsonObject();
                    group.addProperty("Dateentry", day);
                    group.add("Lists", new JsonArray());
                    days.add(group);
                }
                JsonObject row = sr.deepCopy();
                row.remove("files");
                row.remove("Description");
                group.getAsJsonArray("Lists").add(row);
            }
            return StubServer.Reply.json(days);
        });
        s.route("POST", API + "ViewServiceRequestByID_V2", r -> {
            JsonObject b = r.json(JsonObject.class);
            for (JsonElement e : s.store.list("meldgzServiceRequests")) {
                JsonObject sr = e.getAsJsonObject();
                if (!Store.str(sr.get("Itemid")).equals(Store.str(b.get("Itemid")))
                        || !Store.str(sr.get("Deptcode")).equals(Store.str(b.get("Deptcode")))) continue;
                JsonObject out = sr.deepCopy();
                JsonArray lists = new JsonArray();
                for (JsonElement f : sr.getAsJsonArray("files")) {
                    JsonObject file = new JsonObject();
                    file.addProperty("Filename", HOST + FILES + Store.str(f));
                    lists.add(file);
                }
                out.remove("files");
                out.add("Lists", lists);
                return StubServer.Reply.json(out);
            }
            return StubServer.Reply.json(Map.of("Itemid", "", "Docno", "", "Dateentry", "", "Status", "", "Feedback", "",
                    "Location", "", "Description", "", "Eventtype", "", "StatusDscp", "", "Lists", new JsonArray()));
        });
        s.route("POST", API + "SubmitServiceRequest", r -> {
            JsonObject login = VisitorPassEndpoints.login(s.store, r.q("connectionkey.cssuserid"), r.q("connectionkey.cssuniquekey"));
            Map<String, byte[]> parts = new java.util.LinkedHashMap<>();
            Map<String, String> fileNames = new java.util.LinkedHashMap<>();
            parse(r, parts, fileNames);
            String location = text(parts.get("Location")), description = text(parts.get("Description"));
            if (login == null) return StubServer.Reply.json(Map.of("Code", "0", "Text", "Property not found."));
            if (location.isEmpty() || description.isEmpty())
                return StubServer.Reply.json(Map.of("Code", "0", "Text", "Location and description are required."));
            String id = s.store.newId();
            JsonObject sr = new JsonObject();
            sr.addProperty("Itemid", id);
            sr.addProperty("Lotno", Store.str(login.get("lotno")));
            sr.addProperty("Deptcode", Store.str(login.get("deptcode")));
            sr.addProperty("Docno", "SR-" + id);
            sr.addProperty("Dateentry", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).format(new Date()));
            sr.addProperty("Taskid", "T" + id);
            sr.addProperty("Contactname", Store.str(login.get("username")));
            sr.addProperty("Telephone1", "");
            sr.addProperty("Status", "NEW");
            sr.addProperty("Statuscolorcode", "#F28C28");
            sr.addProperty("StatusDscp", "New");
            sr.addProperty("Eventtype", "Complaint");
            sr.addProperty("Feedback", "");
            sr.addProperty("Location", location);
            sr.addProperty("Description", description);
            JsonArray files = new JsonArray();
            for (Map.Entry<String, String> f : fileNames.entrySet()) {
                String name = ("sr-" + id + "-" + f.getValue()).toLowerCase(Locale.ROOT);
                files.add(name);
                serve(s, name, parts.get(f.getKey()));
            }
            sr.add("files", files);
            s.store.list("meldgzServiceRequests").add(sr);
            return StubServer.Reply.json(Map.of("Code", "1", "Text", "Your service request " + "SR-" + id + " was submitted."));
        });
    }

    static void serve(StubServer s, String name, byte[] data) {
        route(s, FILES + name, data);
    }

    /** Serves the file's content at the path. */
    static void route(StubServer s, String path, byte[] data) {
        String type = path.endsWith(".pdf") ? "application/pdf" : path.endsWith(".png") ? "image/png" : "application/octet-stream";
        s.route("GET", path, r -> new StubServer.Reply(200, type, data));
    }

    /** A seeded attachment's content: a one-page PDF or a 1x1 PNG of the stand-in's own. */
    static byte[] sample(String name) {
        if (name.endsWith(".pdf"))
            return "%PDF-1.1\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 200]>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n".getBytes(StandardCharsets.ISO_8859_1);
        return java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    }

    private static String text(byte[] b) {
        return b == null ? "" : new String(b, StandardCharsets.UTF_8).trim();
    }

    /** Splits a multipart/form-data body into its parts by name, and the file names of the parts that carry one. */
    static void parse(StubServer.Request r, Map<String, byte[]> parts, Map<String, String> fileNames) {
        String type = r.header("Content-Type");
        int at = type.indexOf("boundary=");
        if (at < 0) return;
        String body = new String(r.body, StandardCharsets.ISO_8859_1), delim = "--" + type.substring(at + 9).replace("\"", "");
        int n = 0;
        for (String part : body.split(java.util.regex.Pattern.quote(delim))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) continue;
            String head = part.substring(0, end);
            String name = field(head, "name"), file = field(head, "filename");
            byte[] data = part.substring(end + 4).getBytes(StandardCharsets.ISO_8859_1);
            data = Arrays.copyOf(data, Math.max(0, data.length - 2));
            String key = file == null ? name : name + "#" + (n++);
            parts.put(key, data);
            if (file != null) fileNames.put(key, file);
        }
    }

    private static String field(String head, String name) {
        int i = head.indexOf(" " + name + "=\"");
        if (i < 0) i = head.indexOf(";" + name + "=\"");
        if (i < 0) return null;
        int from = i + name.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }
}
