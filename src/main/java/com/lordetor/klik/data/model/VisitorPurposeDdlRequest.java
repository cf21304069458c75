/*
 * Immutable request holding a unique key and a user id, both required non-null and exposed
 * unchanged through getters.
 */
package com.lordetor.klik.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class VisitorPurposeDdlRequest {

    private final String cssuniquekey;

    private final String cssuserid;

    /**
     * A null for either argument makes construction throw before any field is assigned.
     */
    public VisitorPurposeDdlRequest(String cssuniquekey, String cssuserid) {
        Intrinsics.checkNotNullParameter(cssuniquekey, "cssuniquekey");
        Intrinsics.checkNotNullParameter(cssuserid, "cssuserid");
        this.cssuniquekey = cssuniquekey;
        this.cssuserid = cssuserid;
    }

    public final String getCssuniquekey() {
        return cssuniquekey;
    }

    public final String getCssuserid() {
        return cssuserid;
    }
}
