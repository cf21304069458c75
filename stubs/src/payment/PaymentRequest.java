// Stand-in for the iPay88 SDK's payment request (not the real library): the fields IPayIHActivity posts to the gateway.
package payment;

import java.io.Serializable;

public class PaymentRequest implements Serializable {
    public String merchantCode;
    public String paymentId;
    public String refNo;
    public String amount;
    public String currency;
    public String prodDesc;
    public String userName;
    public String userEmail;
    public String userContact;
    public String remark;
    public String lang;
    public String country;
    public String backendUrl;
    public String responseUrl;
    public String appDeepLink;
    public String extraData;
}
