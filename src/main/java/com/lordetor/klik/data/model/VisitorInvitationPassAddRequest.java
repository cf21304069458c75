/*
 * Holds the values sent to add a visitor invitation pass. These are the Strings purpose,
 * visitorname, visitorvehicleno, visitorphoneno, startdatetime and enddatetime, plus a
 * ConnectionInvitationPassAdd key. Each getter returns the stored reference unchanged.
 */
package com.lordetor.klik.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class VisitorInvitationPassAddRequest {
    private final ConnectionInvitationPassAdd connectionkey;
    private final String enddatetime;
    private final String purpose;
    private final String startdatetime;
    private final String visitorname;
    private final String visitorphoneno;
    private final String visitorvehicleno;

    /**
     * The six Strings come first and the connection key last, in an order that differs from the
     * alphabetical field declarations. Swapping two Strings at a call site still compiles. Only
     * the connection key has a distinct type, so it is the only argument whose position the
     * compiler checks.
     */
    public VisitorInvitationPassAddRequest(String purpose, String visitorname, String visitorvehicleno, String visitorphoneno, String startdatetime, String enddatetime, ConnectionInvitationPassAdd connectionkey) {
        Intrinsics.checkNotNullParameter(purpose, "purpose");
        Intrinsics.checkNotNullParameter(visitorname, "visitorname");
        Intrinsics.checkNotNullParameter(visitorvehicleno, "visitorvehicleno");
        Intrinsics.checkNotNullParameter(visitorphoneno, "visitorphoneno");
        // startdatetime and enddatetime are neither parsed nor compared, so an end that comes
        // before the start is accepted.
        Intrinsics.checkNotNullParameter(startdatetime, "startdatetime");
        Intrinsics.checkNotNullParameter(enddatetime, "enddatetime");
        // Every argument, including the connection key, passes through Intrinsics.checkNotNullParameter before any field is
        // assigned.
        Intrinsics.checkNotNullParameter(connectionkey, "connectionkey");
        this.purpose = purpose;
        this.visitorname = visitorname;
        this.visitorvehicleno = visitorvehicleno;
        this.visitorphoneno = visitorphoneno;
        this.startdatetime = startdatetime;
        this.enddatetime = enddatetime;
        this.connectionkey = connectionkey;
    }

    public final ConnectionInvitationPassAdd getConnectionkey() {
        return this.connectionkey;
    }

    public final String getEnddatetime() {
        return this.enddatetime;
    }

    public final String getPurpose() {
        return this.purpose;
    }

    public final String getStartdatetime() {
        return this.startdatetime;
    }

    public final String getVisitorname() {
        return this.visitorname;
    }

    public final String getVisitorphoneno() {
        return this.visitorphoneno;
    }

    public final String getVisitorvehicleno() {
        return this.visitorvehicleno;
    }
}
