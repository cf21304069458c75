/*
 * Immutable result holding an invitation link, a code and an error description, each checked
 * non-null in the constructor and returned unchanged by its getter.
 */
package com.lordetor.klik.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class VisitorRegisterInvitationResponse {

    private final String invitationlink;

    private final String code;

    private final String errordscp;

    /**
     * The link comes first in the argument list, ahead of code and errordscp.
     */
    public VisitorRegisterInvitationResponse(String invitationlink, String code, String errordscp) {
        Intrinsics.checkNotNullParameter(invitationlink, "invitationlink");
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(errordscp, "errordscp");
        this.invitationlink = invitationlink;
        this.code = code;
        this.errordscp = errordscp;
    }

    public final String getCode() {
        return code;
    }

    public final String getErrordscp() {
        return errordscp;
    }

    public final String getInvitationlink() {
        return invitationlink;
    }
}
