package app.meldevio;


public final class TimeFormatter {
    // Turns the time part of a "date T time" string into a 12-hour time
    public final String formatTime(String time) {
        // Example: "xT14:30:00" gives "2:30 PM" and "xT09:05" gives "9:05AM". Seconds are dropped,
        // and input without "T" throws.
        String[] times = time.split("T")[1].split(":");
        int hour = Integer.parseInt(times[0]);
        String amPm = "AM";

        if (hour >= 12) {
            amPm = " PM";
            if (hour > 12) hour -= 12;
        }

        return new StringBuilder().append(String.valueOf(hour)).append(":").append(times[1]).append(amPm).toString();
    }
}
