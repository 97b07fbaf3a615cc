package com.valrelix.fs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;
import unnamed.ApiService;
import unnamed.DataLayerTest;
import unnamed.ServerClock;
import unnamed.UserInfoResponse;

/**
 * Starts the app as Android would: the manifest's Application, then the launcher activity and each
 * activity that it opens, printing the texts that each screen shows, against the backend stand-in
 * on this machine. Not part of the test suite: run it with {@code mvn -B test -Dtest=StartApp}; with
 * {@code -Dphone=13800138000} that phone is logged in at the stand-in first and its session saved,
 * as an earlier login leaves it, so the start goes to the main screen's tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start();
        System.setProperty("endpoint", server.url());
        Application app = RuntimeEnvironment.getApplication();
        String phone = System.getProperty("phone");
        // Without -Dphone, or with an empty one, the start runs logged out and ends at the login
        // screens.
        if (phone != null && !phone.isEmpty()) {
            DataLayerTest.await(ApiService.INSTANCE.sendSmsCode(phone));
            DataLayerTest.keep((UserInfoResponse) DataLayerTest.await(
                    ApiService.INSTANCE.loginWithMobile(phone, server.smsCodeSentTo(phone))), phone);
            ServerClock.start();
        }
        System.out.println("Application started: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // At most five screens are walked. The walk ends early when a screen starts nothing.
        for (int screen = 0; intent != null && screen < 5; screen++) {
            // asSubclass throws if the started component is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // half a second of the app's time, while the stand-in's answers come in
            for (int tick = 0; tick < 50; tick++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                Thread.sleep(10);
            }
            System.out.println("== " + type.getSimpleName());
            print(activity.getWindow().getDecorView());
            // Three seconds of app time let delayed starts fire before the next started activity
            // is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            intent = shadowOf(app).getNextStartedActivity();
        }
        server.stop();
    }

    /**
     * A view that is not visible is skipped with all its children. Texts print depth-first in
     * child order, and empty ones are left out.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
