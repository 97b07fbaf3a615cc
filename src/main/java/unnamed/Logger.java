package unnamed;

import android.util.Log;

/**
 * The app's log. Errors go out with their stack trace; e, error and logError are the same call
 * under the names the screens use, as are log and d for plain messages.
 */
public final class Logger {
    private static final String TAG = "App";

    private Logger() {
    }

    public static void error(Throwable e, String message) {
        Log.e(TAG, message, e);
    }

    public static void e(Throwable e, String message) {
        error(e, message);
    }

    public static void logError(Throwable e, String message) {
        error(e, message);
    }

    public static void warn(Throwable e, String message) {
        Log.w(TAG, message, e);
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void d(String message) {
        log(message);
    }
}
