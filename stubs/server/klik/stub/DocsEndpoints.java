// Stand-in backend: the app's documents (terms, privacy policy, FAQ) that the profile tab opens, served as small PDFs made from the store.
package klik.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

final class DocsEndpoints implements StubServer.Area {
    @Override
    public void register(StubServer s) {
        Store st = s.store;
        st.seed("seed-docs.json");
        for (JsonElement e : st.list("documents")) {
            String file = e.getAsJsonObject().get("file").getAsString();
            s.route("GET", "/files/" + file, r -> {
                JsonObject doc = Api.find(st.list("documents"), "file", file);
                return doc == null ? Api.fail(404, "no such document")
                        : new StubServer.Reply(200, "application/pdf", pdf(doc.get("title").getAsString(), doc.get("pages").getAsInt()));
            });
        }
    }

    /** A plain PDF with one text page per page of the document. */
    static byte[] pdf(String title, int pages) {
        StringBuilder kids = new StringBuilder(), objs = new StringBuilder();
        for (int i = 0; i < pages; i++) {
            int page = 3 + 2 * i, content = page + 1;
            String text = "BT /F1 12 Tf 72 720 Td (" + title + " - page " + (i + 1) + ") Tj ET";
            kids.append(page).append(" 0 R ");
            objs.append(page).append(" 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents ").append(content)
                    .append(" 0 R >> endobj\n").append(content).append(" 0 obj << /Length ").append(text.length())
                    .append(" >> stream\n").append(text).append("\nendstream endobj\n");
        }
        String body = "%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n2 0 obj << /Type /Pages /Kids [" + kids
                + "] /Count " + pages + " >> endobj\n" + objs + "trailer << /Root 1 0 R >>\n%%EOF\n";
        return body.getBytes(StandardCharsets.ISO_8859_1);
    }
}
