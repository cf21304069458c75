/*
 * Immutable result object that carries a code and error description, an access pass type, two
 * description texts with colour strings, and lists of ActiveVisitor and RecentVisitor entries. The
 * constructor rejects any null argument and stores the references as given. The getters return
 * those same references, so the lists are not copied, and a change made through a getter shows up
 * in this object.
 */
package com.lordetor.klik.data.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class VisitorPersonInviteResponse {

    private final String code;

    private final String errordscp;

    private final String accesspasstype;

    private final String description1;

    /**
     * Colour strings exist for description1's background and text, but description2 has only a
     * text colour.
     */
    private final String description1backgroundcolor;

    private final String description1textcolor;

    private final String description2;

    private final String description2textcolor;

    /**
     * May be empty, but the constructor guarantees it is not null. The same holds for
     * recentvisitor.
     */
    private final List<ActiveVisitor> activevisitor;

    private final List<RecentVisitor> recentvisitor;

    /**
     * The ten arguments are positional and all are required non-null: code and errordscp first,
     * then the pass type, then the descriptions with their colours, and the two visitor lists
     * last.
     */
    public VisitorPersonInviteResponse(String code, String errordscp, String accesspasstype, String description1, String description1backgroundcolor, String description1textcolor, String description2, String description2textcolor, List<ActiveVisitor> activevisitor, List<RecentVisitor> recentvisitor) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(errordscp, "errordscp");
        Intrinsics.checkNotNullParameter(accesspasstype, "accesspasstype");
        Intrinsics.checkNotNullParameter(description1, "description1");
        Intrinsics.checkNotNullParameter(description1backgroundcolor, "description1backgroundcolor");
        Intrinsics.checkNotNullParameter(description1textcolor, "description1textcolor");
        Intrinsics.checkNotNullParameter(description2, "description2");
        Intrinsics.checkNotNullParameter(description2textcolor, "description2textcolor");
        Intrinsics.checkNotNullParameter(activevisitor, "activevisitor");
        Intrinsics.checkNotNullParameter(recentvisitor, "recentvisitor");
        this.code = code;
        this.errordscp = errordscp;
        this.accesspasstype = accesspasstype;
        this.description1 = description1;
        this.description1backgroundcolor = description1backgroundcolor;
        this.description1textcolor = description1textcolor;
        this.description2 = description2;
        this.description2textcolor = description2textcolor;
        this.activevisitor = activevisitor;
        this.recentvisitor = recentvisitor;
    }

    public final String getAccesspasstype() {
        return accesspasstype;
    }

    public final List<ActiveVisitor> getActivevisitor() {
        return activevisitor;
    }

    public final String getCode() {
        return code;
    }

    public final String getDescription1() {
        return description1;
    }

    public final String getDescription1backgroundcolor() {
        return description1backgroundcolor;
    }

    public final String getDescription1textcolor() {
        return description1textcolor;
    }

    public final String getDescription2() {
        return description2;
    }

    public final String getDescription2textcolor() {
        return description2textcolor;
    }

    public final String getErrordscp() {
        return errordscp;
    }

    public final List<RecentVisitor> getRecentvisitor() {
        return recentvisitor;
    }
}
