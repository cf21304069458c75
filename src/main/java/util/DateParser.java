package util;

import android.widget.TextView;

/**
 * The trimmed text of an input field.
 */
public final class DateParser {
    /** The name the older login screen calls it by. */
    public static String textOf(TextView view) {
        return getText(view);
    }

    public static String getText(TextView view) {
        return view.getText().toString().trim();
    }

    /** The name ManageProperty calls it by. */
    public static String readText(TextView view) {
        return getText(view);
    }
}
