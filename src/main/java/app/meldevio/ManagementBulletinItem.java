package app.meldevio;

/**
 * One management bulletin: its id, heading, posting date, image and linked document.
 */
public final class ManagementBulletinItem {
    public String id;
    public String heading;
    public String datePost;
    public String image;
    public String pdfUrl;

    public ManagementBulletinItem(String id, String heading, String datePost, String image, String pdfUrl) {
        this.id = id;
        this.heading = heading;
        this.datePost = datePost;
        this.image = image;
        this.pdfUrl = pdfUrl;
    }
}
