// Stand-in backend: a unit's visitors (active/recent, details, new invitation with its QR code, re-invite, registration link)
// and the resident's approval of a visitor at the gate.
package klik.stub;

import static klik.stub.Api.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class VisitorEndpoints implements StubServer.Area {
    static final String V = CSS + "/InvitationPass/";

    /** The visitor with the texts, colours and button its state shows. */
    static JsonObject shown(JsonObject v) {
        boolean on = "1".equals(s(v, "recentactive"));
        return pick("itemid visitorname statusDscp recentactive codeno visitpurpose purpose status phoneno checkindate checkoutdate startdatetime"
                + " enddatetime visittype vehicleno description1 description2 statuscolorcode statusbackgroundcolorcode buttonactive buttondscp", v,
                o("statusDscp", s(v, "status"), "visitpurpose", s(v, "purpose"), "description1", s(v, "purpose") + " " + s(v, "vehicleno"),
                        "description2", s(v, "startdatetime") + " - " + s(v, "enddatetime"), "statuscolorcode", on ? "#2E7D32" : "#616161",
                        "statusbackgroundcolorcode", on ? "#E8F5E9" : "#EEEEEE", "buttonactive", on ? "1" : "0", "buttondscp", on ? "Share QR code" : "Re-invite"));
    }

    /** The visitor a request names by "itemid" on its connection key's unit, or null. */
    static JsonObject visitor(Store st, JsonObject b) {
        JsonObject p = ck(st, b);
        return p == null ? null : find(unitList(st, "visitors", s(p, "deptcode")), "itemid", s(b, "itemid"));
    }

    /** The unit's access pass type: "1" lets the resident re-invite on a screen of their own; others share a link. */
    static String passType(Store st, JsonObject p) {
        return p == null || !st.obj("accessPassTypes").has(s(p, "deptcode")) ? "2" : s(st.obj("accessPassTypes"), s(p, "deptcode"));
    }

    @Override
    public void register(StubServer s) {
        Store st = s.store;
        st.seed("seed-visitor.json");
        s.route("POST", V + "PersonInvite_V3", r -> {
            JsonObject p = prop(st, body(r));
            JsonObject out = o("code", p == null ? "0" : "1", "errordscp", p == null ? NOPROP : "", "accesspasstype", passType(st, p),
                    "description1", "Register a visitor", "description1backgroundcolor", "#1E88E5", "description1textcolor", "#FFFFFF",
                    "description2", "Share the QR code with your visitor.", "description2textcolor", "#616161");
            JsonArray active = new JsonArray(), recent = new JsonArray();
            if (p != null) unitList(st, "visitors", s(p, "deptcode")).forEach(v -> ("1".equals(s(v.getAsJsonObject(), "recentactive")) ? active : recent)
                    .add(pick("itemid visitorname description1 description2 statusDscp statuscolorcode statusbackgroundcolorcode recentactive", shown(v.getAsJsonObject()))));
            out.add("activevisitor", active);
            out.add("recentvisitor", recent);
            return ok(out);
        });
        s.route("POST", V + "GetVisitPurpose", r -> s(body(r), "cssuniquekey").isBlank() ? fail(400, "cssuniquekey is required") : ok(prop(st, body(r)) == null ? o("code", "0", "errordscp", NOPROP, "Lists", new JsonArray())
                : o("code", "1", "errordscp", "", "Lists", st.list("visitPurposes"))));
        s.route("POST", V + "RegisterInvitation", r -> {
            JsonObject b = body(r), p = ck(st, b);
            if (p == null) return ok(o("invitationlink", "", "code", "0", "errordscp", NOPROP));
            // Units of pass type "1" register their visitors on the app's own form: no link to share.
            if ("1".equals(passType(st, p))) return ok(o("invitationlink", "", "code", "1", "errordscp", ""));
            String code = "R" + st.newId();
            st.list("registrations").add(o("code", code, "deptcode", s(p, "deptcode"), "accesspasstype", s(b, "accesspasstype")));
            return ok(o("invitationlink", "https://www.app-portal.example/visitor/register?code=" + code, "code", "1", "errordscp", ""));
        });
        s.route("POST", V + "InvitationPassAddV2", r -> {
            JsonObject b = body(r), p = ck(st, b);
            String why = p == null ? NOPROP : s(b, "visitorname").isBlank() || s(b, "startdatetime").isBlank() || s(b, "enddatetime").isBlank()
                    ? "Visitor name and visit period are required." : null;
            if (why != null) return ok(o("itemid", "", "code", "0", "errordscp", why, "qrcode", ""));
            String id = st.newId();
            unitList(st, "visitors", s(p, "deptcode")).add(o("itemid", id, "visitorname", s(b, "visitorname"), "purpose", s(b, "purpose"),
                    "vehicleno", s(b, "visitorvehicleno"), "phoneno", s(b, "visitorphoneno"), "visittype", "Invitation", "startdatetime",
                    s(b, "startdatetime"), "enddatetime", s(b, "enddatetime"), "codeno", "KLIKVP-" + id, "status", "Active", "recentactive", "1"));
            return ok(o("itemid", id, "code", "1", "errordscp", "", "qrcode", "KLIKVP-" + id));
        });
        s.route("POST", V + "InvitationDetails", r -> {
            JsonObject v = visitor(st, body(r));
            return ok(pick("code errordscp itemid codeno visitorname visitpurpose status phoneno checkindate checkoutdate startdatetime enddatetime"
                    + " visittype vehicleno buttonactive buttondscp buttontextcolor buttonbackgroundcolor", v == null ? o("code", "0", "errordscp",
                    "Invitation not found.") : o("code", "1", "errordscp", "", "buttontextcolor", "#FFFFFF", "buttonbackgroundcolor", "#1E88E5"), shown(v)));
        });
        s.route("POST", V + "ReInviteVisitor", r -> {
            JsonObject v = visitor(st, body(r));
            return ok(pick("visitorname vehicleno phoneno purpose visittype reinvitelink code errordscp", v == null ? o("code", "0", "errordscp",
                    "Invitation not found.") : o("code", "1", "errordscp", "", "reinvitelink", "https://www.app-portal.example/visitor/reinvite?item="
                    + s(v, "itemid")), v));
        });
        s.route("POST", V + "GetVisitorApprovalDetail", r -> {
            JsonObject b = body(r), a = find(st.list("approvals"), "approvalcode", s(b, "approvalcode"));
            JsonArray info = new JsonArray();
            boolean mine = a != null && s(a, "uniquekey").equals(s(b, "cssuniquekey"));
            if (mine) info.add(pick("accesspasstype approvalcode approvalsttdscp approvalsttcolorcode approvaldescription approvalstt approvalcssuserid"
                    + " visitordetails[]", a));
            return ok(o("code", mine ? "1" : "0", "errordscp", mine ? "" : "Approval request not found.", "module", "Visitor", "approvalinfo", info));
        });
        s.route("POST", V + "VisitorAgreeToVisit", r -> {
            JsonObject b = body(r), a = find(st.list("approvals"), "approvalcode", s(b, "approvalcode"));
            if (a == null || !s(a, "uniquekey").equals(s(b, "cssuniquekey"))) return ok(o("Code", "0", "Text", "Approval request not found."));
            if (!"2".equals(s(a, "approvalstt"))) return ok(o("Code", "0", "Text", "This visit was already answered."));
            if (s(b, "approvalstatus").isBlank()) return ok(o("Code", "0", "Text", "Please approve or reject the visit."));
            boolean yes = "1".equals(s(b, "approvalstatus"));
            a.addProperty("approvalstt", yes ? "1" : "0");
            a.addProperty("approvalsttdscp", yes ? "Approved" : "Rejected");
            a.addProperty("approvalsttcolorcode", yes ? "#2E7D32" : "#C62828");
            return ok(o("Code", "1", "Text", yes ? "The visitor may enter." : "The visit was rejected."));
        });
    }
}
