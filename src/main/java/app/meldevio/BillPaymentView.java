package app.meldevio;

/**
 * The bill-payment screen as its list adapter sees it: the running total shown under the list.
 */
public interface BillPaymentView {
    void setTotalText(String text);
}
