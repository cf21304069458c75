package app.meldevio;

import java.util.ArrayList;

/**
 * Pairs a title with a list of ChildItem entries; the list is stored as passed, without a copy.
 */
public final class ItemGroup {
    public String title;
    public ArrayList<ChildItem> items;

    public ItemGroup(String title, ArrayList items) {
        this.title = title;
        this.items = items;
    }
}
