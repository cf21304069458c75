/*
 * Plain holder for five public text fields; the no-argument constructor leaves each of them null
 * until a caller sets it.
 */
package app.meldevio;

/**
 * Simple data model
 */
public final class InfoHolder {

    public String title;
    public String subtitle;
    public String detail;
    public String extra;
    public String note;

    public InfoHolder() {
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.extra = extra;
        this.note = note;
    }
}
