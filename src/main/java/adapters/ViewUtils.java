/*
 * Inflates a layout into a parent through LayoutInflater and fails fast with a caller-supplied
 * message when the result is null. It also builds labels from two numbers.
 */
package adapters;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ViewUtils {

    public static View inflate(Context context, int layoutRes, ViewGroup group, boolean attachToRoot, String message) {
        final View view = LayoutInflater.from(context).inflate(layoutRes, group, attachToRoot);
        Intrinsics.checkNotNullExpressionValue(view, message);
        return view;
    }

    /** The same inflate under the name most adapters call it by. */
    public static View inflate2(Context context, int layoutRes, ViewGroup group, boolean attachToRoot, String message) {
        return inflate(context, layoutRes, group, attachToRoot, message);
    }

    public static String joinParts(String prefix, int value1, String separator, int value2) {
        // String concatenation turns the ints into decimal text: joinParts("Food|", 1, "-", 2)
        // gives "Food|1-2".
        return prefix + value1 + separator + value2;
    }
}
