/*
 * Holds a bill-payment breakdown reply: four description strings, a result code, an error
 * description, glcodefullname and a list of ListPaymentDetails. Every field is final and set once
 * in the constructor, and the class exposes them only through getters.
 */
package com.lordetor.klik.data.model;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;


public final class StatementBillPaymentBreakdownResponse {
    /**
     * The four descriptions are separate numbered fields rather than a list, so callers pick each
     * one by the getter with the matching number.
     */
    private final String description1;
    private final String description2;
    private final String description3;
    private final String description4;
    private final String code;
    private final String errordscp;
    private final String glcodefullname;
    /**
     * Fixes the JSON key at "ListPaymentDetails", capital L included, independent of any naming
     * policy; the constructor parameter is lowercase, but its null check reports
     * "ListPaymentDetails".
     */
    @com.google.gson.annotations.SerializedName("ListPaymentDetails")
    private final List<ListPaymentDetails> ListPaymentDetails;

    /**
     * All eight arguments pass through Intrinsics.checkNotNullParameter before any field is set.
     */
    public StatementBillPaymentBreakdownResponse(String description1, String description2, String description3, String description4, String code, String errordscp, String glcodefullname, List<ListPaymentDetails> listPaymentDetails) {
        // Checks run in argument order, so if description3 and code are both null the failure
        // names description3.
        Intrinsics.checkNotNullParameter(description1, "description1");
        Intrinsics.checkNotNullParameter(description2, "description2");
        Intrinsics.checkNotNullParameter(description3, "description3");
        Intrinsics.checkNotNullParameter(description4, "description4");
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(errordscp, "errordscp");
        Intrinsics.checkNotNullParameter(glcodefullname, "glcodefullname");
        Intrinsics.checkNotNullParameter(listPaymentDetails, "ListPaymentDetails");
        this.description1 = description1;
        this.description2 = description2;
        this.description3 = description3;
        this.description4 = description4;
        this.code = code;
        this.errordscp = errordscp;
        this.glcodefullname = glcodefullname;
        this.ListPaymentDetails = listPaymentDetails;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getDescription1() {
        return this.description1;
    }

    public final String getDescription2() {
        return this.description2;
    }

    public final String getDescription3() {
        return this.description3;
    }

    public final String getDescription4() {
        return this.description4;
    }

    public final String getErrordscp() {
        return this.errordscp;
    }

    public final String getGlcodefullname() {
        return this.glcodefullname;
    }

    /**
     * Returns the stored list itself, not a copy, so its contents are whatever the list passed in
     * holds.
     */
    public final List<ListPaymentDetails> getListPaymentDetails() {
        return this.ListPaymentDetails;
    }
}
