/*
 * Holds the pay-now reply: a code, an error description, an e-payment channel and a list of
 * ListPaymentData entries, all set once and exposed only through getters.
 */
package com.lordetor.klik.data.model;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;


public final class PaymentPayNowResponse {
    private final String code;
    private final String errordscp;
    private final String epaymentChannel;
    /**
     * Pins the JSON key to the capitalized "PaymentData" whatever Gson field naming policy is
     * configured.
     */
    @com.google.gson.annotations.SerializedName("PaymentData")
    private final List<ListPaymentData> PaymentData;

    public PaymentPayNowResponse(String code, String errordscp, String epaymentChannel, List<ListPaymentData> paymentData) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(errordscp, "errordscp");
        Intrinsics.checkNotNullParameter(epaymentChannel, "epaymentChannel");
        // The parameter is named paymentData, but the check's label is "PaymentData", so a null
        // here is reported under the capitalized name.
        Intrinsics.checkNotNullParameter(paymentData, "PaymentData");
        this.code = code;
        this.errordscp = errordscp;
        this.epaymentChannel = epaymentChannel;
        this.PaymentData = paymentData;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getEpaymentChannel() {
        return this.epaymentChannel;
    }

    public final String getErrordscp() {
        return this.errordscp;
    }

    public final List<ListPaymentData> getPaymentData() {
        return this.PaymentData;
    }
}
