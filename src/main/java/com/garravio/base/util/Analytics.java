package com.garravio.base.util;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

/**
 * Page statistics: each activity reports when it comes to the front and when it leaves it.
 */
public final class Analytics {

    private Analytics() {
    }

    /**
     * Pair this with onPause of the same activity; page time is counted between the two.
     */
    public static void onResume(Activity activity) {
        MobclickAgent.onResume(activity);
    }

    public static void onPause(Activity activity) {
        MobclickAgent.onPause(activity);
    }
}
