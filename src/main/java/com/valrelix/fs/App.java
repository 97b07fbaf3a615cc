/*
 * Holds the application logic that Tinker runs inside its hosting Application, which it reaches
 * through getApplication(). Attaching the base context installs MultiDex and Tinker. onCreate then
 * stores the Application in AppHolder, sets the default time zone, and chains init helpers, each
 * returning this, for analytics, crash reporting, images, location data and the local broadcast
 * receiver, before starting ServerClock.
 */
package com.valrelix.fs;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.multidex.MultiDex;

import com.garravio.util.AppHolder;
import com.garravio.util.LocationDb;
import com.pingplusplus.android.PingppLog;
import com.tencent.bugly.Bugly;
import com.umeng.analytics.MobclickAgent;
import com.tencent.bugly.beta.Beta;
import com.tencent.tinker.loader.app.DefaultApplicationLike;

import org.joda.time.DateTimeZone;

import unnamed.ImageConfig;
import unnamed.ImageLoader;
import unnamed.ServerClock;

public final class App extends DefaultApplicationLike {

    public App(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    private App initBroadcast() {
        // The filter matches only the intent action "All", so senders must use that action and put
        // the real command in the "action" extra that ActionReceiver switches on.
        AppHolder.registerLocalReceiver(new ActionReceiver(), new IntentFilter("All"));
        return this;
    }

    private App initBug() {
        Bugly.init(getApplication(), "YOUR_BUGLY_APP_ID", false);
        return this;
    }

    private App initImage() {
        ImageConfig config = ImageConfig.builder(getApplication())
                .setCache(true)
                .build();
        ImageLoader.init(getApplication(), config);
        return this;
    }

    private App initLocation() {
        LocationDb lc = LocationDb.instance;
        Context context = getApplication().getApplicationContext();
        lc.copyLocationDb(context, null);
        return this;
    }

    private App initLog() {
        return this;
    }

    private App initUM() {
        MobclickAgent.setDebugMode(false);
        return this;
    }

    /**
     * Forwards to the hosting Application, since this class is not an Application itself.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public final void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callbacks) {
        getApplication().registerActivityLifecycleCallbacks(callbacks);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void onBaseContextAttached(Context context) {
        // Runs before onCreate, so MultiDex and Tinker are installed before any init helper
        // executes.
        super.onBaseContextAttached(context);
        MultiDex.install(context);
        Beta.installTinker(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppHolder.setApplication(getApplication());
        // A fixed offset of plus 8 hours, with no daylight saving, becomes Joda's default for
        // DateTimes created without an explicit zone.
        DateTimeZone.setDefault(DateTimeZone.forOffsetHours(8));
        initUM().initBug();
        initLog().initImage().initLocation().initBroadcast();
        ServerClock.INSTANCE.start();
        PingppLog.DEBUG = true;
    }
}
