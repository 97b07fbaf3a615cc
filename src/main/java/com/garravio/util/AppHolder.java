/*
 * Keeps the Application passed to setApplication in a static field and builds the app context and
 * the local broadcast manager from it. Broadcasts registered or sent here stay inside this
 * process. setApplication must run before the other methods, since they all read that field.
 */
package com.garravio.util;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public class AppHolder {

    private static Application application;

    public static Application getApplication() {
        return application;
    }

    /**
     * Returns the same receiver it registered, so a caller can keep it for unregistering later.
     */
    public static BroadcastReceiver registerLocalReceiver(BroadcastReceiver receiver, IntentFilter intentFilter) {
        getLocalBroadcastManager().registerReceiver(receiver, intentFilter);
        return receiver;
    }

    public static void setApplication(Application application) {
        AppHolder.application = application;
    }

    public static boolean sendLocalBroadcast(Intent intent) {
        return getLocalBroadcastManager().sendBroadcast(intent);
    }

    public static Context getContext() {
        return getApplication().getApplicationContext();
    }

    public static LocalBroadcastManager getLocalBroadcastManager() {
        return LocalBroadcastManager.getInstance(getApplication());
    }
}
