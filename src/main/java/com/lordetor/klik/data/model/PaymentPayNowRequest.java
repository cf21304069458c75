/*
 * Request body for a pay-now call: customer email, total payment as a string, device model, app
 * version, a ConnectionPayNow key and the list of Paylist items. The fields are final, but payList
 * is a mutable ArrayList shared by reference with the caller.
 */
package com.lordetor.klik.data.model;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;


public final class PaymentPayNowRequest {
    private final String customeremail;
    /**
     * Kept as text; nothing here parses it as a number or checks its range.
     */
    private final String totalpayment;
    private final String devicemodel;
    private final String appversion;
    private final ConnectionPayNow connectionkey;
    /**
     * The stored list is the caller's own instance, and getPayList returns it uncopied, so items
     * added or removed through either reference change this request's contents.
     */
    private final ArrayList<Paylist> payList;

    public PaymentPayNowRequest(String customeremail, String totalpayment, String devicemodel, String appversion, ConnectionPayNow connectionkey, ArrayList<Paylist> payList) {
        Intrinsics.checkNotNullParameter(customeremail, "customeremail");
        Intrinsics.checkNotNullParameter(totalpayment, "totalpayment");
        Intrinsics.checkNotNullParameter(devicemodel, "devicemodel");
        Intrinsics.checkNotNullParameter(appversion, "appversion");
        // payList is the only argument not passed to Intrinsics.checkNotNullParameter.
        Intrinsics.checkNotNullParameter(connectionkey, "connectionkey");
        this.customeremail = customeremail;
        this.totalpayment = totalpayment;
        this.devicemodel = devicemodel;
        this.appversion = appversion;
        this.connectionkey = connectionkey;
        this.payList = payList;
    }

    public final String getAppversion() {
        return this.appversion;
    }

    public final ConnectionPayNow getConnectionkey() {
        return this.connectionkey;
    }

    public final String getCustomeremail() {
        return this.customeremail;
    }

    public final String getDevicemodel() {
        return this.devicemodel;
    }

    public final ArrayList<Paylist> getPayList() {
        return this.payList;
    }

    public final String getTotalpayment() {
        return this.totalpayment;
    }
}
