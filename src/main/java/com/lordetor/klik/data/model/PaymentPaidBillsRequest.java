/*
 * Immutable request body for a paid-bills payment call: a username, a deptcode, e-commerce server
 * and database names, a transaction id, a reference number and a ConnectionPaidBills object.
 * Values are fixed at construction and read only through the getters. No field carries
 * SerializedName, so under Gson's default naming the JSON keys are the field names as written.
 */
package com.lordetor.klik.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentPaidBillsRequest {
    private final String username;
    private final String deptcode;
    private final String ecomservername;
    private final String ecomdatabasename;
    private final String trnxid;
    private final String refno;
    /**
     * Nested connection object; the constructor stores the caller's reference as given.
     */
    private final ConnectionPaidBills myconnection;

    /**
     * Every argument, including myconnection, passes through Intrinsics.checkNotNullParameter labelled with its own name
     * before any field is assigned.
     */
    public PaymentPaidBillsRequest(String username, String deptcode, String ecomservername, String ecomdatabasename, String trnxid, String refno, ConnectionPaidBills myconnection) {
        // The checks run in declaration order, so when several arguments are null the failure
        // names the first one: with username and refno both null, it reports username.
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(deptcode, "deptcode");
        Intrinsics.checkNotNullParameter(ecomservername, "ecomservername");
        Intrinsics.checkNotNullParameter(ecomdatabasename, "ecomdatabasename");
        Intrinsics.checkNotNullParameter(trnxid, "trnxid");
        Intrinsics.checkNotNullParameter(refno, "refno");
        Intrinsics.checkNotNullParameter(myconnection, "myconnection");
        this.username = username;
        this.deptcode = deptcode;
        this.ecomservername = ecomservername;
        this.ecomdatabasename = ecomdatabasename;
        this.trnxid = trnxid;
        this.refno = refno;
        this.myconnection = myconnection;
    }

    public final String getDeptcode() {
        return this.deptcode;
    }

    public final String getEcomdatabasename() {
        return this.ecomdatabasename;
    }

    public final String getEcomservername() {
        return this.ecomservername;
    }

    public final ConnectionPaidBills getMyconnection() {
        return this.myconnection;
    }

    public final String getRefno() {
        return this.refno;
    }

    public final String getTrnxid() {
        return this.trnxid;
    }

    public final String getUsername() {
        return this.username;
    }
}
