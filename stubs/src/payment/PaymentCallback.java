// Stand-in for the iPay88 SDK's result delegate (not the real library): IPayIHActivity reports the gateway's answer through it.
package payment;

import java.io.Serializable;

public interface PaymentCallback extends Serializable {
    void onPaymentSucceeded(String transId, String refNo, String amount, String remark, String authCode);

    void onPaymentFailed(String transId, String refNo, String amount, String remark, String errDesc);

    void onPaymentCanceled(String transId, String refNo, String amount, String remark, String errDesc);
}
