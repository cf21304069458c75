/*
 * Holds the reply describing one visitor invitation as eighteen final Strings. They cover a code
 * and errordscp pair, itemid and codeno, visitor and visit details, check-in, check-out, start and
 * end values, and four button values. The constructor rejects a null in any argument before
 * storing anything, and each getter returns the stored value. Nothing here parses the dates or
 * colours; they are kept exactly as given.
 */
package com.lordetor.klik.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class VisitorInvitationDetailsResponse {
    private final String buttonactive;
    private final String buttonbackgroundcolor;
    private final String buttondscp;
    private final String buttontextcolor;
    private final String checkindate;
    private final String checkoutdate;
    private final String code;
    private final String codeno;
    private final String enddatetime;
    private final String errordscp;
    private final String itemid;
    private final String phoneno;
    private final String startdatetime;
    private final String status;
    private final String vehicleno;
    private final String visitorname;
    private final String visitpurpose;
    private final String visittype;

    /**
     * The parameter order differs from the alphabetical order in which the fields are declared.
     * code, errordscp, itemid and codeno come first, the visit and date values follow, and the
     * four button values close the list. With eighteen String parameters, any two swapped at a
     * call site still compile and end up in each other's fields.
     */
    public VisitorInvitationDetailsResponse(String code, String errordscp, String itemid, String codeno, String visitorname, String visitpurpose, String status, String phoneno, String checkindate, String checkoutdate, String startdatetime, String enddatetime, String visittype, String vehicleno, String buttonactive, String buttondscp, String buttontextcolor, String buttonbackgroundcolor) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(errordscp, "errordscp");
        Intrinsics.checkNotNullParameter(itemid, "itemid");
        Intrinsics.checkNotNullParameter(codeno, "codeno");
        Intrinsics.checkNotNullParameter(visitorname, "visitorname");
        Intrinsics.checkNotNullParameter(visitpurpose, "visitpurpose");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(phoneno, "phoneno");
        // Dates and date-times arrive as Strings and are only checked for null, so an empty or
        // malformed value is stored unchanged.
        Intrinsics.checkNotNullParameter(checkindate, "checkindate");
        Intrinsics.checkNotNullParameter(checkoutdate, "checkoutdate");
        Intrinsics.checkNotNullParameter(startdatetime, "startdatetime");
        Intrinsics.checkNotNullParameter(enddatetime, "enddatetime");
        Intrinsics.checkNotNullParameter(visittype, "visittype");
        Intrinsics.checkNotNullParameter(vehicleno, "vehicleno");
        Intrinsics.checkNotNullParameter(buttonactive, "buttonactive");
        Intrinsics.checkNotNullParameter(buttondscp, "buttondscp");
        Intrinsics.checkNotNullParameter(buttontextcolor, "buttontextcolor");
        Intrinsics.checkNotNullParameter(buttonbackgroundcolor, "buttonbackgroundcolor");
        // Assignments start only after all eighteen Intrinsics.checkNotNullParameter calls, so if one of them throws, no
        // field has been set.
        this.code = code;
        this.errordscp = errordscp;
        this.itemid = itemid;
        this.codeno = codeno;
        this.visitorname = visitorname;
        this.visitpurpose = visitpurpose;
        this.status = status;
        this.phoneno = phoneno;
        this.checkindate = checkindate;
        this.checkoutdate = checkoutdate;
        this.startdatetime = startdatetime;
        this.enddatetime = enddatetime;
        this.visittype = visittype;
        this.vehicleno = vehicleno;
        this.buttonactive = buttonactive;
        this.buttondscp = buttondscp;
        this.buttontextcolor = buttontextcolor;
        this.buttonbackgroundcolor = buttonbackgroundcolor;
    }

    /**
     * Returns the raw String given to the constructor; it is not converted to a boolean here.
     */
    public final String getButtonactive() {
        return this.buttonactive;
    }

    public final String getButtonbackgroundcolor() {
        return this.buttonbackgroundcolor;
    }

    public final String getButtondscp() {
        return this.buttondscp;
    }

    public final String getButtontextcolor() {
        return this.buttontextcolor;
    }

    public final String getCheckindate() {
        return this.checkindate;
    }

    public final String getCheckoutdate() {
        return this.checkoutdate;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getCodeno() {
        return this.codeno;
    }

    public final String getEnddatetime() {
        return this.enddatetime;
    }

    public final String getErrordscp() {
        return this.errordscp;
    }

    public final String getItemid() {
        return this.itemid;
    }

    public final String getPhoneno() {
        return this.phoneno;
    }

    public final String getStartdatetime() {
        return this.startdatetime;
    }

    /**
     * status is one more String, and no set of allowed values is enforced for it here.
     */
    public final String getStatus() {
        return this.status;
    }

    public final String getVehicleno() {
        return this.vehicleno;
    }

    public final String getVisitorname() {
        return this.visitorname;
    }

    public final String getVisitpurpose() {
        return this.visitpurpose;
    }

    public final String getVisittype() {
        return this.visittype;
    }
}
