/*
 * Request body for a statement bill-payment query, identified by cssuniquekey and cssuserid; both
 * strings are fixed at construction and exposed only through getters.
 */
package com.lordetor.klik.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class StatementBillPaymentRequest {
    private final String cssuniquekey;
    private final String cssuserid;

    /**
     * Both identifiers pass through Intrinsics.checkNotNullParameter with their names and are stored in final fields.
     */
    public StatementBillPaymentRequest(String cssuniquekey, String cssuserid) {
        // Because cssuniquekey is checked first, a null cssuniquekey is reported even when
        // cssuserid is also null.
        Intrinsics.checkNotNullParameter(cssuniquekey, "cssuniquekey");
        Intrinsics.checkNotNullParameter(cssuserid, "cssuserid");
        this.cssuniquekey = cssuniquekey;
        this.cssuserid = cssuserid;
    }

    public final String getCssuniquekey() {
        return this.cssuniquekey;
    }

    public final String getCssuserid() {
        return this.cssuserid;
    }
}
