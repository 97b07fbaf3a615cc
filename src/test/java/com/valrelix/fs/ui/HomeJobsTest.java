/*
 * Drives the home tab of IndexActivity and the screens it opens through the AppHost rule, which
 * gives each test a fresh backend server and no login. Tests open the home with home(), which also
 * sets index, then click views and read the intents each click started from Robolectric's shadow.
 * Screens asked for a result are unwrapped from the bridge's "intent" extra. pickDate and onlyLead
 * let a test follow a form from typing to the lead the server stored.
 */
package com.valrelix.fs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.garravio.base.ui.pub.SingleFragmentActivity;
import com.garravio.ui.BridgeActivity;
import com.garravio.util.CommonExtensionsKt;
import com.google.gson.JsonObject;
import com.squareup.timessquare.CalendarPickerView;
import com.valrelix.fs.R;
import com.valrelix.fs.host.AppHost;
import com.valrelix.fs.ui.baby.BabyContactFragment;
import com.valrelix.fs.ui.baby.BabyHelperActivity;
import com.valrelix.fs.ui.baby.BabyHelperItemFragment;
import com.valrelix.fs.ui.mine.LoginActivity;
import com.valrelix.fs.ui.pub.CustomerServiceActivity;
import com.valrelix.fs.ui.pub.SearchEmptyListFragment;
import com.valrelix.fs.ui.pub.SelectDateFragment;
import com.valrelix.fs.ui.video.VideoPlayerActivity;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;

import kotlin.Pair;

import org.joda.time.DateTime;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiService;
import unnamed.ChargeBase;
import unnamed.DataLayerTest;
import unnamed.HomeFragmentSwitcher;
import unnamed.ServerClock;

