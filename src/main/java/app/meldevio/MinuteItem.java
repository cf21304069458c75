package app.meldevio;

/**
 * One meeting's minutes in the list: its title and date, and its file (description) that the details screen opens.
 */
public final class MinuteItem {
    public String description;
    public String title;
    public String date;
    public String id;

    public MinuteItem(String fileName, String title, String date) {
        this.description = fileName;
        this.title = title;
        this.date = date;
    }
}
