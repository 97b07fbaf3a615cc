/*
 * Drives the nanny screens under Robolectric with its own harness: each test starts a
 * BackendServer, passes its URL in the "endpoint" system property and logs out of ServerClock.
 * After each test, every opened activity is torn down, all local broadcast receivers are dropped
 * and the server stops. open builds a SingleFragmentActivity for a fragment while holding the
 * server's store monitor, and settle and waitFor then run the main looper task by task, laying
 * every opened window out after each task. Tests read shown names, texts, calendar selections and
 * private view state through reflection. The last three tests check how MRadioGroup reports checks
 * made from code.
 */
package com.valrelix.fs.ui.yuesao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.garravio.base.ui.base.SingleTypePageListFragment;
import com.garravio.base.ui.pub.SingleFragmentActivity;
import com.garravio.base.ui.widgets.MonthCircleView;
import com.garravio.ui.widgets.MRadioButton;
import com.garravio.ui.widgets.MRadioGroup;
import com.squareup.timessquare.CalendarPickerView;
import com.valrelix.fs.R;
import com.valrelix.fs.host.AppHost;
import com.valrelix.fs.ui.order.ConfirmCuiRuOrderFragment;
import com.valrelix.fs.ui.pub.MonthChartFragment;
import com.valrelix.fs.ui.pub.SearchYuYingFragment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import kotlin.Pair;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import server.BackendServer;
import unnamed.ApiService;
import unnamed.DataLayerTest;
import unnamed.ServerClock;
import unnamed.UserInfoResponse;

