package com.garravio.base.util;

import android.app.Activity;
import android.content.Context;

/**
 * The context that windows of an activity are shown in.
 */
public final class ContextHelper {

    private ContextHelper() {
    }

    /**
     * An activity embedded in another (a child of an ActivityGroup) has no window of its own to
     * attach a dialog to, so its parent is used.
     */
    public static Context get(Activity activity) {
        Activity parent = activity.getParent();
        // A top-level activity has no parent, so it serves as its own context.
        return parent != null ? parent : activity;
    }
}
