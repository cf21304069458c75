/*
 * Holds the reply to a history breakdown request: a code String, an errordscp String and a list of
 * DateLists, all fixed at construction. Only the list has a @SerializedName annotation, so the two
 * Strings depend on their field names matching the JSON keys.
 */
package com.lordetor.klik.data.model;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;


import com.google.gson.annotations.SerializedName;

public final class StatementHistoryBreakdownResponse {

    private final String code;

    private final String errordscp;

    /**
     * The key matches the field name, so the annotation only keeps the key fixed if the field is
     * renamed.
     */
    @SerializedName("dateLists")
    private final List<DateLists> dateLists;

    /**
     * All three arguments pass through Intrinsics.checkNotNullParameter before assignment. The list is kept as passed and
     * returned by getDateLists without a copy.
     */
    public StatementHistoryBreakdownResponse(String code, String errordscp, List<DateLists> dateLists) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(errordscp, "errordscp");
        Intrinsics.checkNotNullParameter(dateLists, "dateLists");
        this.code = code;
        this.errordscp = errordscp;
        this.dateLists = dateLists;
    }

    public final String getCode() {
        return this.code;
    }


    public final List<DateLists> getDateLists() {
        return this.dateLists;
    }


    public final String getErrordscp() {
        return this.errordscp;
    }


}
