package app.meldevio;

/**
 * Simple data holder class to store the 3 string values and double value
 */
public final class ListRecord {

    public String first;
    public String second;
    public String third;
    public Double amount;
    public Boolean active;

    public ListRecord() {
    }

    /**
     * This constructor always starts active as FALSE. The no-argument one leaves every field,
     * including active, null.
     */
    public ListRecord(String firstData, String secondData, String thirdData, Double amountData) {
        this.first = firstData;
        this.second = secondData;
        this.third = thirdData;
        this.amount = amountData;
        this.active = Boolean.FALSE;
    }
}
