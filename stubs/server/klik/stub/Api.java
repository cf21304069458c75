// Stand-in backend: helpers the area endpoints share (store look-ups, JSON shaped like the app's models).
package klik.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

final class Api {
    /** The main hosts' API root and the per-property server's. */
    static final String MAIN = "/mainapi-core/api", CSS = "/cssmainapi-core/api", NOPROP = "Property not found.";

    /** An object of key/value pairs; values are strings, numbers, booleans or JSON. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return new JsonPrimitive(v == null ? "" : v.toString());
    }

    /** The given keys (space-separated) of the sources, first source that has one wins; where none has it, "" (or [] for "key[]"). */
    static JsonObject pick(String keys, JsonObject... from) {
        JsonObject o = new JsonObject();
        for (String key : keys.split(" ")) {
            String k = key.replace("[]", "");
            JsonElement v = null;
            for (JsonObject f : from) if (v == null && f != null && f.has(k)) v = f.get(k);
            o.add(k, v != null ? v.deepCopy() : key.endsWith("[]") ? new JsonArray() : new JsonPrimitive(""));
        }
        return o;
    }

    /** A string at a dotted path ("connectionkey.cssuserid"), "" when absent. */
    static String s(JsonObject o, String path) {
        JsonElement e = o;
        for (String k : path.split("\\.")) e = e != null && e.isJsonObject() ? e.getAsJsonObject().get(k) : null;
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    static JsonObject body(StubServer.Request r) {
        JsonObject o = r.body.length == 0 ? null : r.json(JsonObject.class);
        return o == null ? new JsonObject() : o;
    }

    static List<JsonObject> all(JsonArray a, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonObject find(JsonArray a, String key, String value) {
        List<JsonObject> l = all(a, x -> !value.isEmpty() && value.equals(s(x, key)));
        return l.isEmpty() ? null : l.get(0);
    }

    static JsonObject user(Store st, String key) {
        return find(st.list("users"), "uniquekey", key);
    }

    static JsonObject project(Store st, String db) {
        return find(st.list("projects"), "database", db);
    }

    /** The user's property with that id, or null when the key or the id is unknown or not the user's. */
    static JsonObject prop(Store st, String key, String id) {
        JsonObject p = find(st.list("properties"), "cssuserid", id);
        return p != null && user(st, key) != null && key.equals(s(p, "uniquekey")) ? p : null;
    }

    /** The property named by a connection key {cssuniquekey, cssuserid}. */
    static JsonObject prop(Store st, JsonObject conn) {
        return conn == null ? null : prop(st, s(conn, "cssuniquekey"), s(conn, "cssuserid"));
    }

    /** The property named by a request's "connectionkey". */
    static JsonObject ck(Store st, JsonObject body) {
        return prop(st, body.getAsJsonObject("connectionkey"));
    }

    /** The per-unit list of an area (keyed by the unit's deptcode), made empty on first use. */
    static JsonArray unitList(Store st, String area, String dept) {
        if (!st.data.has(area)) st.data.add(area, new JsonObject());
        JsonObject m = st.obj(area);
        if (!m.has(dept)) m.add(dept, new JsonArray());
        return m.getAsJsonArray(dept);
    }

    static StubServer.Reply ok(Object v) {
        return StubServer.Reply.json(v);
    }

    /** For models that carry no error field: an HTTP error, which the app's repos turn into their error message. */
    static StubServer.Reply fail(int status, String why) {
        return StubServer.Reply.json(status, o("error", why));
    }
}
