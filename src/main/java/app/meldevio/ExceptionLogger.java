/*
 * Logs an exception's text at error level under the given tag, then prints its stack trace.
 */
package app.meldevio;

import android.util.Log;

public final class ExceptionLogger {
    public static void logException(Exception exc, String str) {
        Log.e(str, exc.toString());
        exc.printStackTrace();
    }
}
