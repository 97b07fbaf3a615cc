/*
 * Drives the app's launch path under Robolectric against a local BackendServer, whose url is
 * handed to the app through the "endpoint" system property. Each test starts with nobody logged
 * in. afterSplash builds WelcomeActivity, moves the main looper past its delay and returns the
 * intent the splash started. The tests check that intent's target, then build the target
 * themselves, since Robolectric records a start without running it. startIndex builds the tab
 * shell and drains the looper, so work posted during setup has run before the tab bar is clicked.
 */
package com.valrelix.fs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.garravio.base.ui.widgets.MainTabView;
import com.valrelix.fs.R;
import com.valrelix.fs.ui.mine.LoginActivity;
import com.valrelix.fs.ui.mine.OwnerFragment;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;
import unnamed.ApiService;
import unnamed.DataLayerTest;
import unnamed.HomeFragmentSwitcher;
import unnamed.ServerClock;
import unnamed.UserInfoResponse;

/** The start path through the manifest's launcher: the splash, then the login form or the tab shell. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    /**
     * Used both to request the SMS code and to log in with it. The server records the code it sent
     * per phone.
     */
    private static final String PHONE = "13800138000";
    private BackendServer server;

    @Before
    public void startServer() {
        // A server is started before each test and stopped after it. The property is set before
        // the test builds any activity or sends any request.
        server = BackendServer.start();
        System.setProperty("endpoint", server.url());
        // Drops any session so every test begins logged out. The first and third tests rely on
        // this, and the saved-session test logs in itself.
        ServerClock.logout();
    }

    @After
    public void stopServer() {
        // Cleared so that nothing run later picks up the url of the server stopped on the next
        // line.
        System.clearProperty("endpoint");
        server.stop();
    }

    /** What the splash opens once its two seconds are over. */
    private static Intent afterSplash() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // 1900 ms is short of the two seconds, so nothing may have started yet. The further 100 ms
        // reaches 2000 ms, which must both start the next screen and finish the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(null, shadowOf(welcome).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(welcome.isFinishing());
        // getNextStartedActivity consumes the recorded intent, unlike the peek above.
        return shadowOf(welcome).getNextStartedActivity();
    }

    private static IndexActivity startIndex(Intent intent) {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
        // Runs work that setup posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        return index;
    }

    @Test
    public void withNobodyLoggedInTheSplashLeadsToTheLoginForm() {
        Intent next = afterSplash();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.findViewById(R.id.etPhone).isShown());
        assertTrue(login.findViewById(R.id.etCode).isShown());
        assertTrue(login.findViewById(R.id.btnSub).isShown());
    }

    @Test
    public void withASavedSessionTheSplashLeadsToTheTabsAndAClickOpensTheOwnerTab() throws Exception {
        // Logs in straight through ApiService using the code the server recorded. keep stores the
        // reply for PHONE, and ServerClock.start follows, so the splash finds a saved session.
        DataLayerTest.await(ApiService.INSTANCE.sendSmsCode(PHONE));
        DataLayerTest.keep((UserInfoResponse) DataLayerTest.await(
                ApiService.INSTANCE.loginWithMobile(PHONE, server.smsCodeSentTo(PHONE))), PHONE);
        ServerClock.start();

        Intent next = afterSplash();
        assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
        IndexActivity index = startIndex(next);
        HomeFragmentSwitcher tabs = index.getFragmentHelper();
        IndexFragmentV2 home = tabs.getFragment(HomeFragmentSwitcher.TAB_INDEX);
        assertTrue(home.isAdded() && !home.isHidden());

        MainTabView tabBar = index.findViewById(R.id.mainTabView);
        // The tab index constants double as child positions in the tab bar, so the four children
        // must stay in tab order.
        assertEquals(4, tabBar.getChildCount());
        tabBar.getChildAt(HomeFragmentSwitcher.TAB_OWNER).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OwnerFragment owner = tabs.getFragment(HomeFragmentSwitcher.TAB_OWNER);
        assertTrue(owner.isVisible());
        assertTrue(tabBar.getChildAt(HomeFragmentSwitcher.TAB_OWNER).isSelected());
        assertTrue(home.isHidden());
        // The home toolbar stays visible on the owner tab.
        assertEquals(View.VISIBLE, index.findViewById(R.id.rlHomeToolBar).getVisibility());
    }

    @Test
    public void theOrdersTabAsksForALoginWhenNobodyIsLoggedIn() {
        // A bare intent with nobody logged in.
        IndexActivity index = startIndex(new Intent());
        MainTabView tabBar = index.findViewById(R.id.mainTabView);
        tabBar.getChildAt(HomeFragmentSwitcher.TAB_ORDER).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(index).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The shell does not switch to the orders tab; it only starts the login form, and the
        // position stays TAB_INDEX.
        assertEquals(HomeFragmentSwitcher.TAB_INDEX, index.getFragmentHelper().getCurrentPosition());
    }
}
