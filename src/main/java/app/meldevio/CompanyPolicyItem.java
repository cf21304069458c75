/*
 * Holds one policy's display title and its url. Both fields are public and can be changed after
 * construction.
 */
package app.meldevio;

public final class CompanyPolicyItem {
    public String title, url;
    public CompanyPolicyItem(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
