/*
 * Pairs a title with its InfoHolder service list; the parent adapter shows one per row.
 */
package app.meldevio;

import java.util.ArrayList;

public final class ServiceRequestParent {
    public ArrayList<InfoHolder> services;
    public String title;

    public ServiceRequestParent(String title, ArrayList<InfoHolder> services) {
        this.title = title;
        this.services = services;
    }
}
