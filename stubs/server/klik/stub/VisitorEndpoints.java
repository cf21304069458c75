// Stand-in backend: a unit's visitors (active/recent, details, new invitation with its QR code, re-invite, registration link)
// and the resident's approval of a visitor at the gate.
package klik.stub;

import static klik.stub.Api.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class VisitorEndpoints implements StubServer.Area {
    static final String V = CSS + "/InvitationPass/";

    @Override
    public void register(StubServer s) {
        Store st = s.store;
        st.seed("seed-visitor.json");
        s.route("POST", V + "PersonInvite_V3", r -> {
            JsonObject p = prop(st, body(r));
            JsonObject out = o("code", p == null ? "0" : "1", "errordscp", p == null ? NOPROP : "", "accesspasstype", "2",
                    "description1", "Visitors of " + s(p, "deptcode"), "description1backgroundcolor", "#1E88E5", "description1textcolor", "#FFFFFF",
                    "description2", "Share the QR code with your visitor.", "description2textcolor", "#616161");
            JsonArray active = new JsonArray(), recent = new JsonArray();
            if (p != null) for (JsonObject v : all(unitList(st, "visitors", s(p, "deptcode")), v -> true))
                ("active".equals(s(v, "recentactive")) ? active : recent).add(o("itemid", s(v, "itemid"), "visitorname", s(v, "visitorname"),
                        "description1", s(v, "purpose") + (s(v, "vehicleno").isEmpty() ? "" : " / " + s(v, "vehicleno")),
                        "description2", s(v, "startdatetime") + " - " + s(v, "enddatetime"), "statusDscp", s(v, "status"),
                        "statuscolorcode", "active".equals(s(v, "recentactive")) ? "#2E7D32" : "#616161",
                        "statusbackgroundcolorcode", "active".equals(s(v, "recentactive")) ? "#E8F5E9" : "#EEEEEE", "recentactive", s(v, "recentactive")));
            out.add("activevisitor", active);
            out.add("recentvisitor", recent);
            return ok(out);
        });
        s.route("POST", V + "GetVisitPurpose", r -> prop(st, body(r)) == null
                ? ok(o("code", "0", "errordscp", NOPROP, "Lists", new JsonArray()))
                : ok(o("code", "1", "errordscp", "", "Lists", st.list("visitPurposes"))));
        s.route("POST", V + "RegisterInvitation", r -> {
            JsonObject b = body(r), p = ck(st, b);
            if (p == null) return ok(o("invitationlink", "", "code", "0", "errordscp", NOPROP));
            String code = "R" + st.newId();
            st.list("registrations").add(o("code", code, "deptcode", s(p, "deptcode"), "accesspasstype", s(b, "accesspasstype")));
            return ok(o("invitationlink", "https://www.app-portal.example/visitor/register?code=" + code, "code", "1", "errordscp", ""));
        });
        s.route("POST", V + "InvitationPassAddV2", r -> {
            JsonObject b = body(r), p = ck(st, b);
            if (p == null) return ok(o("itemid", "", "code", "0", "errordscp", NOPROP, "qrcode", ""));
            if (s(b, "visitorname").isBlank() || s(b, "startdatetime").isBlank() || s(b, "enddatetime").isBlank())
                return ok(o("itemid", "", "code", "0", "errordscp", "Visitor name and visit period are required.", "qrcode", ""));
            String id = st.newId();
            unitList(st, "visitors", s(p, "deptcode")).add(o("itemid", id, "visitorname", s(b, "visitorname"), "purpose", s(b, "purpose"),
                    "vehicleno", s(b, "visitorvehicleno"), "phoneno", s(b, "visitorphoneno"), "visittype", "Invitation",
                    "startdatetime", s(b, "startdatetime"), "enddatetime", s(b, "enddatetime"), "codeno", "KLIKVP-" + id, "status", "Active",
                    "recentactive", "active", "checkindate", "", "checkoutdate", ""));
            return ok(o("itemid", id, "code", "1", "errordscp", "", "qrcode", "KLIKVP-" + id));
        });
        s.route("POST", V + "InvitationDetails", r -> {
            JsonObject b = body(r), p = ck(st, b);
            JsonObject v = p == null ? null : find(unitList(st, "visitors", s(p, "deptcode")), "itemid", s(b, "itemid"));
            String keys = "code errordscp itemid codeno visitorname visitpurpose status phoneno checkindate checkoutdate startdatetime enddatetime"
                    + " visittype vehicleno buttonactive buttondscp buttontextcolor buttonbackgroundcolor";
            if (v == null) return ok(pick(keys, o("code", "0", "errordscp", p == null ? NOPROP : "Invitation not found.")));
            boolean active = "active".equals(s(v, "recentactive"));
            return ok(pick(keys, o("code", "1", "errordscp", "", "visitpurpose", s(v, "purpose"), "buttonactive", active ? "1" : "0",
                    "buttondscp", active ? "Share QR code" : "Re-invite", "buttontextcolor", "#FFFFFF", "buttonbackgroundcolor", "#1E88E5"), v));
        });
        s.route("POST", V + "ReInviteVisitor", r -> {
            JsonObject b = body(r), p = ck(st, b);
            JsonObject v = p == null ? null : find(unitList(st, "visitors", s(p, "deptcode")), "itemid", s(b, "itemid"));
            String keys = "visitorname vehicleno phoneno purpose visittype reinvitelink code errordscp";
            if (v == null) return ok(pick(keys, o("code", "0", "errordscp", p == null ? NOPROP : "Invitation not found.")));
            return ok(pick(keys, o("code", "1", "errordscp", "", "reinvitelink", "https://www.app-portal.example/visitor/reinvite?item=" + s(v, "itemid")), v));
        });
        String approvalKeys = "accesspasstype approvalcode approvalsttdscp approvalsttcolorcode approvaldescription approvalstt approvalcssuserid visitordetails[]";
        s.route("POST", V + "GetVisitorApprovalDetail", r -> {
            JsonObject b = body(r), a = find(st.list("approvals"), "approvalcode", s(b, "approvalcode"));
            if (a == null || !s(a, "uniquekey").equals(s(b, "cssuniquekey")))
                return ok(o("code", "0", "errordscp", "Approval request not found.", "module", "Visitor", "approvalinfo", new JsonArray()));
            JsonArray info = new JsonArray();
            info.add(pick(approvalKeys, a));
            return ok(o("code", "1", "errordscp", "", "module", "Visitor", "approvalinfo", info));
        });
        s.route("POST", V + "VisitorAgreeToVisit", r -> {
            JsonObject b = body(r), a = find(st.list("approvals"), "approvalcode", s(b, "approvalcode"));
            if (a == null || !s(a, "uniquekey").equals(s(b, "cssuniquekey"))) return ok(o("Code", "0", "Text", "Approval request not found."));
            if (!"0".equals(s(a, "approvalstt"))) return ok(o("Code", "0", "Text", "This visit was already answered."));
            if (s(b, "approvalstatus").isBlank()) return ok(o("Code", "0", "Text", "Please approve or reject the visit."));
            boolean yes = "1".equals(s(b, "approvalstatus"));
            a.addProperty("approvalstt", yes ? "1" : "2");
            a.addProperty("approvalsttdscp", yes ? "Approved" : "Rejected");
            a.addProperty("approvalsttcolorcode", yes ? "#2E7D32" : "#C62828");
            return ok(o("Code", "1", "Text", yes ? "The visitor may enter." : "The visit was rejected."));
        });
    }
}
