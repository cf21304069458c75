/*
 * Carries the reply to a statement bill payment call as twelve Strings and a list of ListDetails.
 * The constructor rejects a null argument, and each getter returns the stored reference. The list
 * is the only field that can be replaced later, through setListDetails. Only the list carries a
 * @SerializedName annotation, so under Gson's default field naming the Strings are matched to JSON
 * keys by their Java field names. Gson can also create an instance without calling the
 * constructor, because the class has no no-argument constructor, and then the null checks do not
 * run.
 */
package com.lordetor.klik.data.model;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;


import com.google.gson.annotations.SerializedName;

/**
 * Result of a statement bill payment call. All thirteen constructor arguments pass through Intrinsics.checkNotNullParameter
 * under their field names before any field is assigned, so if one of those calls throws, no field
 * has been set.
 */
public final class StatementBillPaymentResponse {

    /**
     * Pins the JSON key to ListDetails. Unlike every other field here, this one is not final, so
     * setListDetails can replace it.
     */
    @SerializedName("ListDetails")
    private List<ListDetails> ListDetails;

    private final String epaymentChannel;

    private final String description1;

    private final String description2;

    private final String description3;

    private final String description4;

    private final String description5;

    private final String description1color;

    private final String description1textcolor;

    private final String code;

    private final String errordscp;

    private final String customeremail;

    private final String totalamount;

    /**
     * The parameters follow neither the field order nor the getter order: epaymentChannel comes
     * first and the list comes last. The twelve Strings cannot be told apart by the compiler, so a
     * call with two of them swapped still compiles.
     */
    public StatementBillPaymentResponse(String epaymentChannel, String description1, String description2, String description3, String description4, String description5, String description1color, String description1textcolor, String code, String errordscp, String customeremail, String totalamount, List<ListDetails> listDetails) {
        Intrinsics.checkNotNullParameter(epaymentChannel, "epaymentChannel");
        Intrinsics.checkNotNullParameter(description1, "description1");
        Intrinsics.checkNotNullParameter(description2, "description2");
        Intrinsics.checkNotNullParameter(description3, "description3");
        Intrinsics.checkNotNullParameter(description4, "description4");
        Intrinsics.checkNotNullParameter(description5, "description5");
        Intrinsics.checkNotNullParameter(description1color, "description1color");
        Intrinsics.checkNotNullParameter(description1textcolor, "description1textcolor");
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(errordscp, "errordscp");
        Intrinsics.checkNotNullParameter(customeremail, "customeremail");
        Intrinsics.checkNotNullParameter(totalamount, "totalamount");
        // The label is the capitalised field name, not the parameter name listDetails, so a null
        // here is reported as ListDetails.
        Intrinsics.checkNotNullParameter(listDetails, "ListDetails");
        this.epaymentChannel = epaymentChannel;
        this.description1 = description1;
        this.description2 = description2;
        this.description3 = description3;
        this.description4 = description4;
        this.description5 = description5;
        this.description1color = description1color;
        this.description1textcolor = description1textcolor;
        this.code = code;
        this.errordscp = errordscp;
        this.customeremail = customeremail;
        this.totalamount = totalamount;
        this.ListDetails = listDetails;
    }

    public final String getCode() {
        return this.code;
    }


    public final String getCustomeremail() {
        return this.customeremail;
    }


    public final String getDescription1() {
        return this.description1;
    }


    public final String getDescription1color() {
        return this.description1color;
    }


    public final String getDescription1textcolor() {
        return this.description1textcolor;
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


    public final String getDescription5() {
        return this.description5;
    }


    public final String getEpaymentChannel() {
        return this.epaymentChannel;
    }


    public final String getErrordscp() {
        return this.errordscp;
    }


    /**
     * Returns the stored list itself, not a copy, so changes a caller makes through it show up in
     * this object.
     */
    public final List<ListDetails> getListDetails() {
        return this.ListDetails;
    }


    public final String getTotalamount() {
        return this.totalamount;
    }


    /**
     * The new list goes through Intrinsics.checkNotNullParameter like the constructor argument, but labelled "<set-?>"
     * instead of a field name. It is stored as passed, with no copy made here.
     */
    public final void setListDetails(List<ListDetails> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.ListDetails = list;
    }
}
