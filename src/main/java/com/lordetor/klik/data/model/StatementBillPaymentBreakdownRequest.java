/*
 * Request body for a bill-payment breakdown lookup that pairs a glcode string with a
 * ConnectionBillPaymentBreakdown key; both are final and set once.
 */
package com.lordetor.klik.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class StatementBillPaymentBreakdownRequest {
    private final String glcode;
    /**
     * Held by reference as passed; getConnectionkey returns that same object.
     */
    private final ConnectionBillPaymentBreakdown connectionkey;

    /**
     * glcode and connectionkey are each passed to Intrinsics.checkNotNullParameter with their names, then kept in final
     * fields.
     */
    public StatementBillPaymentBreakdownRequest(String glcode, ConnectionBillPaymentBreakdown connectionkey) {
        Intrinsics.checkNotNullParameter(glcode, "glcode");
        Intrinsics.checkNotNullParameter(connectionkey, "connectionkey");
        this.glcode = glcode;
        this.connectionkey = connectionkey;
    }

    public final ConnectionBillPaymentBreakdown getConnectionkey() {
        return this.connectionkey;
    }

    public final String getGlcode() {
        return this.glcode;
    }
}
