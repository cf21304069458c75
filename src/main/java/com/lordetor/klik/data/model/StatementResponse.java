/*
 * Holds a statement summary reply with several groups of values. These are a code and errordscp
 * pair, the previousoutstanding and currentoutstading Strings, five description Strings and the
 * e-payment and pay-now display Strings. There is also a list of Months entries. Every field is
 * final, and each getter returns the stored reference unchanged, so an instance does not change
 * after construction apart from what callers do to the shared list.
 */
package com.lordetor.klik.data.model;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;


import com.google.gson.annotations.SerializedName;

/**
 * Statement summary with fifteen String fields and the Months list. Every constructor argument
 * goes through Intrinsics.checkNotNullParameter before any field is set.
 */
public final class StatementResponse {

    /**
     * Only the list is annotated. Under Gson's default naming the fifteen Strings are matched to
     * JSON by their field names, so renaming any of them changes the key that is read.
     */
    @SerializedName("Months")
    private final List<Months> Months;

    private final String code;

    private final String errordscp;

    private final String currentoutstading;

    private final String epaymentappwebmsg;

    private final String epaymentChannel;

    private final String description1;

    private final String description2;

    private final String description3;

    private final String description4;

    private final String description5;

    private final String description2textcolorcode;

    private final String epaymentappweb;

    private final String paynowcolorcode;

    private final String paynowtextcode;

    private final String previousoutstanding;

    /**
     * Takes fifteen Strings and then the list, in an order unlike the field order. For example,
     * currentoutstading is the last of the Strings here but is declared third. Because all fifteen
     * are Strings, swapping two at a call site compiles and stores the values in each other's
     * fields.
     */
    public StatementResponse(String code, String errordscp, String epaymentChannel, String description1, String description2, String description3, String description4, String description5, String description2textcolorcode, String epaymentappweb, String epaymentappwebmsg, String paynowcolorcode, String paynowtextcode, String previousoutstanding, String currentoutstading, List<Months> list) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(errordscp, "errordscp");
        Intrinsics.checkNotNullParameter(epaymentChannel, "epaymentChannel");
        Intrinsics.checkNotNullParameter(description1, "description1");
        Intrinsics.checkNotNullParameter(description2, "description2");
        Intrinsics.checkNotNullParameter(description3, "description3");
        Intrinsics.checkNotNullParameter(description4, "description4");
        Intrinsics.checkNotNullParameter(description5, "description5");
        Intrinsics.checkNotNullParameter(description2textcolorcode, "description2textcolorcode");
        Intrinsics.checkNotNullParameter(epaymentappweb, "epaymentappweb");
        Intrinsics.checkNotNullParameter(epaymentappwebmsg, "epaymentappwebmsg");
        Intrinsics.checkNotNullParameter(paynowcolorcode, "paynowcolorcode");
        Intrinsics.checkNotNullParameter(paynowtextcode, "paynowtextcode");
        Intrinsics.checkNotNullParameter(previousoutstanding, "previousoutstanding");
        Intrinsics.checkNotNullParameter(currentoutstading, "currentoutstading");
        // The list parameter is named list, but a null is reported as Months, the field name.
        Intrinsics.checkNotNullParameter(list, "Months");
        this.code = code;
        this.errordscp = errordscp;
        this.epaymentChannel = epaymentChannel;
        this.description1 = description1;
        this.description2 = description2;
        this.description3 = description3;
        this.description4 = description4;
        this.description5 = description5;
        this.description2textcolorcode = description2textcolorcode;
        this.epaymentappweb = epaymentappweb;
        this.epaymentappwebmsg = epaymentappwebmsg;
        this.paynowcolorcode = paynowcolorcode;
        this.paynowtextcode = paynowtextcode;
        this.previousoutstanding = previousoutstanding;
        this.currentoutstading = currentoutstading;
        this.Months = list;
    }

    public final String getCode() {
        return this.code;
    }


    /**
     * Pairs with getPreviousoutstanding. Both values are kept as Strings, so a caller must parse
     * them before doing any arithmetic.
     */
    public final String getCurrentoutstading() {
        return this.currentoutstading;
    }


    public final String getDescription1() {
        return this.description1;
    }


    public final String getDescription2() {
        return this.description2;
    }


    public final String getDescription2textcolorcode() {
        return this.description2textcolorcode;
    }


    public final String getDescription3() {
        return this.description3;
    }


    public final String getDescription4() {
        return this.description4;
    }


    public final String getDescription5() {
        return this.description5;
    }


    public final String getEpaymentChannel() {
        return this.epaymentChannel;
    }


    public final String getEpaymentappweb() {
        return this.epaymentappweb;
    }


    public final String getEpaymentappwebmsg() {
        return this.epaymentappwebmsg;
    }


    public final String getErrordscp() {
        return this.errordscp;
    }


    /**
     * Returns the stored list, not a copy, so callers share it with this object.
     */
    public final List<Months> getMonths() {
        return this.Months;
    }


    /**
     * Pairs with getPaynowtextcode. Neither value is checked here except for being non-null.
     */
    public final String getPaynowcolorcode() {
        return this.paynowcolorcode;
    }


    public final String getPaynowtextcode() {
        return this.paynowtextcode;
    }


    public final String getPreviousoutstanding() {
        return this.previousoutstanding;
    }


}
