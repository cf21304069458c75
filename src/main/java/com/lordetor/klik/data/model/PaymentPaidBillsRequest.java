package com.lordetor.klik.data.model;

import app.plot.f_2;

/**
 * Immutable request: all seven fields are final and are only read through getters.
 */
public final class PaymentPaidBillsRequest {
    private final String username;
    private final String deptcode;
    private final String ecomservername;
    private final String ecomdatabasename;
    private final String trnxid;
    private final String refno;
    private final ConnectionPaidBills myconnection;

    /**
     * Every argument, including myconnection, passes through f_2.m labelled with its own name
     * before any field is assigned.
     */
    public PaymentPaidBillsRequest(String username, String deptcode, String ecomservername, String ecomdatabasename, String trnxid, String refno, ConnectionPaidBills myconnection) {
        f_2.m(username, "username");
        f_2.m(deptcode, "deptcode");
        f_2.m(ecomservername, "ecomservername");
        f_2.m(ecomdatabasename, "ecomdatabasename");
        f_2.m(trnxid, "trnxid");
        f_2.m(refno, "refno");
        f_2.m(myconnection, "myconnection");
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
