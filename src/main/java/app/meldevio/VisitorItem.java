package app.meldevio;

/**
 * One visitor pass (or one visit in the history), as Visitors reads it from the server.
 */
public final class VisitorItem {
    public String itemId;
    public String visitorName;
    public String vehicleNo;
    public String phoneNo;
    public String status;
    public String purpose;
    public String codeNo;
    public String startDateTime;
    public String endDateTime;
}
