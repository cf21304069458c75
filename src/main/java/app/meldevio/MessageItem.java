/*
 * Holds one notification's fields as public strings set by a single constructor call, with id and
 * deptDescription repeating notificationId and deptDscp under a second name.
 */
package app.meldevio;

/**
 * One notification of the message list.
 */
public final class MessageItem {
    public String notificationId;
    public String id;
    public String deptCode;
    public String deptDscp;
    public String deptDescription;
    public String heading;
    public String content;
    public String imageFile;
    public String pdfUrl;
    public String datePost;
    public String userRead;

    public MessageItem(String notificationId, String deptCode, String deptDscp, String heading, String content,
                       String imageFile, String pdfUrl, String datePost, String userRead) {
        this.notificationId = notificationId;
        // These copies are made once here, so a later write to notificationId or deptDscp doesn't
        // update id or deptDescription, nor the reverse.
        this.id = notificationId;
        this.deptCode = deptCode;
        this.deptDscp = deptDscp;
        this.deptDescription = deptDscp;
        this.heading = heading;
        this.content = content;
        this.imageFile = imageFile;
        this.pdfUrl = pdfUrl;
        this.datePost = datePost;
        this.userRead = userRead;
    }
}
