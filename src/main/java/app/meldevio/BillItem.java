package app.meldevio;

/**
 * One transaction in the breakdown of a payable item.
 */
public final class BillItem {
    public String date;
    public String dueDate;
    public String balance;
    public String amount;

    public BillItem(String date, String dueDate, String balance, String amount) {
        this.date = date;
        this.dueDate = dueDate;
        this.balance = balance;
        this.amount = amount;
    }
}
