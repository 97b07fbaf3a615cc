/*
 * Splash screen that shows act_welcome, waits two seconds, then opens IndexActivity for a
 * logged-in user or the login screen otherwise, and finishes itself. onPrepare posts a
 * DelayedNavigation on the activity's own Handler. Its run goes through the static navigateNext to
 * the private openNextScreen. onDestroy removes every pending callback from that handler, so
 * navigation never starts after the activity is gone.
 */
package com.valrelix.fs.ui;

import android.os.Handler;
import android.view.View;

import com.garravio.base.ui.base.BaseActivity;
import com.valrelix.fs.R;
import com.valrelix.fs.ui.mine.LoginActivity;

import java.util.HashMap;

import org.jetbrains.anko.internals.AnkoInternals;
import org.jetbrains.anko.ContextUtilsKt;
import kotlin.Pair;
import unnamed.ServerClock;

public final class WelcomeActivity extends BaseActivity {
    private HashMap cache;
    /**
     * One handler owned by the activity, so onDestroy can cancel exactly what onPrepare posted.
     */
    private final Handler handler = new Handler();

    final class DelayedNavigation implements Runnable {
        @Override
        public void run() {
            WelcomeActivity.navigateNext(WelcomeActivity.this);
        }
    }


    public static final void navigateNext(WelcomeActivity welcomeActivity) {
        welcomeActivity.openNextScreen();
    }

    private final void openNextScreen() {
        // The login state is read when the delay ends, not when the splash starts.
        if (ServerClock.instance.isLogin()) {
            AnkoInternals.internalStartActivity(this, IndexActivity.class, new Pair[0]);
        } else {
            // mask 2: the second argument takes its default value
            startActivity(LoginActivity.Companion.createIntent$default(LoginActivity.Companion, ContextUtilsKt.getCtx(this), null, new Pair[0], 2, null));
        }
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }


    @Override
    public int getLayoutRes() {
        return R.layout.act_welcome;
    }

    @Override
    public View findCachedView(int i) {
        if (this.cache == null) {
            this.cache = new HashMap();
        }
        View view = (View) this.cache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        view = findViewById(i);
        this.cache.put(Integer.valueOf(i), view);
        return view;
    }


    @Override
    public void onPrepare() {
        // The delay is 2000 milliseconds, i.e. two seconds after onPrepare runs.
        handler.postDelayed(new DelayedNavigation(), 2000L);
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash before the delay is over drops the pending navigation.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
