package util;

import android.widget.TextView;

/**
 * The trimmed text of an input field.
 */
public final class DateParser {
    public static String getText(TextView view) {
        return view.getText().toString().trim();
    }
}
