package app.meldevio;

/**
 * One past facility booking: date, facility, start and end time, status text and its colour.
 */
public final class HistoryBooking {
    public String date;
    public String title;
    public String startTime;
    public String endTime;
    public String status;
    public String statusColor;

    public HistoryBooking(String date, String title, String startTime, String endTime, String status, String statusColor) {
        this.date = date;
        this.title = title;
        this.startTime = startTime;
        this.endTime = endTime;
        this.status = status;
        this.statusColor = statusColor;
    }
}
