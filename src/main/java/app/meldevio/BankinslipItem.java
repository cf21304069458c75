package app.meldevio;

/**
 * One bank-in slip of a date group.
 */
public final class BankinslipItem {
    public String bankinslipItemid;
    public String bankinslipDocno;
    public String bankinslipDateEntry;
    public String bankinslipTaskid;
    public String bankinslipStatusDscp;
    public String bankinslipStatusColorCode;
}
