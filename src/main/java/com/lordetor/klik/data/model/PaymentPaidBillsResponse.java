package com.lordetor.klik.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentPaidBillsResponse {
    private final String code;
    private final String errordscp;
    private final String receipturl;

    /**
     * code, errordscp and receipturl each pass through Intrinsics.checkNotNullParameter with their names. The fields are
     * final and exposed only through getters.
     */
    public PaymentPaidBillsResponse(String code, String errordscp, String receipturl) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(errordscp, "errordscp");
        Intrinsics.checkNotNullParameter(receipturl, "receipturl");
        this.code = code;
        this.errordscp = errordscp;
        this.receipturl = receipturl;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getErrordscp() {
        return this.errordscp;
    }

    public final String getReceipturl() {
        return this.receipturl;
    }
}
