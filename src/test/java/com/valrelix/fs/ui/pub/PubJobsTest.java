/*
 * Exercises the public screens under Robolectric against the test server: name search and its
 * history chips, the need form, the video player, the image viewer, sharing, the nanny list
 * filters, the child-care order form and the web page. Screens that ask for a result go through
 * BridgeActivity, so the helpers unwrap or replay that hop and return the picker's result to the
 * host. The filter tests first store the address or service-day lists in Prefs, because the
 * pickers offer what is stored there. Navigation is checked by reading SingleFragmentActivity
 * options, their fragment class, title and arguments, from the started intents.
 */
package com.valrelix.fs.ui.pub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.valrelix.fs.host.AppHost.names;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import com.garravio.base.ui.base.SingleTypeListFragment;
import com.garravio.base.ui.pub.DialogActivity;
import com.garravio.base.ui.pub.SingleFragmentActivity;
import com.garravio.util.Prefs;
import com.google.gson.Gson;
import com.squareup.timessquare.CalendarPickerView;
import com.garravio.ui.BridgeActivity;
import com.valrelix.fs.R;
import com.valrelix.fs.host.AppHost;
import com.valrelix.fs.ui.AddressYuesaoErrorHandler;
import com.valrelix.fs.ui.AddressYuesaoHandler;
import com.valrelix.fs.ui.ConfigServiceDayErrorHandler;
import com.valrelix.fs.ui.ConfigServiceDayHandler;
import com.valrelix.fs.ui.WebActivity;
import com.valrelix.fs.ui.mine.LoginActivity;
import com.valrelix.fs.ui.order.ConfirmOrderYuYingFragment;
import com.valrelix.fs.ui.video.VideoPlayerActivity;
import com.valrelix.fs.ui.yuesao.YueSaoDetailFragment;
import com.valrelix.fs.ui.yuesao.YueSaoImageFragment;
import com.valrelix.fs.ui.yuesao.YueSaoListFragment;
import com.valrelix.fs.ui.yuesao.YueSaoVideoListFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import kotlin.Pair;

import org.joda.time.DateTime;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiService;
import unnamed.DataLayerTest;
import unnamed.ServerClock;
import unnamed.YueSaoDetailResponse;

