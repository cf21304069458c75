package com.lordetor.klik.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class VisitorInvitationDetailsRequest {
    private final ConnectionInvitationDetails connectionkey;
    private final String itemid;
    private final String recentactive;

    /**
     * The order is itemid, then recentactive, then the connection key, and the two Strings can be
     * swapped without a compile error. All three pass through Intrinsics.checkNotNullParameter before assignment.
     */
    public VisitorInvitationDetailsRequest(String itemid, String recentactive, ConnectionInvitationDetails connectionkey) {
        Intrinsics.checkNotNullParameter(itemid, "itemid");
        Intrinsics.checkNotNullParameter(recentactive, "recentactive");
        Intrinsics.checkNotNullParameter(connectionkey, "connectionkey");
        this.itemid = itemid;
        this.recentactive = recentactive;
        this.connectionkey = connectionkey;
    }

    public final ConnectionInvitationDetails getConnectionkey() {
        return this.connectionkey;
    }

    public final String getItemid() {
        return this.itemid;
    }

    public final String getRecentactive() {
        return this.recentactive;
    }
}
