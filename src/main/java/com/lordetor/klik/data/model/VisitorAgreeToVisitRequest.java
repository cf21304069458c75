package com.lordetor.klik.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class VisitorAgreeToVisitRequest {
    private final String accesspasstype;
    private final String approvalcode;
    private final String approvalstatus;
    private final String cssuniquekey;

    /**
     * Takes four Strings in the order cssuniquekey, accesspasstype, approvalcode, approvalstatus,
     * while the fields are declared alphabetically. A swapped call still compiles, and each
     * argument passes through Intrinsics.checkNotNullParameter before any field is set.
     */
    public VisitorAgreeToVisitRequest(String cssuniquekey, String accesspasstype, String approvalcode, String approvalstatus) {
        Intrinsics.checkNotNullParameter(cssuniquekey, "cssuniquekey");
        Intrinsics.checkNotNullParameter(accesspasstype, "accesspasstype");
        Intrinsics.checkNotNullParameter(approvalcode, "approvalcode");
        Intrinsics.checkNotNullParameter(approvalstatus, "approvalstatus");
        this.cssuniquekey = cssuniquekey;
        this.accesspasstype = accesspasstype;
        this.approvalcode = approvalcode;
        this.approvalstatus = approvalstatus;
    }

    public final String getAccesspasstype() {
        return this.accesspasstype;
    }

    public final String getApprovalcode() {
        return this.approvalcode;
    }

    public final String getApprovalstatus() {
        return this.approvalstatus;
    }

    public final String getCssuniquekey() {
        return this.cssuniquekey;
    }
}
