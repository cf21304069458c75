// Stand-in backend: its state, in memory, seeded from stubs/server/seed.json. Endpoints read and change it;
// what one request adds, the next one lists.
package klik.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public final class Store {
    /** The seed data, changed in place by the endpoints. */
    public final JsonObject data;
    /** The OTP last issued per phone number. */
    public final Map<String, String> otps = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    public Store(JsonObject data) {
        this.data = data;
    }

    public static Store seeded() {
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("/klik/stub/seed.json"), StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(r).getAsJsonObject());
        } catch (Exception e) {
            throw new IllegalStateException("cannot read the stand-in's seed data", e);
        }
    }

    /** Adds the top-level entries of an area's own seed file (beside seed.json) to the state. */
    public void seed(String file) {
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("/klik/stub/" + file), StandardCharsets.UTF_8)) {
            JsonParser.parseReader(r).getAsJsonObject().entrySet().forEach(e -> data.add(e.getKey(), e.getValue()));
        } catch (Exception e) {
            throw new IllegalStateException("cannot read the stand-in's seed file " + file, e);
        }
    }

    public JsonObject obj(String name) {
        return data.getAsJsonObject(name);
    }

    public JsonArray list(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    public String newId() {
        return String.valueOf(nextId++);
    }

    /** Issues a fresh six-digit code for the number and "sends" it, as an SMS gateway would, by printing it. */
    public String issueOtp(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        otps.put(phone, code);
        System.out.println("[stand-in SMS] to " + phone + ": your verification code is " + code);
        return code;
    }

    /** True when the code is the one last issued for the number; a used code is spent. */
    public boolean checkOtp(String phone, String code) {
        boolean ok = code != null && code.equals(otps.get(phone));
        if (ok) otps.remove(phone);
        return ok;
    }

    public static String str(JsonElement e) {
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
