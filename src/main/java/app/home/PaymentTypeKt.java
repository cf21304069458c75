/*
 * Maps the two integer payment type codes to their constant names and back. nameOf and codeOf
 * reject unknown input. nameOrNull instead falls back to a text value for any other code.
 */
package app.home;

import java.util.Objects;

public final class PaymentTypeKt {

    public static final int PAYMENT_TYPE_TOPUP = 1;
    public static final int PAYMENT_TYPE_BILLS = 2;

    public static String nameOf(int type) {
        switch(type) {
            case PAYMENT_TYPE_TOPUP:
                return "PAYMENT_TYPE_TOPUP";
            case PAYMENT_TYPE_BILLS:
                return "PAYMENT_TYPE_BILLS";
            default:
                // Any code other than 1 or 2 ends here; throwing null raises a
                // NullPointerException.
                throw null;
        }
    }

    public static String nameOrNull(int type) {
        switch(type) {
            case PAYMENT_TYPE_TOPUP:
                return "PAYMENT_TYPE_TOPUP";
            case PAYMENT_TYPE_BILLS:
                return "PAYMENT_TYPE_BILLS";
            default:
                // Returns the four-letter string "null", not a null reference, so a null check on
                // the result never matches.
                return "null";
        }
    }

    public static int codeOf(String name) {
        Objects.requireNonNull(name, "Name is null");
        // The match is exact and case-sensitive, so "payment_type_topup" or a padded name falls
        // through to the exception.
        if (name.equals("PAYMENT_TYPE_TOPUP")) {
            return PAYMENT_TYPE_TOPUP;
        }
        if (name.equals("PAYMENT_TYPE_BILLS")) {
            return PAYMENT_TYPE_BILLS;
        }
        throw new IllegalArgumentException("No enum constant com.lordetor.klik.ui.view.SelectTelcoActivity.PaymentType." + name);
    }
}
