/*
 * Shows toasts from any thread by posting each request to a Handler on the main looper. One static
 * Toast is created on first use and then reused, with its text and duration updated for each
 * message. The toast field is only read or written inside those posted runnables, so only the main
 * thread touches it.
 */
package com.garravio.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class Toaster {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Toast toast;

    public static void show(final CharSequence text) {
        showWithDuration(text, Toast.LENGTH_SHORT);
    }

    public static void showWithDuration(final CharSequence text, final int duration) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (toast == null) {
                    makeToast(text, duration);
                } else {
                    toast.setText(text);
                    toast.setDuration(duration);
                    toast.show();
                }
            }
        });
    }

    private static void makeToast(CharSequence text, int duration) {
        // This is built with AppHolder's context, which must be available by the first show call.
        toast = Toast.makeText(AppHolder.getContext(), text, duration);
        toast.show();
    }
}
