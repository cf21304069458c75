package app.meldevio;

/**
 * One submitted e-form: its date group, document number, time, task id, status colour and text, and form name.
 */
public final class FormHistoryItem {
    public String date;
    public String ticketDocNo;
    public String ticketDateTime;
    public String taskId;
    public String ticketStatusColor;
    public String ticketStatus;
    public String ticketFormName;

    public FormHistoryItem(String date, String ticketDocNo, String ticketDateTime, String taskId, String ticketStatusColor,
                           String ticketStatus, String ticketFormName) {
        this.date = date;
        this.ticketDocNo = ticketDocNo;
        this.ticketDateTime = ticketDateTime;
        this.taskId = taskId;
        this.ticketStatusColor = ticketStatusColor;
        this.ticketStatus = ticketStatus;
        this.ticketFormName = ticketFormName;
    }
}
