package app.meldevio;

/**
 * One community news banner: its id, heading, image and linked page.
 */
public final class CommunityNewsItem {
    public String id;
    public String heading;
    public String imageUrl;
    public String pdfUrl;

    public CommunityNewsItem(String id, String heading, String imageUrl, String pdfUrl) {
        this.id = id;
        this.heading = heading;
        this.imageUrl = imageUrl;
        this.pdfUrl = pdfUrl;
    }
}
