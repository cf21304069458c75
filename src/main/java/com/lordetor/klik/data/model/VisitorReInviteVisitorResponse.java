/*
 * Immutable result that holds eight strings: visitor name, vehicle number, phone number, purpose,
 * visit type and a re-invite link, followed by a code and error description. Every argument is
 * null-checked, so each getter returns a non-null string, though it may be empty.
 */
package com.lordetor.klik.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class VisitorReInviteVisitorResponse {

    private final String visitorname;

    private final String vehicleno;

    private final String phoneno;

    private final String purpose;

    private final String visittype;

    /**
     * The link string is stored as received, with no parsing or validation here.
     */
    private final String reinvitelink;

    private final String code;

    private final String errordscp;

    /**
     * The argument order differs from the other responses here: the six visitor fields come first
     * and code and errordscp come last, so positional callers must match it.
     */
    public VisitorReInviteVisitorResponse(String visitorname, String vehicleno, String phoneno, String purpose, String visittype, String reinvitelink, String code, String errordscp) {
        Intrinsics.checkNotNullParameter(visitorname, "visitorname");
        Intrinsics.checkNotNullParameter(vehicleno, "vehicleno");
        Intrinsics.checkNotNullParameter(phoneno, "phoneno");
        Intrinsics.checkNotNullParameter(purpose, "purpose");
        Intrinsics.checkNotNullParameter(visittype, "visittype");
        Intrinsics.checkNotNullParameter(reinvitelink, "reinvitelink");
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(errordscp, "errordscp");
        this.visitorname = visitorname;
        this.vehicleno = vehicleno;
        this.phoneno = phoneno;
        this.purpose = purpose;
        this.visittype = visittype;
        this.reinvitelink = reinvitelink;
        this.code = code;
        this.errordscp = errordscp;
    }

    public final String getCode() {
        return code;
    }

    public final String getErrordscp() {
        return errordscp;
    }

    public final String getPhoneno() {
        return phoneno;
    }

    public final String getPurpose() {
        return purpose;
    }

    public final String getReinvitelink() {
        return reinvitelink;
    }

    public final String getVehicleno() {
        return vehicleno;
    }

    public final String getVisitorname() {
        return visitorname;
    }

    public final String getVisittype() {
        return visittype;
    }
}
