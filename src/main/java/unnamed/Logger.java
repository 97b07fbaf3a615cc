package unnamed;

import android.util.Log;

/**
 * The app's log. Errors go out with their stack trace.
 */
public final class Logger {
    /**
     * Every line uses this one tag, so filtering the log on it shows all the app's output.
     */
    private static final String TAG = "App";

    private Logger() {
    }

    public static void error(Throwable e, String message) {
        Log.e(TAG, message, e);
    }

    public static void warn(Throwable e, String message) {
        Log.w(TAG, message, e);
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
