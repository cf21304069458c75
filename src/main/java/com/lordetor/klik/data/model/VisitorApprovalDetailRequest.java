package com.lordetor.klik.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class VisitorApprovalDetailRequest {
    private final String accesspasstype;
    private final String approvalcode;
    private final String cssuniquekey;

    /**
     * cssuniquekey comes first here though it is declared last. All three are Strings, so a
     * swapped call compiles, and each passes through Intrinsics.checkNotNullParameter before assignment.
     */
    public VisitorApprovalDetailRequest(String cssuniquekey, String accesspasstype, String approvalcode) {
        Intrinsics.checkNotNullParameter(cssuniquekey, "cssuniquekey");
        Intrinsics.checkNotNullParameter(accesspasstype, "accesspasstype");
        Intrinsics.checkNotNullParameter(approvalcode, "approvalcode");
        this.cssuniquekey = cssuniquekey;
        this.accesspasstype = accesspasstype;
        this.approvalcode = approvalcode;
    }

    public final String getAccesspasstype() {
        return this.accesspasstype;
    }

    public final String getApprovalcode() {
        return this.approvalcode;
    }

    public final String getCssuniquekey() {
        return this.cssuniquekey;
    }
}