/** The nanny screens (lists, detail and its parts, schedule, search, cuiru) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NannyJobsTest {
    private BackendServer server;
    /**
     * Holds every controller open has built, in order; layOut measures all of them and stopServer
     * tears each down, so an activity opened earlier in a test is still laid out as later ones
     * settle.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startServer() {
        server = BackendServer.start();
        // The property carries this test's server URL and is cleared after the test, so no test
        // reads an earlier server's address.
        System.setProperty("endpoint", server.url());
        // Each test starts logged out; the cuiru test logs in by itself.
        ServerClock.logout();
    }

    @After
    public void stopServer() throws Exception {
        for (ActivityController<?> host : opened) {
            // Pause, stop and destroy run in lifecycle order for each controller.
            host.pause().stop().destroy();
        }
        // Idling runs any work posted during teardown before the receivers are dropped.
        shadowOf(Looper.getMainLooper()).idle();
        // each test's App registers its receiver on the process-wide broadcast manager, which outlives the test
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());
        Field receivers = LocalBroadcastManager.class.getDeclaredField("mReceivers");
        receivers.setAccessible(true);
        // The key set is copied before the loop because unregisterReceiver removes from that same
        // map, which would break iteration over the live set.
        for (Object receiver : new ArrayList<>(((Map<?, ?>) receivers.get(broadcasts)).keySet())) {
            broadcasts.unregisterReceiver((BroadcastReceiver) receiver);
        }
        System.clearProperty("endpoint");
        server.stop();
    }

    /**
     * Opens the fragment as the app does, in SingleFragmentActivity, and returns it once added. The
     * backend holds its answers until the screen is laid out, as a device draws the screen long
     * before an answer comes.
     */
    @SuppressWarnings("unchecked")
    private <F extends Fragment> F open(String title, Class<F> type, Pair<String, Object>... args) throws Exception {
        Intent intent = SingleFragmentActivity.Companion.createIntent(RuntimeEnvironment.getApplication(),
                new SingleFragmentActivity.FragmentOption(title, type, args));
        // The store field is read by reflection only to get the object to lock on.
        Field state = BackendServer.class.getDeclaredField("store");
        state.setAccessible(true);
        ActivityController<SingleFragmentActivity> controller;
        // While this monitor is held through setup and layOut, nothing the server does under the
        // same lock can finish before each window has a size.
        synchronized (state.get(server)) {
            controller = Robolectric.buildActivity(SingleFragmentActivity.class, intent).setup();
            opened.add(controller);
            layOut();
        }
        // Settling after the lock is released lets replies queued in the meantime reach the
        // screen.
        settle();
        // The fragment is looked up in R.id.content and cast unchecked to the caller's type.
        return (F) controller.get().getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private void layOut() {
        for (ActivityController<?> host : opened) {
            View window = host.get().getWindow().getDecorView();
            // An exact 480 by 4000 window is tall enough that long lists bind many rows without
            // scrolling.
            window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            window.layout(0, 0, 480, 4000);
        }
    }

    /**
     * Runs what the main looper has to do, laying the screens out after each task, as a device
     * draws a frame long before a reply comes from the network.
     */
    private void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The cap of 10000 tasks keeps a looper that keeps posting work from hanging the test.
        for (int i = 0; i < 10000 && !looper.isIdle(); i++) {
            looper.runOneTask();
            layOut();
        }
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds, each advancing the looper by 10 ms and sleeping 10 ms of real time, so
        // other threads get roughly five seconds to post results.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            settle();
            Thread.sleep(10);
        }
        // The condition is checked once more, so a result that arrives on the last round still
        // passes.
        assertTrue("not shown in time", done.getAsBoolean());
    }

    private void click(View view) throws InterruptedException {
        view.performClick();
        settle();
    }

    /** The names the list shows, once it shows this many rows. */
    private List<String> names(SingleTypePageListFragment<?> list, int count) throws InterruptedException {
        RecyclerView rows = list.getRecyclerView();
        // Waits for exactly count names, so a list showing more rows fails rather than being cut
        // short.
        waitFor(() -> AppHost.names(rows).size() == count);
        return AppHost.names(rows);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theYuesaoListSortsByPriceBothWaysAndFiltersByLevel() throws Exception {
        // The day argument 26 also feeds the title checked at the end.
        YueSaoListFragment list = open("月嫂", YueSaoListFragment.class, new Pair<>("day", 26));
        View root = list.getView();
        assertEquals(Arrays.asList("王秀英", "李桂兰", "王春梅"), names(list, 3));

        // The first press on the price header leaves the order as loaded; the second reverses it.
        click(root.findViewById(R.id.llJG));
        assertEquals(Arrays.asList("王秀英", "李桂兰", "王春梅"), names(list, 3));
        click(root.findViewById(R.id.llJG));
        // Waiting on the first name changing makes sure the reversed list has arrived before the
        // whole order is compared.
        waitFor(() -> AppHost.names(list.getRecyclerView()).get(0).equals("王春梅"));
        assertEquals(Arrays.asList("王春梅", "李桂兰", "王秀英"), names(list, 3));

        click(root.findViewById(R.id.llSX));
        View filter = root.findViewById(R.id.flFilter);
        // The level button is found by its tag "2" in mrgLevel1; btnSub applies the filter.
        click(filter.findViewById(R.id.mrgLevel1).findViewWithTag("2"));
        click(filter.findViewById(R.id.btnSub));
        assertEquals(Arrays.asList("王春梅"), names(list, 1));
        // The activity title is built from the day argument 26.
        assertEquals("26天住家月子服务", list.getActivity().getTitle().toString());
    }

    @Test
    public void theYuyingListFiltersByLevel() throws Exception {
        YuYingListFragment list = open("育婴师", YuYingListFragment.class);
        assertEquals(Arrays.asList("张丽华", "陈美玲"), names(list, 2));

        View root = list.getView();
        click(root.findViewById(R.id.llSX));
        click(root.findViewById(R.id.flFilter).findViewById(R.id.mrgLevel1).findViewWithTag("2"));
        click(root.findViewById(R.id.flFilter).findViewById(R.id.btnSub));
        assertEquals(Arrays.asList("陈美玲"), names(list, 1));
    }

    @Test
    public void theYuesaoDetailShowsHerProfileStatsAndWorkPhotos() throws Exception {
        YueSaoDetailFragment detail = open("月嫂详情", YueSaoDetailFragment.class, new Pair<>("id", 201L), new Pair<>("day", 26));
        View root = detail.getView();
        waitFor(() -> text(root, R.id.tvName).equals("王秀英"));
        assertTrue(text(root, R.id.tvProvinceAndAge).startsWith("天河区 "));
        assertEquals("26天", text(root, R.id.tvService));
        assertEquals("护理经验 10年", text(root, R.id.tvExp));
        assertEquals("从事母婴护理十年，照顾过五十多个家庭的新生儿。", text(root, R.id.tvComment));
        // The photo row becomes visible later than the name, so it is waited for on its own.
        waitFor(() -> root.findViewById(R.id.llImage).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theYuyingDetailShowsHerPricePerMonth() throws Exception {
        // The same detail fragment with role 2 shows the service unit and a price instead of a day
        // count.
        YueSaoDetailFragment detail = open("育婴师详情", YueSaoDetailFragment.class, new Pair<>("id", 301L), new Pair<>("role", 2));
        View root = detail.getView();
        waitFor(() -> text(root, R.id.tvName).equals("张丽华"));
        assertEquals("月", text(root, R.id.tvService));
        assertTrue(text(root, R.id.tvPrice).contains("6800"));
    }

    @Test
    public void theBriefCommentsAverageTheScoresAndMoreOpensTheAuthorsPastComments() throws Exception {
        CommentBriefListFragment brief = open(null, CommentBriefListFragment.class, new Pair<>("id", 201L), new Pair<>("role", 1));
        View root = brief.getView();
        // tvNum must read 3 before the averaged scores are compared.
        waitFor(() -> text(root, R.id.tvNum).equals("3"));
        assertEquals("4.8分", text(root, R.id.tvZH));
        assertEquals("4.5分", text(root, R.id.tv_tag_3));

        CommentListFragment past = open("以往评价", CommentListFragment.class,
                new Pair<>("id", 201L), new Pair<>("userId", 10901L), new Pair<>("role", 1));
        // The past comments are listed by userId 10901, so both rows carry the same author name.
        assertEquals(Arrays.asList("刘女士", "刘女士"), names(past, 2));
    }

    @Test
    public void theScheduleMarksEachBookedDayOfTheYear() throws Exception {
        YueSaoScheduleFragment schedule = open("月嫂排期", YueSaoScheduleFragment.class, new Pair<>("id", 201L), new Pair<>("role", 1));
        CalendarPickerView calendar = schedule.getView().findViewById(R.id.calendar);
        waitFor(() -> !calendar.getSelectedDates().isEmpty());
        // The calendar must select exactly 26 + 42 dates and stay visible.
        assertEquals(26 + 42, calendar.getSelectedDates().size());
        assertEquals(View.VISIBLE, calendar.getVisibility());
    }

    @Test
    public void theMonthChartMarksTheBookedDaysOfThisMonthAndTheNext() throws Exception {
        MonthChartFragment chart = open(null, MonthChartFragment.class, new Pair<>("id", 201L), new Pair<>("role", 1));
        // The circles' entries map is private, so it is read by reflection.
        Field entries = MonthCircleView.class.getDeclaredField("entries");
        entries.setAccessible(true);
        waitFor(() -> bookedDays(chart.getView(), entries) == 26 + 42);
    }

    /** The days the circles of the chart's first page (this month and the next three) show booked. */
    private static int bookedDays(View chart, Field entries) {
        android.view.ViewGroup months = chart.findViewById(R.id.monthItemLayout);
        int days = 0;
        // Returns 0 while monthItemLayout is absent, so waitFor keeps polling until the chart is
        // inflated.
        for (int i = 0; months != null && i < months.getChildCount(); i++) {
            try {
                days += ((Map<?, ?>) entries.get(months.getChildAt(i))).size();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        return days;
    }

    @Test
    public void theVideoCarouselHasACardPerVideoAndThePhotoGridEachPhoto() throws Exception {
        YueSaoVideoListFragment videos = open(null, YueSaoVideoListFragment.class, new Pair<>("id", 201L), new Pair<>("role", 1));
        ViewPager pager = videos.getView().findViewById(R.id.vp);
        // The carousel adapter must hold two cards.
        waitFor(() -> pager.getAdapter().getCount() == 2);

        YueSaoImageFragment photos = open("工作风采", YueSaoImageFragment.class, new Pair<>("id", 201L), new Pair<>("role", 1));
        // At least four grid items are needed, not exactly four.
        waitFor(() -> photos.getRecyclerView().getAdapter().getItemCount() >= 4);
    }

    @Test
    public void searchingTheYuyingByNameListsTheMatches() throws Exception {
        SearchYuYingFragment search = open(null, SearchYuYingFragment.class);
        ((EditText) search.getView().findViewById(R.id.etName)).setText("陈");
        assertEquals(Arrays.asList("陈美玲"), names(search, 1));
    }

    @Test
    public void theCuiruOrderLinkOpensTheOrderFormOnceLoggedIn() throws Exception {
        String phone = "13800138000";
        // Logs in through the API: it sends a code, reads the code the server recorded for this
        // phone, logs in with it and keeps the response for that phone.
        DataLayerTest.await(ApiService.INSTANCE.sendSmsCode(phone));
        DataLayerTest.keep((UserInfoResponse) DataLayerTest.await(
                ApiService.INSTANCE.loginWithMobile(phone, server.smsCodeSentTo(phone))), phone);
        IndexCuiRuFragment cuiru = open("催乳服务", IndexCuiRuFragment.class, new Pair<>("url", "http://m.homecare.example/html/cuiru_service.html"));
        // The order-commit URL is handed to loadInWebView on a new WebView.
        cuiru.loadInWebView(new WebView(cuiru.getActivity()), "http://m.homecare.example/html/cuiru_ordercommit.html");
        // Idling runs the activity start that the load posts to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // The started intent wraps the order form in its "intent" extra, whose Option names the
        // fragment class and title.
        Intent form = shadowOf(cuiru.getActivity()).getNextStartedActivity().getParcelableExtra("intent");
        SingleFragmentActivity.Option option = (SingleFragmentActivity.Option) form.getSerializableExtra("extra");
        assertEquals(ConfirmCuiRuOrderFragment.class, option.getFragmentClass());
        assertEquals("确认订单", option.getTitle());
    }

    /** The yuesao filter's first level group, its first button checked as the filter opens. */
    private MRadioGroup levelGroup() throws Exception {
        // Each call opens a new yuesao list, so each test gets its own group.
        YueSaoListFragment list = open("月嫂", YueSaoListFragment.class, new Pair<>("day", 26));
        click(list.getView().findViewById(R.id.llSX));
        return list.getView().findViewById(R.id.flFilter).findViewById(R.id.mrgLevel1);
    }

    @Test
    public void aLevelCheckedFromCodeIsReportedOnce() throws Exception {
        MRadioGroup level = levelGroup();
        List<Integer> told = new ArrayList<>();
        level.setOnCheckedChangeListener((group, id) -> told.add(id));
        // One check from code must reach the listener exactly once, with that button's id.
        level.check(R.id.mrb_tag_2);
        assertEquals(Arrays.asList(R.id.mrb_tag_2), told);
    }

    @Test
    public void aLevelUncheckedFromCodeLeavesNoneChecked() throws Exception {
        MRadioGroup level = levelGroup();
        ((MRadioButton) level.findViewById(R.id.mrb_tag_1)).setChecked(false);
        // Unchecking the only checked button from code must leave the group reporting -1.
        assertEquals(-1, level.getCheckedRadioButtonId());
    }

    @Test
    public void aCheckedLevelAddedWithoutAnIdIsTheCheckedOne() throws Exception {
        MRadioGroup level = levelGroup();
        List<Integer> told = new ArrayList<>();
        level.setOnCheckedChangeListener((group, id) -> told.add(id));
        MRadioButton added = new MRadioButton(level.getContext());
        added.setChecked(true);
        // getId is read after addView, so whatever id the button holds by then is what both checks
        // compare against.
        level.addView(added);
        assertEquals(added.getId(), level.getCheckedRadioButtonId());
        assertEquals(Arrays.asList(added.getId()), told);
    }
}
