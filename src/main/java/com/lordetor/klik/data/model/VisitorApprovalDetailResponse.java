package com.lordetor.klik.data.model;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;


import com.google.gson.annotations.SerializedName;

public final class VisitorApprovalDetailResponse {
    @SerializedName("approvalinfo")
    private final List<ApprovalInfo> approvalinfo;
    private final String code;
    private final String errordscp;
    private final String module;

    /**
     * Three Strings come first, then the approvalinfo list, and each passes through Intrinsics.checkNotNullParameter before
     * any field is set. The list is stored and returned as passed, with no copy made here.
     */
    public VisitorApprovalDetailResponse(String code, String errordscp, String module, List<ApprovalInfo> approvalinfo) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(errordscp, "errordscp");
        Intrinsics.checkNotNullParameter(module, "module");
        Intrinsics.checkNotNullParameter(approvalinfo, "approvalinfo");
        this.code = code;
        this.errordscp = errordscp;
        this.module = module;
        this.approvalinfo = approvalinfo;
    }

    public final List<ApprovalInfo> getApprovalinfo() {
        return this.approvalinfo;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getErrordscp() {
        return this.errordscp;
    }

    public final String getModule() {
        return this.module;
    }
}
