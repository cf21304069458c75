/*
 * Pairs a title with a list of BankinslipItem objects; the constructor keeps both references as
 * given.
 */
package app.meldevio;

import java.util.ArrayList;

public final class TitledItemList {

    public String title;

    public ArrayList<BankinslipItem> items;

    public TitledItemList(String str, ArrayList<BankinslipItem> arrayList) {
        this.title = str;
        this.items = arrayList;
    }
}
