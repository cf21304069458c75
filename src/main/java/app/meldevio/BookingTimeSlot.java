package app.meldevio;

/**
 * One time slot of a facility on a day: begin and end time, the booking's id and party, and the server's
 * "True"/"False" flags (booked by you, still available, bookable by members).
 */
public final class BookingTimeSlot {
    public String time;
    public String time2;
    public String facilityItemId;
    public String bookedPartyId;
    public String isBook;
    public String isAvailable;
    public String isBookable;
    public String facilityName;

    public BookingTimeSlot(String time, String time2, String facilityItemId, String bookedPartyId, String isBook,
                           String isAvailable, String isBookable) {
        this.time = time;
        this.time2 = time2;
        this.facilityItemId = facilityItemId;
        this.bookedPartyId = bookedPartyId;
        this.isBook = isBook;
        this.isAvailable = isAvailable;
        this.isBookable = isBookable;
    }
}
