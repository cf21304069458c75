package com.lordetor.klik.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class StatementRequest {

    private final ConnectionStatement connectionkey;

    private final String appplatform;

    /**
     * appplatform comes first and the connection key second. Both pass through Intrinsics.checkNotNullParameter before either
     * field is set.
     */
    public StatementRequest(String appplatform, ConnectionStatement connectionkey) {
        Intrinsics.checkNotNullParameter(appplatform, "appplatform");
        Intrinsics.checkNotNullParameter(connectionkey, "connectionkey");
        this.appplatform = appplatform;
        this.connectionkey = connectionkey;
    }

    public final String getAppplatform() {
        return this.appplatform;
    }


    public final ConnectionStatement getConnectionkey() {
        return this.connectionkey;
    }


}
