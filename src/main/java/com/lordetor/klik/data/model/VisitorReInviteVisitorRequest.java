/*
 * Immutable request grouping an access pass type, an item id and a ConnectionReInviteVisitor
 * object, each checked non-null and returned by its getter.
 */
package com.lordetor.klik.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class VisitorReInviteVisitorRequest {

    private final String accesspasstype;

    private final String itemid;

    /**
     * This is a nested object rather than a string; only its reference is held here, and its
     * contents are defined by ConnectionReInviteVisitor.
     */
    private final ConnectionReInviteVisitor connectionkey;

    public VisitorReInviteVisitorRequest(String accesspasstype, String itemid, ConnectionReInviteVisitor connectionkey) {
        Intrinsics.checkNotNullParameter(accesspasstype, "accesspasstype");
        Intrinsics.checkNotNullParameter(itemid, "itemid");
        Intrinsics.checkNotNullParameter(connectionkey, "connectionkey");
        this.accesspasstype = accesspasstype;
        this.itemid = itemid;
        this.connectionkey = connectionkey;
    }

    public final String getAccesspasstype() {
        return accesspasstype;
    }

    public final ConnectionReInviteVisitor getConnectionkey() {
        return connectionkey;
    }

    public final String getItemid() {
        return itemid;
    }
}
