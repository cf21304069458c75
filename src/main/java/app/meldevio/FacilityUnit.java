package app.meldevio;

/**
 * One bookable facility and its booking rules (longest booking, quota, how far ahead and how long a calendar).
 */
public final class FacilityUnit {
    public String facilityId;
    public String facilityName;
    public String maxDuration;
    public String quotaTimeScale;
    public String quotaHours;
    public String calendarLength;
    public String bookingDayLock;
    public String icon;

    public FacilityUnit(String facilityId, String facilityName, String maxDuration, String quotaTimeScale, String quotaHours,
                        String calendarLength, String bookingDayLock, String icon) {
        this.facilityId = facilityId;
        this.facilityName = facilityName;
        this.maxDuration = maxDuration;
        this.quotaTimeScale = quotaTimeScale;
        this.quotaHours = quotaHours;
        this.calendarLength = calendarLength;
        this.bookingDayLock = bookingDayLock;
        this.icon = icon;
    }
}
