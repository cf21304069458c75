// Stand-in backend: the older meldevio notification list (GetNotification, one flat list with the date and time in one
// field), on the same notifications the newer screens read, delete and mark read.
package klik.stub;

import static klik.stub.Api.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class MeldevioMessagesEndpoints implements StubServer.Area {
    @Override
    public void register(StubServer s) {
        Store st = s.store;
        s.route("GET", MAIN + "/eComNotification/GetNotification", r -> {
            String key = r.q("cssuniquekey");
            JsonArray out = new JsonArray();
            for (JsonObject n : all(st.list("notifications"), n -> !key.isEmpty() && key.equals(s(n, "uniquekey")))) {
                String time = s(n, "TimeDisplay").matches("\\d{1,2}:\\d{2} [AP]M") ? s(n, "TimeDisplay").replace(" ", ":00 ") : "12:00:00 AM";
                out.add(o("notificationid", s(n, "notificationid"), "deptcode", s(n, "deptcode"), "deptdscp", s(n, "deptdscp"),
                        "Heading", s(n, "Heading"), "Content", s(n, "Content"), "Imagefile", s(n, "Imagefile"), "Reflink", s(n, "Reflink"),
                        "Datepost", s(n, "Datepost") + " " + time,
                        "Userread", "1".equals(s(n, "Userread")) ? "True" : "False", "errormessage", ""));
            }
            return ok(out);
        });
    }
}
