package com.valrelix.fs.host;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garravio.base.ui.pub.SingleFragmentActivity;
import com.valrelix.fs.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.Pair;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import server.BackendServer;
import unnamed.ApiService;
import unnamed.DataLayerTest;
import unnamed.ServerClock;
import unnamed.UserInfoResponse;

/**
 * The test's side of the app: a JUnit rule that starts the backend stand-in for each test and
 * points the app at it, opens screens as the app opens them, and lets the main looper run until
 * the network's answers have been shown. After the test it closes every screen it opened and drops
 * LocalBroadcastManager's static instance, so that the receivers of earlier tests' Apps do not
 * pile up.
 */
public final class AppHost extends ExternalResource {
    public static final String PHONE = "13800138000";

    public BackendServer server;
    /**
     * Every screen started, in start order, so after() can close each one.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Override
    protected void before() {
        server = BackendServer.start();
        System.setProperty("endpoint", server.url());
        // ServerClock.logout runs here and again in after(), so a session kept by one test never
        // starts the next.
        ServerClock.logout();
    }

    @Override
    protected void after() {
        // The screens are closed in lifecycle order: pause, stop, destroy.
        try {
            for (ActivityController<? extends Activity> screen : opened) {
                screen.pause().stop().destroy();
            }
            opened.clear();
            // This runs what the destroys posted before the broadcast manager is dropped.
            shadowOf(Looper.getMainLooper()).idle();
            // The field is reached by reflection. If the support library renames mInstance, every
            // test fails here with an AssertionError.
            Field manager = LocalBroadcastManager.class.getDeclaredField("mInstance");
            manager.setAccessible(true);
            manager.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        } finally {
            ServerClock.logout();
            System.clearProperty("endpoint");
            server.stop();
        }
    }

    /** Logs this phone in through the data layer with the code the stand-in sent, and keeps the session. */
    public void logIn(String phone) throws InterruptedException {
        DataLayerTest.await(ApiService.INSTANCE.sendSmsCode(phone));
        DataLayerTest.keep((UserInfoResponse) DataLayerTest.await(
                ApiService.INSTANCE.loginWithMobile(phone, server.smsCodeSentTo(phone))), phone);
    }

    /** Opens the fragment as the app does, in SingleFragmentActivity, and returns it once added. */
    @SafeVarargs
    @SuppressWarnings("unchecked")
    public final <F extends Fragment> F open(String title, Class<F> type, Pair<String, Object>... args) {
        // The intent is built as the app builds it, so the fragment gets its args the app's way.
        Intent intent = SingleFragmentActivity.Companion.createIntent(RuntimeEnvironment.getApplication(),
                new SingleFragmentActivity.FragmentOption(title, type, args));
        SingleFragmentActivity host = start(SingleFragmentActivity.class, intent);
        // This returns null if nothing sits in R.id.content. A wrong type fails only at the
        // caller's cast.
        return (F) host.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** Starts an activity with this intent (e.g. one that a screen started) and lays it out. */
    public <A extends Activity> A start(Class<A> type, Intent intent) {
        // setup() drives create, start and resume. settle() then runs what they posted.
        ActivityController<A> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        settle();
        return screen.get();
    }

    /** Lays out every open screen on a phone-sized window, as a device draws a frame. */
    public void layOut() {
        // The window is 480 wide and 4000 tall, so a list lays out rows beyond a phone screen and
        // tests can find them.
        for (ActivityController<? extends Activity> screen : opened) {
            View window = screen.get().getWindow().getDecorView();
            window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            window.layout(0, 0, 480, 4000);
        }
    }

    /** Runs what the main looper has to do, laying the screens out after each task. */
    public void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The 10000 cap keeps a looper that keeps posting work from hanging the test.
        for (int i = 0; i < 10000 && !looper.isIdle(); i++) {
            looper.runOneTask();
            // The layout runs after each task, as frames would, so rows that a task adds are
            // measured.
            layOut();
        }
    }

    /** Lets the main looper and the network run until the condition holds; fails after five seconds. */
    public void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round is 10 ms of app time plus 10 ms of real time. 500 rounds are about 5 s, and
        // the condition is checked once more after the last.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            settle();
            Thread.sleep(10);
        }
        assertTrue("not shown in time", done.getAsBoolean());
    }

    public void click(View view) {
        // performClick returns false when the view has no click listener, so a dead button fails
        // here.
        assertTrue("not clickable", view.performClick());
        settle();
    }

    /**
     * This throws if the id is missing or is not a TextView.
     */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** The first list (RecyclerView) in this view, or null. */
    public static RecyclerView list(View view) {
        // The root itself counts. The search is depth-first and returns the first match in child
        // order.
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The names (tvName) that the list's rows show. */
    public static List<String> names(RecyclerView rows) {
        // Only rows attached now are read, in child order. Rows without tvName are skipped.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.tvName);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }
}
