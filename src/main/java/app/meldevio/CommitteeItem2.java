package app.meldevio;

/**
 * One committee member: id, manage number, name, portfolio and photo URL.
 */
public final class CommitteeItem2 {
    public String id;
    public String manageNo;
    public String name;
    public String portfolio;
    public String imageUrl;
    public String json;

    public CommitteeItem2(String id, String manageNo, String name, String portfolio, String imageUrl) {
        this.id = id;
        this.manageNo = manageNo;
        this.name = name;
        this.portfolio = portfolio;
        this.imageUrl = imageUrl;
    }
}
