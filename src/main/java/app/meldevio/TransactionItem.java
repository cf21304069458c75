package app.meldevio;

/**
 * One row of the transaction history: a month heading (isMonthTitle) or one transaction of that month.
 */
public final class TransactionItem {
    public String itemName;
    public String amount;
    public String ownerTenant;
    public String monthName;
    public boolean isMonthTitle;

    public TransactionItem(String itemName, String amount, String ownerTenant, String monthName, boolean isMonthTitle) {
        this.itemName = itemName;
        this.amount = amount;
        this.ownerTenant = ownerTenant;
        this.monthName = monthName;
        this.isMonthTitle = isMonthTitle;
    }
}
