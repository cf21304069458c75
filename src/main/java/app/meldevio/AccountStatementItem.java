/*
 * Holds one bill line of a statement month as three strings that the constructor sets and callers
 * read directly.
 */
package app.meldevio;

/**
 * One bill line of a statement month.
 */
public final class AccountStatementItem {
    public String itemName;
    public String amount;
    public String ownerTenant;

    public AccountStatementItem(String itemName, String amount, String ownerTenant) {
        this.itemName = itemName;
        this.amount = amount;
        this.ownerTenant = ownerTenant;
    }
}
