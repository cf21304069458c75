// Stand-in backend: sign-in by SMS code (OTP/TAC), the user's profile, push token and the helpdesk number.
package klik.stub;

import static klik.stub.Api.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class AccountEndpoints implements StubServer.Area {
    static String phone(String raw) {
        return raw.replaceAll("[^0-9]", "");
    }

    @Override
    public void register(StubServer s) {
        Store st = s.store;
        st.seed("seed-account.json");
        s.route("POST", MAIN + "/App/SendOTPVerifyPhoneNo", r -> {
            if (s(body(r), "phoneno").isBlank()) return fail(400, "phoneno is required");
            String phone = phone(s(body(r), "phoneno"));
            if (phone.length() < 8 || phone.length() > 15) return ok(o("errorcode", "0", "errordscp", "Invalid phone number."));
            // an SMS reaches a Malaysian number only on a mobile line (01x); a fixed line (03, 04, ...) takes no SMS
            if (phone.startsWith("60") && !phone.matches("601\\d{8,9}"))
                return ok(o("errorcode", "0", "errordscp", "+" + phone + " is not a mobile number: no SMS can be sent to it."));
            st.issueOtp(phone);
            return ok(o("errorcode", "1", "errordscp", "A verification code was sent to +" + phone + "."));
        });
        s.route("POST", MAIN + "/App/CheckTACVerify", r -> {
            JsonObject b = body(r);
            String phone = phone(s(b, "identifier"));
            if (!st.checkOtp(phone, s(b, "tac"))) return ok(o("errorcode", "0", "errordscp", "Invalid or expired TAC.", "uniquekey", ""));
            JsonObject u = find(st.list("users"), "phone", phone);
            if (u == null) {
                u = o("uniquekey", "CSS" + st.newId(), "phone", phone, "fcmtoken", "");
                st.list("users").add(u);
            }
            return ok(o("errorcode", "1", "errordscp", "Verified.", "uniquekey", s(u, "uniquekey")));
        });
        StubServer.Handler profile = r -> {
            JsonObject u = user(st, s(body(r), "cssuniquekey"));
            if (u == null) return fail(404, "unknown user");
            JsonObject p = pick("phoneNumber username name email countryCode socialLogins state city referrals language profileName",
                    o("phoneNumber", s(u, "phone"), "socialLogins", "", "referrals", "", "profileName", s(u, "name")), u);
            p.addProperty("CSSUniqueKey", s(u, "uniquekey"));
            return ok(p);
        };
        s.route("POST", MAIN + "/App/UserProfile", profile);
        s.route("POST", MAIN + "/MainApp/UserProfile", profile);
        s.route("POST", MAIN + "/App/UpdateUserProfile", r -> {
            JsonObject b = body(r), u = user(st, s(b, "cssuniquekey"));
            if (u == null) return ok(o("statuscode", "0", "statusdscp", "User not found.", "statusheader", "Error"));
            for (String k : new String[]{"name", "email"}) if (b.has(k)) u.addProperty(k, s(b, k));
            if (!phone(s(b, "phonenumber")).isEmpty()) u.addProperty("phone", phone(s(b, "phonenumber")));
            return ok(o("statuscode", "1", "statusdscp", "Your profile was updated.", "statusheader", "Success"));
        });
        s.route("GET", "/api/app/v2/user", r -> {
            // the Firebase stand-in signs in with the key CheckTACVerify handed out, and hands it back as the ID token
            JsonObject u = user(st, r.header("Authorization").replaceFirst("^Bearer ", ""));
            if (u == null) return fail(401, "invalid ID token");
            return ok(pick("username name email phoneNumber language referrals state city socialLogins countryCode",
                    u, o("phoneNumber", s(u, "phone"), "referrals", new JsonArray(), "socialLogins", new JsonArray())));
        });
        s.route("GET", MAIN + "/App/GetCSPhoneNumber", r -> ok(o("Code", "1", "Text", st.data.get("csPhone").getAsString())));
        s.route("POST", MAIN + "/EcomUser/UpdateFCMToken2", r -> {
            JsonObject b = body(r), u = user(st, s(b, "cssuniquekey"));
            if (s(b, "cssuniquekey").isBlank()) return fail(400, "cssuniquekey is required");
            // "99" is the refusal the app shows: no such user, or no token to send pushes to
            if (u == null) return ok(o("Code", "99", "Text", "User not found."));
            if (s(b, "fcmtoken").trim().isEmpty()) return ok(o("Code", "99", "Text", "Push notifications could not be registered: the device sent no token."));
            u.addProperty("fcmtoken", s(b, "fcmtoken"));
            u.addProperty("fcmtype", s(b, "type"));
            return ok(o("Code", "1", "Text", "Token updated."));
        });
    }
}
