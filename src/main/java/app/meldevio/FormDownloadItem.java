package app.meldevio;

/**
 * One downloadable form: its description, file URL and posting date.
 */
public final class FormDownloadItem {
    public String name;
    public String url;
    public String date;

    public FormDownloadItem(String name, String url, String date) {
        this.name = name;
        this.url = url;
        this.date = date;
    }
}
