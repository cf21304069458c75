package com.lordetor.klik.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateFCMTokenResponse {

    private final String Code;

    private final String Text;

    /**
     * The Intrinsics.checkNotNullParameter labels use the capitalised field names Code and Text, not the parameter names.
     */
    public UpdateFCMTokenResponse(String code, String text) {
        Intrinsics.checkNotNullParameter(code, "Code");
        Intrinsics.checkNotNullParameter(text, "Text");
        this.Code = code;
        this.Text = text;
    }

    public final String getCode() {
        return this.Code;
    }


    public final String getText() {
        return this.Text;
    }


}
