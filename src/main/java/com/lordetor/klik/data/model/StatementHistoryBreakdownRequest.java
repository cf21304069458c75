package com.lordetor.klik.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class StatementHistoryBreakdownRequest {

    private final ConnectionHistoryBreakdown connectionkey;

    private final String monthyear;

    /**
     * The month string comes first and the connection key second. Both pass through Intrinsics.checkNotNullParameter before
     * either field is set.
     */
    public StatementHistoryBreakdownRequest(String monthyear, ConnectionHistoryBreakdown connectionkey) {
        Intrinsics.checkNotNullParameter(monthyear, "monthyear");
        Intrinsics.checkNotNullParameter(connectionkey, "connectionkey");
        this.monthyear = monthyear;
        this.connectionkey = connectionkey;
    }

    public final ConnectionHistoryBreakdown getConnectionkey() {
        return this.connectionkey;
    }


    public final String getMonthyear() {
        return this.monthyear;
    }


}
