/*
 * Immutable holder of four strings (an item id, a code, an error description and a QR code
 * string), set once in the constructor and read back through getters without further processing.
 */
package com.lordetor.klik.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class VisitorInvitationPassAddResponse {

    private final String itemid;

    private final String code;

    private final String errordscp;

    private final String qrcode;

    /**
     * Each argument is checked by Intrinsics, so a null makes construction throw instead of being
     * stored.
     */
    public VisitorInvitationPassAddResponse(String itemid, String code, String errordscp, String qrcode) {
        Intrinsics.checkNotNullParameter(itemid, "itemid");
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(errordscp, "errordscp");
        Intrinsics.checkNotNullParameter(qrcode, "qrcode");
        this.itemid = itemid;
        this.code = code;
        this.errordscp = errordscp;
        this.qrcode = qrcode;
    }

    public final String getCode() {
        return code;
    }

    public final String getErrordscp() {
        return errordscp;
    }

    public final String getItemid() {
        return itemid;
    }

    public final String getQrcode() {
        return qrcode;
    }
}
