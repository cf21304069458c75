/*
 * Holds a monthly history reply: the Strings code, errordscp, currentoutstading and
 * startdatetoenddate, plus a list of MonthsHistory entries. Every field is final, and each getter
 * returns the stored reference unchanged.
 */
package com.lordetor.klik.data.model;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;


import com.google.gson.annotations.SerializedName;

public final class StatementHistoryResponse {

    /**
     * The JSON key Months starts with a capital, the same as the field. This annotation keeps that
     * key even if the field is renamed.
     */
    @SerializedName("Months")
    private final List<MonthsHistory> Months;

    private final String code;

    private final String errordscp;

    private final String currentoutstading;

    private final String startdatetoenddate;

    /**
     * Four Strings come first, then the list, and swapping any two Strings still compiles. The
     * list parameter is called list, but its Intrinsics.checkNotNullParameter label is "Months", the field name.
     */
    public StatementHistoryResponse(String code, String errordscp, String currentoutstading, String startdatetoenddate, List<MonthsHistory> list) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(errordscp, "errordscp");
        Intrinsics.checkNotNullParameter(currentoutstading, "currentoutstading");
        Intrinsics.checkNotNullParameter(startdatetoenddate, "startdatetoenddate");
        Intrinsics.checkNotNullParameter(list, "Months");
        this.code = code;
        this.errordscp = errordscp;
        this.currentoutstading = currentoutstading;
        this.startdatetoenddate = startdatetoenddate;
        this.Months = list;
    }

    public final String getCode() {
        return this.code;
    }


    public final String getCurrentoutstading() {
        return this.currentoutstading;
    }


    public final String getErrordscp() {
        return this.errordscp;
    }


    /**
     * Returns the stored list itself, not a copy, so the caller and this object share it.
     */
    public final List<MonthsHistory> getMonths() {
        return this.Months;
    }


    public final String getStartdatetoenddate() {
        return this.startdatetoenddate;
    }


}
