// Stand-in backend: the user's notifications (inbox by group, read one/all, delete one/all). A delete by id answers in
// both key spellings: the message screen reads "code"/"text", the older message list "Text".
package klik.stub;

import static klik.stub.Api.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MessageEndpoints implements StubServer.Area {
    static final String N = MAIN + "/eComNotification/";

    @Override
    public void register(StubServer s) {
        Store st = s.store;
        st.seed("seed-message.json");
        s.route("GET", N + "GetNotification2", r -> {
            String key = r.q("cssuniquekey");
            if (user(st, key) == null) return fail(401, "unknown user");
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            for (JsonObject n : all(st.list("notifications"), n -> key.equals(s(n, "uniquekey"))))
                groups.computeIfAbsent(s(n, "MessageHeader"), h -> new JsonArray())
                        .add(pick("notificationid deptcode deptdscp Heading Content Imagefile Reflink TimeDisplay Datepost Userread", n));
            JsonArray tags = new JsonArray();
            groups.forEach((h, l) -> tags.add(o("MessageHeader", h, "MessageDetails", l)));
            return ok(o("MessageTag", tags));
        });
        s.route("POST", N + "NotificationReadAll", r -> {
            if (user(st, r.q("cssuniquekey")) == null) return ok(o("code", "0", "text", "User not found."));
            all(st.list("notifications"), n -> r.q("cssuniquekey").equals(s(n, "uniquekey"))).forEach(n -> n.addProperty("Userread", "1"));
            return ok(o("code", "1", "text", "All notifications marked as read."));
        });
        s.route("POST", N + "NotificationDeleteAll", r -> {
            if (user(st, r.q("cssuniquekey")) == null) return ok(o("code", "0", "text", "User not found."));
            all(st.list("notifications"), n -> r.q("cssuniquekey").equals(s(n, "uniquekey"))).forEach(st.list("notifications")::remove);
            return ok(o("code", "1", "text", "All notifications deleted."));
        });
        s.route("POST", N + "DeleteNotificationByID", r -> {
            JsonObject n = find(st.list("notifications"), "notificationid", r.q("notificationid"));
            if (n == null) return ok(o("code", "0", "text", "Notification not found.", "Code", "0", "Text", "Notification not found."));
            st.list("notifications").remove(n);
            return ok(o("code", "1", "text", "Notification deleted.", "Code", "1", "Text", "Notification deleted."));
        });
        s.route("POST", CSS + "/eComNotification/UpdateNotificationByID", r -> {
            JsonObject n = find(st.list("notifications"), "notificationid", r.q("notificationid"));
            if (n == null) return ok(o("Code", "0", "Text", "Notification not found."));
            n.addProperty("Userread", "1");
            return ok(o("Code", "1", "Text", "Notification read."));
        });
    }
}
