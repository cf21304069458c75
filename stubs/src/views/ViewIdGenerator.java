// Stand-in for the iPay88 SDK's view id helper (not the real library): the platform's generated view ids.
package views;

import android.view.View;

public class ViewIdGenerator {
    public static int generateViewId() {
        return View.generateViewId();
    }
}
