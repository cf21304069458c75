package com.lordetor.klik.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationDeleteByIDResponse {
    private final String code;
    private final String text;

    /**
     * Both values pass through Intrinsics.checkNotNullParameter with their own names before being stored. The class has no
     * setters.
     */
    public NotificationDeleteByIDResponse(String code, String text) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(text, "text");
        this.code = code;
        this.text = text;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getText() {
        return this.text;
    }
}
