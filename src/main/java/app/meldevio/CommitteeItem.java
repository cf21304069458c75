package app.meldevio;

/**
 * One management committee term of a year: its id, manage number, formatted term dates and year.
 */
public final class CommitteeItem {
    public String sequence;
    public String lotNo;
    public String startDate;
    public String endDate;
    public String year;

    public CommitteeItem(String sequence, String lotNo, String startDate, String endDate, String year) {
        this.sequence = sequence;
        this.lotNo = lotNo;
        this.startDate = startDate;
        this.endDate = endDate;
        this.year = year;
    }
}
