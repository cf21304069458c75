package app.plot;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null and equality checks, under the names the decompiled callers use, and app-wide session state that the screens hand to each other through static fields (the payment flow,
 * the tab a screen reopens on, the item picked on one screen and read on the next).
 * Screens set a field before they start the next screen, which reads it in onCreate.
 */
public final class AppSession {
    // payment flow
    public static double totalAmount;
    public static double paymentAmount;
    public static String amount;
    public static String formattedAmount;
    public static String formattedTotal;
    public static String paymentState;
    public static String payFlowState;
    public static String paymentChannel;
    public static String paymentReturnFlag;
    public static String refNo;
    public static String referenceNo;
    public static String transactionId;
    public static String productDescription;
    public static String merchantCode;
    public static String ecomServerName;
    public static String ecomDatabaseName;
    public static String molPayRefNo;
    public static String molPayTxnId;
    public static String selectedGlCode;
    public static java.util.ArrayList<String> aryPaymentItems;
    public static String getStrRefNo() { return refNo; }
    public static String getStrProductDscp() { return productDescription; }
    public static String getStrTotalAmountPay() { return formattedAmount; }
    public static Object paymentContext;
    /**
     * iPay88's checkout under the names the pay screens call: an intent to IPayIHActivity carrying the request, the
     * result delegate and the default payment method. The caller starts it for a result.
     */
    public android.content.Intent startPayment(payment.PaymentRequest request, android.app.Activity activity, payment.PaymentCallback callback) {
        android.content.Intent intent = new android.content.Intent(activity, com.dorbetor.IPayIHActivity.class);
        intent.putExtra("com.dorbetor.android.IPAY_PAYMENT", request);
        intent.putExtra("com.paypal.android.RESULT_DELEGATE", callback);
        intent.putExtra("com.dorbetor.android.IPAY_METHOD", com.dorbetor.IPayIHActivity.DEFAULT_METHOD);
        return intent;
    }
    public android.content.Intent createPaymentIntent(payment.PaymentRequest request, android.app.Activity activity, payment.PaymentCallback callback) {
        return startPayment(request, activity, callback);
    }
    // screens and tabs
    public static String currentScreen;
    public static String lastScreen;
    public static String currentTab;
    public static String formsTab;
    public static String meldeVioTab;
    public static String selectedMenu;
    public static String mode;
    public static String pageState;
    public static String refreshState;
    public static String refreshStatus;
    public static Boolean reloadPending;
    public static Boolean homeReloadPending;
    public static Boolean showCssSupport;
    public static Boolean fromAddProperty;
    public static Boolean loginStatus;
    public static boolean propertyListingOpen;
    public static boolean managePropertyOpened;
    public static boolean userRead;
    // items picked on one screen and read on the next
    public static String choice;
    public static String defaultBannerId;
    public static String id;
    public static String selectedId;
    public static String selectedTitle;
    public static String selectedUrl;
    public static String title;
    public static String url;
    public static String imageLink;
    public static String imageFile;
    public static String fullScreenImageUrl;
    public static String iconPath;
    public static String committeeId;
    public static String committeeJson;
    public static String yearFilter;
    public static String year;
    public static String sequence;
    public static String lotNo;
    public static String manageNo;
    public static String minuteId;
    public static String meetingMinutesTitle;
    public static String meetingMinutesUrl;
    public static String facilityId;
    public static String facilityName;
    public static String bookingDayLock;
    public static String calendarLength;
    public static String maxDuration;
    public static String balanceHour;
    public static String quotaBalance;

    // Kotlin's checks (kotlin.jvm.internal.Intrinsics) under the names the callers use
    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean isEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean isSame(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void throwUninitializedPropertyAccessException(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static void throwUninitialized(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }
}
