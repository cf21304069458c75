/*
 * Holds the three Strings of a token update request: cssuniquekey, fcmtoken and type. The
 * constructor takes fcmtoken second and type third, while the fields declare type before fcmtoken.
 * All three are null-checked before any of them is stored.
 */
package com.lordetor.klik.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateFCMTokenRequest {

    private final String cssuniquekey;

    private final String type;

    private final String fcmtoken;

    public UpdateFCMTokenRequest(String cssuniquekey, String fcmtoken, String type) {
        Intrinsics.checkNotNullParameter(cssuniquekey, "cssuniquekey");
        Intrinsics.checkNotNullParameter(fcmtoken, "fcmtoken");
        Intrinsics.checkNotNullParameter(type, "type");
        this.cssuniquekey = cssuniquekey;
        this.fcmtoken = fcmtoken;
        this.type = type;
    }

    public final String getCssuniquekey() {
        return this.cssuniquekey;
    }


    public final String getFcmtoken() {
        return this.fcmtoken;
    }


    public final String getType() {
        return this.type;
    }


}
