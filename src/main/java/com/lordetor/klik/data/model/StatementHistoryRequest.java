package com.lordetor.klik.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class StatementHistoryRequest {

    private final ConnectionStatementHistory connectionkey;

    private final String monthview;

    /**
     * monthview comes first, then the connection key. Both pass through Intrinsics.checkNotNullParameter, labelled with their
     * field names, before assignment.
     */
    public StatementHistoryRequest(String monthview, ConnectionStatementHistory connectionkey) {
        Intrinsics.checkNotNullParameter(monthview, "monthview");
        Intrinsics.checkNotNullParameter(connectionkey, "connectionkey");
        this.monthview = monthview;
        this.connectionkey = connectionkey;
    }

    public final ConnectionStatementHistory getConnectionkey() {
        return this.connectionkey;
    }


    public final String getMonthview() {
        return this.monthview;
    }


}
