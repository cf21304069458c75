/*
 * Immutable request pairing an access pass type with a ConnectionRegisterInvitation object, both
 * required non-null at construction.
 */
package com.lordetor.klik.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class VisitorRegisterInvitationRequest {

    private final String accesspasstype;

    /**
     * Only the reference is kept, so the getter returns the same object that was passed in.
     */
    private final ConnectionRegisterInvitation connectionkey;

    public VisitorRegisterInvitationRequest(String accesspasstype, ConnectionRegisterInvitation connectionkey) {
        Intrinsics.checkNotNullParameter(accesspasstype, "accesspasstype");
        Intrinsics.checkNotNullParameter(connectionkey, "connectionkey");
        this.accesspasstype = accesspasstype;
        this.connectionkey = connectionkey;
    }

    public final String getAccesspasstype() {
        return accesspasstype;
    }

    public final ConnectionRegisterInvitation getConnectionkey() {
        return connectionkey;
    }
}
