/*
 * Immutable result that holds a code, an error description and a list of PurposeLists entries, all
 * required non-null at construction.
 */
package com.lordetor.klik.data.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class VisitorPurposeDdlResponse {

    private final String code;

    private final String errordscp;

    /**
     * The field keeps the capitalised name Lists, and getLists returns this same list reference.
     */
    private final List<PurposeLists> Lists;

    public VisitorPurposeDdlResponse(String code, String errordscp, List<PurposeLists> Lists) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(errordscp, "errordscp");
        Intrinsics.checkNotNullParameter(Lists, "Lists");
        this.code = code;
        this.errordscp = errordscp;
        this.Lists = Lists;
    }

    public final String getCode() {
        return code;
    }

    public final String getErrordscp() {
        return errordscp;
    }

    public final List<PurposeLists> getLists() {
        return Lists;
    }
}
