package util;

import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * Gives a dialog's window a plain background colour (0: transparent, so a rounded custom view shows).
 */
public final class DialogWindowHelper {
    public static void setWindowBackground(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    public static void apply(int color, Window window) {
        setWindowBackground(color, window);
    }

    /** The name AddProperty calls it by. */
    public static void applyBackground(int color, Window window) {
        setWindowBackground(color, window);
    }
}
