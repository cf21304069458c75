package app.meldevio;

/**
 * One upcoming facility booking: its id, facility name, booking date, start time and icon.
 */
public final class FacilityItem {
    public String facilityItemId;
    public String name;
    public String date;
    public String time;
    public String image;

    public FacilityItem(String facilityItemId, String name, String date, String time, String image) {
        this.facilityItemId = facilityItemId;
        this.name = name;
        this.date = date;
        this.time = time;
        this.image = image;
    }
}
