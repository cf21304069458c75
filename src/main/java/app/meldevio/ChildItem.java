package app.meldevio;

/**
 * One emergency contact: its description and up to three telephone numbers.
 */
public final class ChildItem {
    public String description;
    public String telephone;
    public String firstContact;
    public String secondContact;

    public ChildItem(String description, String telephone, String firstContact, String secondContact) {
        this.description = description;
        this.telephone = telephone;
        this.firstContact = firstContact;
        this.secondContact = secondContact;
    }
}
