/*
 * Pairs a heading with its visitor entries; VisitorHistoryAdapter shows the title as a date
 * heading and the contacts in a nested list.
 */
package app.meldevio;

import java.util.ArrayList;

public final class ContactGroup2{
    public String title;
    public ArrayList<VisitorItem> contacts;

    public ContactGroup2(String title, ArrayList<VisitorItem> contacts){
        this.title = title;
        this.contacts = contacts;
    }
}