/** The home tab and the jobs it leads to (due date, pregnancy helper, leads, service pages), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * A new AppHost per test gives each test its own server, its own leads list and a logged-out
     * ServerClock. Tests that need a session call app.logIn first.
     */
    @Rule
    public final AppHost app = new AppHost();

    /**
     * Only home() sets this field. A test that never calls home() must not pass index to
     * clickOpens or read views from it.
     */
    private IndexActivity index;

    private IndexFragmentV2 home() throws InterruptedException {
        // start settles the main looper, but the network's answers may arrive later; the wait
        // below covers that and fails after five seconds.
        index = app.start(IndexActivity.class, new Intent());
        IndexFragmentV2 home = index.getFragmentHelper().getFragment(HomeFragmentSwitcher.TAB_INDEX);
        app.waitFor(() -> shows(home.getView(), "找月嫂"));
        return home;
    }

    /** Whether a text view shown under this view has a text that contains this one. */
    private static boolean shows(View view, String text) {
        // isShown is false when this view or any ancestor is hidden, so text in a hidden branch
        // never counts. A TextView ends the search on its branch with its own answer.
        if (view instanceof TextView && view.isShown()) {
            return ((TextView) view).getText().toString().contains(text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Searches depth first in pre-order, the root included, and returns the first view of this
     * type or null when the tree has none.
     */
    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of the list at this position, scrolled to and laid out. */
    private View row(View root, int position) {
        RecyclerView list = find(root, RecyclerView.class);
        // Scrolling and then settling lays the row out. Without this,
        // findViewHolderForAdapterPosition returns null for a row off screen and the next line
        // throws.
        list.scrollToPosition(position);
        app.settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The fragment that the screen's option names, and the value of one of its args. */
    private static String screen(Intent intent) {
        // Reads the option that SingleFragmentActivity keeps under "extra". An intent that has no
        // such extra makes this line throw.
        return ((SingleFragmentActivity.Option) intent.getSerializableExtra("extra")).getFragmentClass().getSimpleName();
    }

    private static Object arg(Intent intent, String key) {
        // The first pair with this key wins. A missing key and a null value both give null.
        for (Pair<String, Object> pair : ((SingleFragmentActivity.Option) intent.getSerializableExtra("extra")).getArgs()) {
            if (pair.getFirst().equals(key)) {
                return pair.getSecond();
            }
        }
        return null;
    }

    /** Clicks and gives the screen the click started (the one behind the result bridge, when asked for a result). */
    private Intent clickOpens(Activity host, View view) {
        app.click(view);
        // getNextStartedActivity removes the intent from the shadow's queue, so each call gives
        // the next start. A click that started nothing fails here.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull("nothing opened", next);
        return next;
    }

    /** The date picker that the host opened through the result bridge: picks the date and gives the host the picker's answer. */
    private void pickDate(Activity host, Date date) {
        // The host's pending start must be the bridge. The bridge, once started, starts the picker
        // for a result.
        Intent toBridge = shadowOf(host).getNextStartedActivity();
        assertEquals(BridgeActivity.class.getName(), toBridge.getComponent().getClassName());
        BridgeActivity bridge = app.start(BridgeActivity.class, toBridge);
        Intent toPicker = shadowOf(bridge).getNextStartedActivityForResult().intent;
        // Also takes the bridge's next plain start, so a later read of that queue does not return
        // the picker again.
        shadowOf(bridge).getNextStartedActivity();
        FragmentActivity picker = (FragmentActivity) app.start(activityClass(toPicker), toPicker);
        SelectDateFragment select = (SelectDateFragment) picker.getSupportFragmentManager().findFragmentById(R.id.content);
        ((CalendarPickerView) picker.findViewById(R.id.calendar)).selectDate(date);
        // The finish menu item makes the picker set its result from the selected date, so the
        // calendar selection above must come first.
        select.onOptionsItemSelected(new RoboMenuItem(R.id.menu_finish));
        // Hands the picker's result code and data to the bridge as its activity result; the settle
        // below lets the bridge pass the answer on to the host.
        shadowOf(bridge).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        app.settle();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        // A ClassNotFoundException is wrapped in an AssertionError, so callers need no checked
        // exception and the test fails with the class name.
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private JsonObject onlyLead() {
        List<JsonObject> leads = app.server.leads();
        // Each test has its own server, so exactly one lead means the form under test sent one and
        // nothing else did.
        assertEquals(1, leads.size());
        return leads.get(0);
    }

    @Test
    public void theHomeFeedShowsTheStandInsCardsCommentsAndPickedArticlesAndTheCachedCopyFirst() throws Exception {
        app.logIn(AppHost.PHONE);
        IndexFragmentV2 home = home();
        View root = home.getView();
        // These are texts of the feed's service cards, so they must match what the server sends.
        assertTrue(shows(root, "7800"));
        assertTrue(shows(root, "5200元/月起"));
        assertTrue(shows(root, "398元/次起"));
        assertTrue(shows(root, "30天"));
        // Rows are found by adapter position, so a change in the feed's row order moves these
        // checks.
        assertTrue(shows(row(root, 2), "二胎又请了王阿姨"));
        assertTrue(shows(row(root, 4), "新生儿黄疸怎么看"));
        assertTrue(shows(row(root, 6), "孕期产检时间表"));
        Intent article = clickOpens(index, row(root, 6));
        assertEquals("http://m.homecare.example/a/ArticleNiceView/522.html", arg(article, "url"));

        // the next start shows the cached copy before the stand-in answers
        Field store = app.server.getClass().getDeclaredField("store");
        store.setAccessible(true);
        synchronized (store.get(app.server)) {
            // app.start only settles the looper and does not wait, so the text asserted below must
            // come from what the first load left behind.
            IndexActivity again = app.start(IndexActivity.class, new Intent());
            IndexFragmentV2 cached = again.getFragmentHelper().getFragment(HomeFragmentSwitcher.TAB_INDEX);
            assertTrue(shows(cached.getView(), "找月嫂"));
        }
    }

    /** The target of what the home page opened: the screen's fragment (behind the result bridge too) and its id, day, role or url. */
    private static String opened(Intent intent) {
        // Screens asked for a result are started through BridgeActivity, and its "intent" extra
        // holds the real target.
        if (intent.getComponent().getClassName().equals(BridgeActivity.class.getName())) {
            intent = intent.getParcelableExtra("intent");
        }
        StringBuilder target = new StringBuilder(screen(intent));
        // Keys are appended in this fixed order and only when set. For example, an intent with id
        // 301 and role 2 becomes "YueSaoDetailFragment id=301 role=2".
        for (String key : new String[]{"id", "day", "role", "url"}) {
            if (arg(intent, key) != null) {
                target.append(' ').append(key).append('=').append(arg(intent, key));
            }
        }
        return target.toString();
    }

    @Test
    public void eachBannerTheCommentsAndTheFooterLinksOpenWhatTheCodeNames() throws Exception {
        home();
        View list = index.findViewById(R.id.flListView);
        ViewPager banners = find(row(list, 0), ViewPager.class);
        String[] expected = {"YueSaoDetailFragment id=201", "YueSaoListFragment day=42", "YuYingListFragment",
                "YueSaoDetailFragment id=301 role=2", "WebFragment url=http://m.homecare.example/html/class.html"};
        for (int i = 0; i < expected.length; i++) {
            // With no smooth scroll, after the settle the pager's scroll offset already equals the
            // chosen page's left edge.
            banners.setCurrentItem(i, false);
            app.settle();
            View page = null;
            // The pager can hold more pages than the current one as children. The page whose left
            // edge equals scrollX is the one in view.
            for (int child = 0; child < banners.getChildCount(); child++) {
                if (banners.getChildAt(child).getLeft() == banners.getScrollX()) {
                    page = banners.getChildAt(child);
                }
            }
            // Clicks the page's first ImageView and compares the formatted target with the
            // expected entry at the same index.
            assertEquals(expected[i], opened(clickOpens(index, find(page, android.widget.ImageView.class))));
        }
        View comments = find(row(list, 2), ViewPager.class);
        assertEquals("WebFragment url=http://m.homecare.example/html/user_comment.html", opened(clickOpens(index, ((ViewGroup) comments).getChildAt(0))));
        View footer = row(list, 7);
        assertEquals("WebFragment url=http://m.homecare.example/html/quality_guarantee.html", opened(clickOpens(index, footer.findViewById(R.id.tvAdvantageMore))));
        assertEquals("WebFragment url=http://m.homecare.example/html/strength.html", opened(clickOpens(index, footer.findViewById(R.id.tvBrandMore))));
        // Row 3 opens no screen: it switches IndexActivity to the list tab, so the check reads the
        // fragment helper's position.
        app.click(row(list, 3));
        assertEquals(HomeFragmentSwitcher.listTab(), index.getFragmentHelper().getCurrentPosition());
    }

    @Test
    public void aUserWithAnUnpaidOrderIsSentToMyOrders() throws Exception {
        app.logIn(AppHost.PHONE);
        // The address and the order are created through the data layer before the home opens, so
        // the home finds the order on its first load.
        long address = ((ChargeBase) DataLayerTest.await(ApiService.INSTANCE.addAddress("刘女士", "13900139000", "天河路1号", 103198, 103212, 103216))).getId();
        DataLayerTest.await(ApiService.INSTANCE.createOrder(address, 201L, null, new Date(), 26.0, 1, "", null, null));
        home();
        // The latest dialog is the one the home showed for that order. Its positive button starts
        // the order list screen.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        Intent orders = shadowOf(index).getNextStartedActivity();
        assertEquals("OrderListFragment", screen(orders));
    }

    @Test
    public void theDueDatePickedFromTheHeaderIsSavedAndShownWithTheBabyOfThatDay() throws Exception {
        app.logIn(AppHost.PHONE);
        IndexFragmentV2 home = home();
        // Here the header click opens the date picker through the result bridge, and pickDate
        // completes it.
        app.click(index.findViewById(R.id.rl_nav_header));
        DateTime picked = new DateTime().plusDays(84);
        pickDate(index, picked.toDate());
        // The pick is saved over the network, so the test waits until ServerClock holds a due
        // date.
        app.waitFor(() -> ServerClock.getDueDate() != null);
        DateTime due = new DateTime(ServerClock.getDueDate());
        assertEquals(due.getMillis(), (long) app.server.dueDateOf(AppHost.PHONE));
        // Example: picked is now plus 84 days. If the saved due date drops the time of day, the
        // gap is 84 days less some hours, and dividing by 86,400,000 truncates it to 83. Both
        // counts pass.
        long daysToGo = (due.getMillis() - System.currentTimeMillis()) / 86400000L;
        assertTrue(daysToGo == 83 || daysToGo == 84);
        app.waitFor(() -> shows(home.getView(), daysToGo + "天"));
        assertTrue(shows(home.getView(), "您的预产期" + picked.getMonthOfYear() + "月" + picked.getDayOfMonth() + "日"));
        assertTrue(shows(home.getView(), "宝宝像一棵大白菜"));
    }

    @Test
    public void withNobodyLoggedInTheHeaderAsksForALoginBeforeTheDueDate() throws Exception {
        home();
        Intent next = clickOpens(index, index.findViewById(R.id.rl_nav_header));
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    private BabyHelperActivity babyHelper() throws Exception {
        app.logIn(AppHost.PHONE);
        // Sets a date 30 days ahead before the home opens, so the header click opens the pregnancy
        // helper rather than the date picker seen in the due-date test.
        ServerClock.setDate(new DateTime().plusDays(30).toDate());
        home();
        Intent helper = clickOpens(index, index.findViewById(R.id.rl_nav_header));
        BabyHelperActivity activity = app.start(BabyHelperActivity.class, helper);
        return activity;
    }

    /** The pregnancy helper's page in view. */
    private static View currentPage(BabyHelperActivity helper) {
        // Returns the first BabyHelperItemFragment whose user-visible hint is set, and fails when
        // none has it.
        for (Fragment page : helper.getSupportFragmentManager().getFragments()) {
            if (page instanceof BabyHelperItemFragment && page.getUserVisibleHint()) {
                return page.getView();
            }
        }
        throw new AssertionError("no page in view");
    }

    @Test
    public void thePregnancyHelperShowsTheDaysBabyWithTheArticlesOfCategory12AndItsVideo() throws Exception {
        BabyHelperActivity helper = babyHelper();
        ViewPager pager = helper.findViewById(R.id.vpBaby);
        assertEquals(249, pager.getCurrentItem());
        // The page's data comes over the network, so the test waits for a figure from it before
        // reading the page.
        app.waitFor(() -> shows(currentPage(helper), "460mm"));
        View page = currentPage(helper);
        assertEquals("30", AppHost.text(page, R.id.tvExpectDay));
        assertTrue(shows(page, "数胎动"));
        assertTrue(shows(row(page, 5), "待产包清单"));
        Intent article = clickOpens(helper, row(page, 5));
        assertEquals("http://m.app-site.example/a/ArticleShow/524.html", arg(article, "url"));
        Intent video = clickOpens(helper, row(page, 0).findViewById(R.id.cardViewVideo));
        assertEquals(VideoPlayerActivity.class.getName(), video.getComponent().getClassName());
    }

    private BabyContactFragment contactDialog(BabyHelperActivity helper) {
        // Menu item id 1 opens the contact dialog, which is added under the tag "contact".
        helper.onOptionsItemSelected(new RoboMenuItem(1));
        app.settle();
        return (BabyContactFragment) helper.getSupportFragmentManager().findFragmentByTag("contact");
    }

    @Test
    public void thePregnancyHelpersContactDialogSendsAGoodPhoneWithOrigin49() throws Exception {
        BabyHelperActivity helper = babyHelper();
        BabyContactFragment dialog = contactDialog(helper);
        AppHost.type(dialog.getView(), R.id.editTextContact, "13900139000");
        app.click(dialog.getView().findViewById(R.id.tvSubmit));
        // The toast comes only after the server answers, hence waitFor rather than an immediate
        // read.
        app.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject lead = onlyLead();
        assertEquals("13900139000", lead.get("phone").getAsString());
        assertEquals(49, lead.get("origin_id").getAsInt());
    }

    @Test
    public void theContactDialogRefusesAnEmptyAndAMalformedPhone() throws Exception {
        BabyHelperActivity helper = babyHelper();
        BabyContactFragment dialog = contactDialog(helper);
        // These two toasts are read at once, with no wait, so the dialog refuses an empty and a
        // short phone before any request.
        app.click(dialog.getView().findViewById(R.id.tvSubmit));
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        AppHost.type(dialog.getView(), R.id.editTextContact, "12345");
        app.click(dialog.getView().findViewById(R.id.tvSubmit));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // eleven characters from a 1 pass the dialog's check; the stand-in refuses them as the server does
        ShadowToast.reset();
        AppHost.type(dialog.getView(), R.id.editTextContact, "1380013800a");
        app.click(dialog.getView().findViewById(R.id.tvSubmit));
        app.waitFor(() -> "请输入正确的手机号码".equals(ShadowToast.getTextOfLatestToast()));
        // A refused phone leaves the dialog open and the server's leads list empty.
        assertTrue(dialog.isAdded());
        assertTrue(app.server.leads().isEmpty());
    }

    @Test
    public void aNannyIsBookedFromTheHomeCardWithOrigin54() throws Exception {
        home();
        // llActivity is a card in the feed's first row, and it opens the booking form.
        Intent audition = clickOpens(index, row(index.findViewById(R.id.flListView), 0).findViewById(R.id.llActivity));
        assertEquals("AuditionFragment", screen(audition));
        Activity form = app.start(SingleFragmentActivity.class, audition);
        AppHost.type(form.getWindow().getDecorView(), R.id.etName, "刘女士");
        AppHost.type(form.getWindow().getDecorView(), R.id.etPhone, "13900139000");
        AppHost.type(form.getWindow().getDecorView(), R.id.etRemark, "双胞胎");
        // The date is picked through the bridge from the form, so pickDate gets the form as its
        // host.
        app.click(form.findViewById(R.id.tvDate));
        pickDate(form, new DateTime().plusDays(10).toDate());
        app.click(form.findViewById(R.id.btnAction));
        // the loading dialog shows first; the booking's dialog follows once the stand-in answers
        app.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "恭喜你，预约成功"));
        JsonObject lead = onlyLead();
        assertEquals("刘女士", lead.get("username").getAsString());
        assertEquals(54, lead.get("origin_id").getAsInt());
        assertEquals(1, lead.get("role").getAsInt());
        assertEquals("双胞胎", lead.get("remark").getAsString());
    }

    @Test
    public void aChildCareNeedIsSubmittedFromAnEmptyListWithItsOriginAndRole() throws Exception {
        // Opened directly with origin 2 and role 2 as args; the lead must carry both through the
        // record form.
        SearchEmptyListFragment empty = app.open("", SearchEmptyListFragment.class, new Pair<>("origin", 2), new Pair<>("role", 2));
        Activity host = empty.getActivity();
        app.click(host.findViewById(R.id.btnSub));
        // The bridge itself is never started. The record form's intent is unwrapped from its
        // "intent" extra and started directly.
        Intent toBridge = shadowOf(host).getNextStartedActivity();
        Intent need = ((Intent) toBridge.getParcelableExtra("intent"));
        assertEquals("RecordFragment", screen(need));
        Activity form = app.start(SingleFragmentActivity.class, need);
        assertEquals("预约时间", AppHost.text(((FragmentActivity) form).getSupportFragmentManager().findFragmentById(R.id.content).getView(), R.id.tvTitle));
        AppHost.type(form.getWindow().getDecorView(), R.id.etContact, "刘女士");
        AppHost.type(form.getWindow().getDecorView(), R.id.etPhone, "13900139000");
        AppHost.type(form.getWindow().getDecorView(), R.id.etRemark, "找一位育婴师");
        app.click(form.findViewById(R.id.llDate));
        pickDate(form, new DateTime().plusDays(20).toDate());
        app.click(form.findViewById(R.id.btnSub));
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it.
        app.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals("RecordFinishFragment", screen(shadowOf(form).getNextStartedActivity()));
        JsonObject lead = onlyLead();
        assertEquals(2, lead.get("origin_id").getAsInt());
        assertEquals(2, lead.get("role").getAsInt());
        assertEquals("找一位育婴师", lead.get("remark").getAsString());
    }

    private String webPage(Intent intent) throws InterruptedException {
        Activity page = app.start(activityClass(intent), intent);
        // The WebView may be created or loaded after start settles, so the wait needs both a
        // WebView and a loaded URL.
        app.waitFor(() -> find(page.getWindow().getDecorView(), WebView.class) != null
                && shadowOf(find(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl() != null);
        return shadowOf(find(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
    }

    @Test
    public void theShortTermLactationAndAboutUsCardsOpenTheirPages() throws Exception {
        home();
        View header = row(index.findViewById(R.id.flListView), 0);
        Intent shortTerm = clickOpens(index, header.findViewById(R.id.llYueSaoShort));
        assertEquals("YueSaoShortFragment", screen(shortTerm));
        // startsWith accepts anything the screen appends after the page address.
        assertTrue(webPage(shortTerm).startsWith("http://m.homecare.example/html/short_term_service.html"));
        Intent cuiru = clickOpens(index, header.findViewById(R.id.llCuiRuTab));
        assertEquals("IndexCuiRuFragment", screen(cuiru));
        assertTrue(webPage(cuiru).startsWith("http://m.homecare.example/html/cuiru_service.html"));
        Intent about = clickOpens(index, header.findViewById(R.id.llAbout));
        assertEquals("AboutUsFragment", screen(about));
        assertTrue(webPage(about).startsWith("http://m.app.example/"));
    }

    @Test
    public void customerServiceDialsTheServiceNumberFromTheHomeToolbar() throws Exception {
        home();
        Intent service = clickOpens(index, index.findViewById(R.id.ivCustomerService));
        assertEquals(CustomerServiceActivity.class.getName(), service.getComponent().getClassName());
        Activity page = app.start(CustomerServiceActivity.class, service);
        // The service screen's button starts an intent whose data is tel: followed by the customer
        // service number resource.
        Intent call = clickOpens(page, page.findViewById(R.id.btnAction));
        assertEquals("tel:" + page.getString(R.string.customer_service_phone), call.getDataString());
    }

    @Test
    public void theHomeFeedReloadedInANewViewShowsItsRowsThere() throws Exception {
        IndexFragmentV2 home = home();
        View before = home.getView();
        // reload gives the fragment a new view. The wait needs both a different view object and
        // the card text inside it, so rows shown only in the old view do not count.
        CommonExtensionsKt.reload(home);
        // the header row (its service cards) is a row of the list
        app.waitFor(() -> home.getView() != before && shows(home.getView(), "找月嫂"));
    }
}
