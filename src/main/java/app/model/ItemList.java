/*
 * Holds a copied list plus an index. Equality and hashing use the items and the always-false flag
 * but ignore index, so { [a] } at index 0 equals { [a] } at index 3.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

public final class ItemList {
    public final ArrayList items;
    public final int index;
    public final boolean flagged = false;

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ItemList) && this.items.equals(((ItemList) obj).items) && this.flagged == ((ItemList) obj).flagged;
    }

    public ItemList(List items, int index) {
        // Shallow copy, so later changes to the caller's list are not seen here.
        this.items = new ArrayList(items);
        this.index = index;
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode() ^ Boolean.valueOf(this.flagged).hashCode();
    }

    @Override
    public final String toString() {
        return "{ " + this.items + " }";
    }
}
