package com.lordetor.klik.data.model;

import checks.ParameterChecks;

/**
 * Immutable request holding the two css identifiers. Both fields are final, pass checkNotNull, and
 * never change after construction.
 */
public final class VisitorPurposeDdlRequest {

    private final String cssuniquekey;

    private final String cssuserid;

    public VisitorPurposeDdlRequest(String cssuniquekey, String cssuserid) {
        ParameterChecks.checkNotNull(cssuniquekey, "cssuniquekey");
        ParameterChecks.checkNotNull(cssuserid, "cssuserid");
        this.cssuniquekey = cssuniquekey;
        this.cssuserid = cssuserid;
    }

    public final String getCssuniquekey() {
        return cssuniquekey;
    }

    public final String getCssuserid() {
        return cssuserid;
    }
}
