/*
 * Carries a payment status as a code string and a description string, both fixed at construction
 * and exposed read-only.
 */
package com.lordetor.klik.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentStatusResponse {
    /**
     * Stored as a plain string; the class does no comparison or interpretation of status values.
     */
    private final String statuscode;
    private final String statusdscp;

    /**
     * statuscode and statusdscp both go through Intrinsics.checkNotNullParameter with their names before being stored.
     */
    public PaymentStatusResponse(String statuscode, String statusdscp) {
        Intrinsics.checkNotNullParameter(statuscode, "statuscode");
        Intrinsics.checkNotNullParameter(statusdscp, "statusdscp");
        this.statuscode = statuscode;
        this.statusdscp = statusdscp;
    }

    public final String getStatuscode() {
        return this.statuscode;
    }

    public final String getStatusdscp() {
        return this.statusdscp;
    }
}
