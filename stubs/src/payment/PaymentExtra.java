// Stand-in for the iPay88 SDK's extra result payload (not the real library): only its type is used.
package payment;

import java.io.Serializable;

public class PaymentExtra implements Serializable {
}