/** Search by name, the video player, the image viewer, the web page and the filter pickers, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PubJobsTest {
    @Rule public final AppHost app = new AppHost();

    /** The screen a screen started, through the bridge when it asked for a result. */
    private static Intent started(Activity host) {
        // Consumes the intent, so a second call on the same host returns the launch after it.
        Intent intent = shadowOf(host).getNextStartedActivity();
        if (intent.getComponent().getClassName().equals(BridgeActivity.class.getName())) {
            intent = intent.getParcelableExtra("intent");
        }
        return intent;
    }

    private static SingleFragmentActivity.Option option(Intent intent) {
        // Every SingleFragmentActivity launch carries its fragment class, title and argument pairs
        // in this "extra".
        return (SingleFragmentActivity.Option) intent.getSerializableExtra("extra");
    }

    private static Object arg(Intent intent, String key) {
        // First match wins; an absent key gives null.
        for (Pair<String, Object> pair : option(intent).getArgs()) {
            if (pair.getFirst().equals(key)) {
                return pair.getSecond();
            }
        }
        return null;
    }

    private SearchActivity openSearch() {
        // The list is opened with a 26-day argument, and its search menu item starts the search
        // screen, which is then built from that intent.
        YueSaoListFragment list = app.open("月嫂", YueSaoListFragment.class, new Pair<>("day", 26));
        shadowOf(list.getActivity()).clickMenuItem(R.id.menu_search);
        return app.start(SearchActivity.class, shadowOf(list.getActivity()).getNextStartedActivity());
    }

    private static SearchFragment search(SearchActivity screen) {
        // The search screen hosts its fragment in the content container, so it is looked up by
        // that id.
        return (SearchFragment) screen.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** Searches this name and opens the first result; returns the detail screen's intent. */
    private Intent pick(String name) throws InterruptedException {
        SearchActivity screen = openSearch();
        SearchFragment search = search(screen);
        AppHost.type(search.getView(), R.id.etName, name);
        // Waits for exactly one result, so the name must match a single nanny.
        app.waitFor(() -> names(search.getRecyclerView()).size() == 1);
        search.getRecyclerView().getChildAt(0).performClick();
        return started(screen);
    }

    @Test
    public void searchingAMaternityNannyByNameOpensHerDetailAndKeepsTheLastThreePicksAsChips() throws Exception {
        SearchActivity screen = openSearch();
        SearchFragment search = search(screen);
        AppHost.type(search.getView(), R.id.etName, "王");
        // Typing one character matches two nannies, listed in the order the assertion gives.
        app.waitFor(() -> names(search.getRecyclerView()).size() == 2);
        assertEquals(Arrays.asList("王秀英", "王春梅"), names(search.getRecyclerView()));
        search.getRecyclerView().getChildAt(1).performClick();
        Intent detail = started(screen);
        assertEquals(YueSaoDetailFragment.class, option(detail).getFragmentClass());
        // The second hit is 王春梅, whose detail screen is opened with id 203.
        assertEquals(203L, ((Number) arg(detail, "id")).longValue());

        pick("李桂兰");
        pick("王秀英");
        pick("王春梅");
        SearchActivity again = openSearch();
        ViewGroup chips = again.findViewById(R.id.gl);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < chips.getChildCount(); i++) {
            shown.add(((TextView) chips.getChildAt(i)).getText().toString());
        }
        // Four picks in all, with 王春梅 twice; the chips show three, newest first, so the repeat
        // appears once, at the front.
        assertEquals(Arrays.asList("王春梅", "王秀英", "李桂兰"), shown);
        app.click(chips.getChildAt(2));
        // The third chip is 李桂兰, whose detail opens with id 202.
        assertEquals(202L, ((Number) arg(started(again), "id")).longValue());
    }

    @Test
    public void aNameNoNannyHasShowsTheEmptyViewThatLeadsToTheNeedForm() throws Exception {
        SearchActivity screen = openSearch();
        SearchFragment search = search(screen);
        AppHost.type(search.getView(), R.id.etName, "赵");
        View empty = search.getView().findViewById(android.R.id.empty);
        // A name with no match shows the list's empty view, whose button opens the need form.
        app.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        app.click(empty.findViewById(R.id.btnSub));
        Intent form = started(screen);
        assertEquals("提交需求", option(form).getTitle());
        assertEquals(RecordFragment.class, option(form).getFragmentClass());
        // origin 3 marks the form as reached from search; the value is boxed, so it compares equal
        // to the Integer 3.
        assertEquals(3, arg(form, "origin"));
    }

    @Test
    public void aVideoCardPlaysItsVideoAndAnErrorClosesThePlayer() throws Exception {
        YueSaoVideoListFragment videos = app.open(null, YueSaoVideoListFragment.class, new Pair<>("id", 201L), new Pair<>("role", 1));
        ViewPager pager = videos.getView().findViewById(R.id.vp);
        // Waits for both video pages and for at least one page view, since clicking needs an
        // attached child.
        app.waitFor(() -> pager.getAdapter().getCount() == 2 && pager.getChildCount() > 0);
        app.click(pager.getChildAt(0));
        Intent intent = shadowOf(videos.getActivity()).getNextStartedActivity();
        VideoPlayerActivity player = app.start(VideoPlayerActivity.class, intent);
        VideoView video = player.findViewById(R.id.video);
        assertTrue(shadowOf(video).getVideoURIString().endsWith("/show/201-v1.mp4"));

        // Fires the player's error listener directly; settling lets it finish the activity and
        // show the failure toast.
        shadowOf(video).getOnErrorListener().onError(null, 1, 0);
        app.settle();
        assertTrue(player.isFinishing());
        assertEquals("播放失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWorkPhotoOpensTheViewerAtItPagesAndATapCloses() throws Exception {
        YueSaoImageFragment photos = app.open("工作风采", YueSaoImageFragment.class, new Pair<>("id", 201L), new Pair<>("role", 1));
        RecyclerView grid = photos.getRecyclerView();
        // Needs four photos laid out before tapping the second; the viewer must open on that index
        // and offer all four.
        app.waitFor(() -> grid.getChildCount() >= 4);
        app.click(grid.getChildAt(1));
        ImageDetailActivity viewer = app.start(ImageDetailActivity.class, shadowOf(photos.getActivity()).getNextStartedActivity());
        ViewPager pages = viewer.findViewById(R.id.vp);
        assertEquals(1, pages.getCurrentItem());
        assertEquals(4, pages.getAdapter().getCount());
        pages.setCurrentItem(2);
        app.settle();
        assertEquals(2, pages.getCurrentItem());

        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap, which closes the viewer.
        pages.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void anImageTheViewerCannotLoadShowsTheErrorImageInPlaceOfTheSpinner() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageDetailActivity.class)
                .putExtra("images", new String[]{app.server.url().replace("/api", "") + "/upload/missing.jpg"});
        ImageDetailActivity viewer = app.start(ImageDetailActivity.class, intent);
        // The progress bar must exist and be hidden, which happens once the load has failed,
        // before the error image is checked.
        app.waitFor(() -> viewer.findViewById(R.id.progressBar) != null
                && viewer.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.squareImageView).getVisibility());
    }

    @Test
    public void aShareImageThatFailsToDownloadSharesWithTheAppIconToTheTimelineAndAChat() throws Exception {
        String site = app.server.url().replace("/api", "");
        Activity sheet = app.start(ShareActivity.class, ShareActivity.launcher.createIntent(RuntimeEnvironment.getApplication(),
                "安心月嫂", "金牌月嫂在线预订", site + "/upload/missing.png", site + "/html/app_share.html"));
        // the fallback share reaches WeChat, which this device lacks
        app.click(sheet.findViewById(R.id.llCircle));
        // Valueof guards against a null toast text while polling. The reset clears the first toast
        // so the second wait cannot pass on it.
        app.waitFor(() -> "请先安装微信".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        ShadowToast.reset();
        app.click(sheet.findViewById(R.id.llWX));
        app.waitFor(() -> "请先安装微信".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void theNeedFormAsksForTheAppointmentDateUntilOneIsPicked() throws Exception {
        RecordFragment form = app.open("提交需求", RecordFragment.class, new Pair<>("origin", 3), new Pair<>("role", 2));
        View root = form.getView();
        AppHost.type(root, R.id.etContact, "刘女士");
        AppHost.type(root, R.id.etPhone, "13900139000");
        AppHost.type(root, R.id.etRemark, "找一位育婴师");
        app.click(root.findViewById(R.id.btnSub));
        app.settle();
        assertEquals("请选择预约时间", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // Tapping submit without a date must show the prompt and send no lead to the server.
        assertTrue(app.server.leads().isEmpty());
    }

    /** Answers the picker a screen opened for a result: chooses in it, then hands its result back through the bridge. */
    private void answer(Activity host, Consumer<DialogActivity> choose) {
        // Replays the bridge hop: the bridge starts the picker for a result, and that picker is
        // built as a DialogActivity.
        Intent bridgeIntent = shadowOf(host).getNextStartedActivity();
        BridgeActivity bridge = app.start(BridgeActivity.class, bridgeIntent);
        Intent pickerIntent = shadowOf(bridge).getNextStartedActivityForResult().intent;
        DialogActivity picker = app.start(DialogActivity.class, pickerIntent);
        choose.accept(picker);
        // A finished picker is required before its result is read; a choice that does not close it
        // fails here.
        assertTrue(picker.isFinishing());
        shadowOf(bridge).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        app.settle();
    }

    /** Taps the picker's row that shows this text. */
    private void tapRow(DialogActivity picker, String text) {
        SingleTypeListFragment<?> list = (SingleTypeListFragment<?>) picker.getSupportFragmentManager().findFragmentById(R.id.content);
        RecyclerView rows = list.getRecyclerView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Matches the whole text, and only among rows already laid out.
            if (AppHost.text(rows.getChildAt(i), R.id.tvName).equals(text)) {
                app.click(rows.getChildAt(i));
                return;
            }
        }
        throw new AssertionError(text + " not among " + names(rows));
    }

    private YueSaoListFragment openFilter() throws InterruptedException {
        YueSaoListFragment list = app.open("月嫂", YueSaoListFragment.class, new Pair<>("day", 26));
        // Three nannies must be shown before the filter panel opens, so the filtered result can be
        // told apart from the full list.
        app.waitFor(() -> names(list.getRecyclerView()).size() == 3);
        app.click(list.getView().findViewById(R.id.llSX));
        return list;
    }

    @Test
    public void theProvincePickerOffersTheCitysAreasAndTheListKeepsTheNanniesOfThePickedOne() throws Exception {
        // what the tab shell fetches and keeps at start
        ApiService.INSTANCE.fetchAddressList().subscribe(AddressYuesaoHandler.INSTANCE, AddressYuesaoErrorHandler.INSTANCE);
        app.waitFor(() -> !Prefs.instance.getList("AddressYuesaoResponse").isEmpty());
        YueSaoListFragment list = openFilter();
        View filter = list.getView().findViewById(R.id.flFilter);
        app.click(filter.findViewById(R.id.llProvince));
        answer(list.getActivity(), picker -> tapRow(picker, "海珠区"));
        assertEquals("海珠区", AppHost.text(filter, R.id.tvProvince));
        app.click(filter.findViewById(R.id.btnSub));
        // Picking a district shows it in the province field, and applying the filter leaves only
        // the nanny serving that district.
        app.waitFor(() -> names(list.getRecyclerView()).equals(Arrays.asList("李桂兰")));
    }

    @Test
    public void theServiceDaysPickedWithADateKeepOnlyTheNanniesFreeForThatLong() throws Exception {
        // Stores the service-day options in Prefs the same way, so the day picker has rows to
        // offer.
        ApiService.INSTANCE.fetchConfigSettings().subscribe(ConfigServiceDayHandler.INSTANCE, ConfigServiceDayErrorHandler.INSTANCE);
        app.waitFor(() -> !Prefs.instance.getList("ConfigServiceDayResponse").isEmpty());
        YueSaoListFragment list = openFilter();
        View filter = list.getView().findViewById(R.id.flFilter);
        app.click(filter.findViewById(R.id.llServiceDay));
        answer(list.getActivity(), picker -> tapRow(picker, "42"));
        assertEquals("42", AppHost.text(filter, R.id.tvServiceDay));
        app.click(filter.findViewById(R.id.llDate));
        answer(list.getActivity(), picker -> {
            CalendarPickerView calendar = picker.findViewById(R.id.calendar);
            // Picks the date 25 days from today at midnight; finish returns it to the filter.
            calendar.selectDate(new DateTime().withTimeAtStartOfDay().plusDays(25).toDate());
            shadowOf(picker).clickMenuItem(R.id.menu_finish);
        });
        app.click(filter.findViewById(R.id.btnSub));
        // 王春梅 is free for 26 days from then, not for 42; 王秀英 is booked within both
        app.waitFor(() -> names(list.getRecyclerView()).equals(Arrays.asList("李桂兰")));
    }

    @Test
    public void theServiceYearsPickedInTheChildCareOrderFormRepriceIt() throws Exception {
        app.logIn(AppHost.PHONE);
        ConfirmOrderYuYingFragment form = app.open("确认订单", ConfirmOrderYuYingFragment.class, new Pair<>("id", 301L),
                new Pair<>("detail", new Gson().fromJson("{\"id\":301,\"name\":\"张丽华\",\"level\":4,\"auth\":1,\"avatar\":\"\"}",
                        YueSaoDetailResponse.Profile.class)));
        View root = form.getView();
        // A year at 8150 is the form's first price; picking two years must reprice it to 9100.
        app.waitFor(() -> AppHost.text(root, R.id.tvTotalPrice).contains("8150"));
        app.click(root.findViewById(R.id.llServiceDay));
        answer(form.getActivity(), picker -> tapRow(picker, "2年"));
        assertEquals("2年", AppHost.text(root, R.id.tvServiceDay));
        app.waitFor(() -> AppHost.text(root, R.id.tvTotalPrice).contains("9100"));
    }

    private WebActivity openWeb(String url) {
        // The page title is fixed; each test supplies only the URL argument.
        return app.start(WebActivity.class, WebActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "服务条款", new Pair<>("url", url)));
    }

    @Test
    public void theWebPageCarriesTheSessionAndBackWalksItsHistoryBeforeClosing() throws Exception {
        app.logIn(AppHost.PHONE);
        WebActivity web = openWeb("http://m.homecare.example/html/protocol.html?citycode=103198");
        WebView page = web.findViewById(R.id.webView);
        android.net.Uri loaded = android.net.Uri.parse(shadowOf(page).getLastLoadedUrl());
        assertEquals("/html/protocol.html", loaded.getPath());
        // The loaded URL keeps the page's own path and citycode and gains platform, user_id and
        // token from the logged-in session.
        assertEquals("1", loaded.getQueryParameter("platform"));
        assertEquals(String.valueOf(ServerClock.instance.getUserId()), loaded.getQueryParameter("user_id"));
        assertEquals(ServerClock.instance.getToken(), loaded.getQueryParameter("token"));
        assertEquals("103198", loaded.getQueryParameter("citycode"));

        // the engine keeps each page it shows in the history
        shadowOf(page).pushEntryToHistory(loaded.toString());
        // Links are loaded in the same WebView rather than handed elsewhere, so the next page
        // becomes the last loaded URL.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://m.homecare.example/html/quality_guarantee.html");
        assertEquals("http://m.homecare.example/html/quality_guarantee.html", shadowOf(page).getLastLoadedUrl());
        shadowOf(page).pushEntryToHistory(shadowOf(page).getLastLoadedUrl());
        // With two pages in history, back goes back one page and keeps the screen open. With
        // nothing behind, the next back finishes it.
        web.onBackPressed();
        assertFalse(web.isFinishing());
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void aTokenRefusedWhileTheWebPageIsOpenLogsOutAndOpensTheLogin() throws Exception {
        app.logIn(AppHost.PHONE);
        WebActivity web = openWeb("http://m.homecare.example/html/strength.html");
        // the same phone logs in on another device: the token this app holds is replaced
        DataLayerTest.await(ApiService.INSTANCE.sendSmsCode(AppHost.PHONE));
        DataLayerTest.await(ApiService.INSTANCE.loginWithMobile(AppHost.PHONE, app.server.smsCodeSentTo(AppHost.PHONE)));
        // Any call made with the replaced token is refused, which logs the app out, finishes the
        // web page and starts the login screen.
        DataLayerTest.await(ApiService.INSTANCE.fetchAddress());
        app.settle();
        assertFalse(ServerClock.isLogin());
        assertTrue(web.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aClosedWebPageDestroysItsWebView() throws Exception {
        ActivityController<WebActivity> web = Robolectric.buildActivity(WebActivity.class, WebActivity.Companion.createIntent(
                RuntimeEnvironment.getApplication(), "服务条款", new Pair<>("url", "http://m.homecare.example/html/protocol.html"))).setup();
        WebView page = web.get().findViewById(R.id.webView);
        web.get().onBackPressed();
        web.pause().stop().destroy();
        assertTrue(shadowOf(page).wasDestroyCalled());
    }
}
