/*
 * Exercises the account screens under Robolectric: the login form, the owner tab and the pages its
 * rows open, personal info, coupons, follows and sharing. The AppHost rule supplies the app and
 * its BackendServer, along with helpers to log in, click, type, settle and wait. started()
 * collects the screens the app launched, unwrapping BridgeActivity launches to the intent they
 * carry. screen() names each one as "title: FragmentClass" or as the activity name, so
 * expectations compare plain strings. Results from pickers and forms are passed back to the bridge
 * by hand with receiveResult. Server-side state is checked by calling ApiService directly through
 * DataLayerTest.await.
 */
package com.valrelix.fs.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import com.garravio.base.ui.pub.SingleFragmentActivity;
import com.garravio.base.ui.widgets.MainTabView;
import com.garravio.ui.BridgeActivity;
import com.valrelix.fs.R;
import com.valrelix.fs.host.AppHost;
import com.valrelix.fs.ui.IndexActivity;
import com.valrelix.fs.ui.WebActivity;
import com.valrelix.fs.ui.pub.AboutFragment;
import com.valrelix.fs.ui.pub.CouponExchangeActivity;
import com.valrelix.fs.ui.pub.CustomerServiceActivity;
import com.valrelix.fs.ui.pub.ShareActivity;
import com.valrelix.fs.ui.pub.SimpleDialogActivity;
import com.valrelix.fs.ui.yuesao.YueSaoDetailFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Pair;

import org.joda.time.DateTime;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiService;
import unnamed.ChargeBase;
import unnamed.DataLayerTest;
import unnamed.FavoriteResponse;
import unnamed.HomeFragmentSwitcher;
import unnamed.PageInfo;
import unnamed.ServerClock;
import unnamed.UserInfoResponse;

/** The login form, the owner tab and its pages, coupons, favourites and sharing, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    /**
     * As a JUnit rule, AppHost wraps every test. Tests reach its server as app.server.
     */
    @Rule
    public final AppHost app = new AppHost();

    /** The tab shell with the owner tab shown. */
    private IndexActivity ownerTab() {
        IndexActivity index = app.start(IndexActivity.class, new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class));
        // TAB_OWNER is used as a child position in the tab bar.
        app.click(((MainTabView) index.findViewById(R.id.mainTabView)).getChildAt(HomeFragmentSwitcher.TAB_OWNER));
        return index;
    }

    private static View owner(IndexActivity index) {
        return index.getFragmentHelper().getFragment(HomeFragmentSwitcher.TAB_OWNER).getView();
    }

    /** The app's screens started since the last look (Robolectric keeps one list for all activities), through the result bridge. */
    private static List<Intent> started(Activity activity) {
        List<Intent> started = new ArrayList<>();
        // Each call consumes one recorded start, so the loop drains the queue, and a second call
        // right after returns an empty list.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            // Starts without a component are skipped, such as an implicit intent.
            if (next.getComponent() != null) {
                // A BridgeActivity start carries the real screen's intent under the "intent"
                // extra, and that inner intent is kept instead.
                started.add(next.getComponent().getClassName().equals(BridgeActivity.class.getName())
                        ? (Intent) next.getParcelableExtra("intent") : next);
            }
        }
        return started;
    }

    private static Intent only(Activity activity) {
        List<Intent> started = started(activity);
        // Fails unless exactly one screen has started since the last drain, which also clears the
        // queue for the next check.
        assertEquals(1, started.size());
        return started.get(0);
    }

    private static SingleFragmentActivity.Option option(Intent intent) {
        return (SingleFragmentActivity.Option) intent.getSerializableExtra("extra");
    }

    /** "title: FragmentClass" of a screen opened through SingleFragmentActivity, else the activity's name. */
    private static String screen(Intent intent) {
        // For example, a WebFragment opened with the title "使用规则" gives "使用规则: WebFragment". An
        // IndexActivity start gives "IndexActivity", because replaceAll strips everything up to
        // the last dot of the short class name.
        return intent.hasExtra("extra") ? option(intent).getTitle() + ": " + option(intent).getFragmentClass().getSimpleName()
                : intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    private static Object arg(Intent intent, String key) {
        // Args are key/value pairs. The first pair with a matching key wins, and null is returned
        // when the key is absent.
        for (Pair<String, Object> pair : option(intent).getArgs()) {
            if (pair.getFirst().equals(key)) {
                return pair.getSecond();
            }
        }
        return null;
    }

    private static String toast() {
        // Null when no toast has been shown yet, so callers can compare with equals on a literal.
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    /** Logs in through the form of this intent with the code the stand-in sent; the form is left open. */
    private ActivityController<LoginActivity> logInThroughForm(Intent intent) throws InterruptedException {
        // setup takes the form through create, start and resume.
        ActivityController<LoginActivity> form = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        LoginActivity login = form.get();
        AppHost.type(login.getWindow().getDecorView(), R.id.etPhone, AppHost.PHONE);
        // Read before the send so the wait below can tell the new code apart from one an earlier
        // app.logIn or form left behind.
        String before = app.server.smsCodeSentTo(AppHost.PHONE);
        app.click(login.findViewById(R.id.btnAction));
        // a new code, not the one an earlier login used
        app.waitFor(() -> app.server.smsCodeSentTo(AppHost.PHONE) != null && !app.server.smsCodeSentTo(AppHost.PHONE).equals(before));
        AppHost.type(login.getWindow().getDecorView(), R.id.etCode, app.server.smsCodeSentTo(AppHost.PHONE));
        app.click(login.findViewById(R.id.btnSub));
        // Finishing is how the form signals a successful login. The controller is returned so the
        // caller can pause, stop and destroy it.
        app.waitFor(login::isFinishing);
        return form;
    }

    /** What the stand-in keeps of the user, as a new login replies it. */
    private UserInfoResponse kept() throws InterruptedException {
        // Logs in again through the API with a fresh code. The reply reflects what the server
        // stored for the user, such as nickname, avatar and due date.
        DataLayerTest.await(ApiService.INSTANCE.sendSmsCode(AppHost.PHONE));
        return (UserInfoResponse) DataLayerTest.await(ApiService.INSTANCE.loginWithMobile(AppHost.PHONE, app.server.smsCodeSentTo(AppHost.PHONE)));
    }

    private static RecyclerView list(View view) {
        // Depth-first search in child order. It returns the first RecyclerView found, or null when
        // the tree has none.
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts of this id in the rows of the list under the view. */
    private static List<String> rows(View view, int id) {
        RecyclerView rows = list(view);
        // The height spec 0 is UNSPECIFIED. Laying out a 480×4000 box lets the RecyclerView bind
        // every row of these short lists as a child, since only laid-out rows exist as child
        // views.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        rows.layout(0, 0, 480, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView text = rows.getChildAt(i).findViewById(id);
            // Rows without a view of this id are skipped, so the result can be shorter than the
            // row count.
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    private static boolean showsEmpty(View view, String info) {
        // The view must contain android.R.id.empty; its tvInfo text has to match exactly and the
        // view has to be visible.
        View empty = view.findViewById(android.R.id.empty);
        return empty.getVisibility() == View.VISIBLE && AppHost.text(empty, R.id.tvInfo).equals(info);
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }


    @Test
    public void theFormFillsTheLastPhoneSendsACodeCountsDownAndLogsInToTheTabs() throws Exception {
        // Logging in and then out leaves AppHost.PHONE as the last phone used, which the form must
        // prefill.
        app.logIn(AppHost.PHONE);
        ServerClock.logout();
        ActivityController<LoginActivity> form = Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
        LoginActivity login = form.get();
        // Lets posted work fill the phone field before it is read.
        app.settle();
        View root = login.getWindow().getDecorView();
        assertEquals(AppHost.PHONE, AppHost.text(root, R.id.etPhone));

        app.click(login.findViewById(R.id.tvService));
        // The terms link opens a WebFragment screen through SingleFragmentActivity.
        Intent terms = only(login);
        assertEquals("注册协议: WebFragment", screen(terms));
        assertEquals("http://m.portal.example/html/registerProtocol.html", arg(terms, "url"));

        String before = app.server.smsCodeSentTo(AppHost.PHONE);
        app.click(login.findViewById(R.id.btnAction));
        app.waitFor(() -> "发送成功".equals(toast()));
        // The countdown starts at 60S with the button disabled. One second on the main looper must
        // show 59S.
        assertEquals("60S", AppHost.text(root, R.id.btnAction));
        assertFalse(login.findViewById(R.id.btnAction).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59S", AppHost.text(root, R.id.btnAction));
        String code = app.server.smsCodeSentTo(AppHost.PHONE);
        assertFalse(code.equals(before));

        AppHost.type(root, R.id.etCode, code);
        app.click(login.findViewById(R.id.btnSub));
        app.waitFor(login::isFinishing);
        assertTrue(ServerClock.isLogin());
        // The form's own start of IndexActivity is the one screen recorded.
        assertEquals(IndexActivity.class.getName(), only(login).getComponent().getClassName());
        // Tears the form down so it does not stay resumed into later steps.
        form.pause().stop().destroy();
    }

    @Test
    public void theFormHintsAtAnEmptyPhoneOrCodeAndRefusesAWrongCode() throws Exception {
        ActivityController<LoginActivity> form = Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
        LoginActivity login = form.get();
        View root = login.getWindow().getDecorView();
        // The empty phone is checked before the code, so an empty phone gives the phone hint even
        // though the code is empty too.
        AppHost.type(root, R.id.etPhone, "");
        app.click(login.findViewById(R.id.btnSub));
        assertEquals("请输入手机号码", toast());
        AppHost.type(root, R.id.etPhone, AppHost.PHONE);
        app.click(login.findViewById(R.id.btnSub));
        assertEquals("请输入验证码", toast());

        app.click(login.findViewById(R.id.btnAction));
        app.waitFor(() -> app.server.smsCodeSentTo(AppHost.PHONE) != null);
        String code = app.server.smsCodeSentTo(AppHost.PHONE);
        // Picks a code that cannot be the real one. If the server sent 000000 the form gets
        // 111111; otherwise it gets 000000.
        AppHost.type(root, R.id.etCode, code.equals("000000") ? "111111" : "000000");
        app.click(login.findViewById(R.id.btnSub));
        app.waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(ServerClock.isLogin());
        // A refused code leaves the user logged out and the form open.
        assertFalse(login.isFinishing());
        form.pause().stop().destroy();
    }

    @Test
    public void aRowThatNeedsALoginRunsAfterTheLoginAndLeavingTheFormDropsIt() throws Exception {
        IndexActivity index = ownerTab();
        // With nobody logged in, the row opens the login form instead of its page.
        app.click(owner(index).findViewById(R.id.tvAttention));
        Intent first = only(index);
        assertEquals(LoginActivity.class.getName(), first.getComponent().getClassName());
        // Leaving the form without logging in must drop the row's action, so nothing starts
        // afterwards.
        Robolectric.buildActivity(LoginActivity.class, first).setup().pause().stop().destroy();
        app.settle();
        assertTrue(started(index).isEmpty());

        app.click(owner(index).findViewById(R.id.tvCoupon));
        // This time the coupon row's action is held until the login completes.
        logInThroughForm(only(index)).pause().stop().destroy();
        app.settle();
        List<String> opened = new ArrayList<>();
        // Each started() call drains the queue, so screens are gathered across polls until the
        // gift popup appears.
        app.waitFor(() -> {
            started(index).forEach(intent -> opened.add(screen(intent)));
            // The popup fragment is opened without a title, which screen() prints as "null".
            return opened.contains("null: DialogCouponFragment");
        });
        // Sorted because the three starts can arrive in any order.
        opened.sort(null);
        assertEquals(Arrays.asList("IndexActivity", "null: DialogCouponFragment", "我的优惠券: CouponListFragment"), opened);
        // The name shows the phone with its middle four digits masked.
        assertEquals("138****8000", AppHost.text(owner(index), R.id.tvName));
    }


    @Test
    public void aFirstLoginShowsTheGiftCouponsOnceAndALaterLoginDoesNot() throws Exception {
        IndexActivity index = ownerTab();
        // The first login on a fresh server comes from the avatar row on a fresh shell.
        app.click(owner(index).findViewById(R.id.avatar));
        logInThroughForm(only(index)).pause().stop().destroy();
        List<Intent> popups = new ArrayList<>();
        app.waitFor(() -> {
            started(index).stream().filter(intent -> intent.getComponent().getClassName()
                    .equals(SimpleDialogActivity.class.getName())).forEach(popups::add);
            return !popups.isEmpty();
        });
        // The popup is started by hand from its recorded intent. It must list the two gift
        // coupons, and its cancel button closes it.
        Activity popup = app.start(SimpleDialogActivity.class, popups.get(0));
        View root = popup.getWindow().getDecorView();
        assertEquals("恭喜你免费获得2张优惠券", AppHost.text(root, R.id.tvNum));
        assertEquals(Arrays.asList("新人礼满800减80", "新人礼催乳满200减30"), rows(root, R.id.tvName));
        app.click(popup.findViewById(R.id.btnCancel));
        assertTrue(popup.isFinishing());

        // A second login with the same phone must not show the gift popup again.
        ServerClock.logout();
        IndexActivity again = ownerTab();
        app.click(owner(again).findViewById(R.id.avatar));
        logInThroughForm(only(again)).pause().stop().destroy();
        // There is no condition to wait for in a negative check, so a fixed sleep plus a settle
        // gives the login's follow-up requests time before asserting that no popup started.
        Thread.sleep(300);
        app.settle();
        assertTrue(started(again).stream().noneMatch(intent -> intent.getComponent().getClassName()
                .equals(SimpleDialogActivity.class.getName())));
    }


    @Test
    public void theOwnerTabShowsTheUserAndEachRowOpensItsPage() throws Exception {
        app.logIn(AppHost.PHONE);
        IndexActivity index = ownerTab();
        View owner = owner(index);
        assertEquals("138****8000", AppHost.text(owner, R.id.tvName));
        List<String> opened = new ArrayList<>();
        // only() after each click checks that every row opens exactly one screen. Row order
        // matches the expected list.
        for (int row : new int[]{R.id.avatar, R.id.tvCoupon, R.id.tvAttention, R.id.tvService, R.id.tvPhone, R.id.tvAbout}) {
            app.click(owner.findViewById(row));
            opened.add(screen(only(index)));
        }
        assertEquals(Arrays.asList("个人信息: MineFragment", "我的优惠券: CouponListFragment", "我的关注: FavListFragment",
                "服务条款: YsServiceFragment", CustomerServiceActivity.class.getSimpleName(), "关于: AboutFragment"), opened);
    }


    @Test
    public void personalInfoUploadsTheAvatarSetsTheDueDateAndLogsOut() throws Exception {
        app.logIn(AppHost.PHONE);
        IndexActivity index = ownerTab();
        MineFragment mine = app.open("个人信息", MineFragment.class);
        Activity host = mine.getActivity();

        // A real 300×300 JPEG file, so the upload has image bytes to send.
        File picture = File.createTempFile("avatar", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        app.click(mine.getView().findViewById(R.id.ll));
        // The click starts a BridgeActivity from the host. Building it makes it start the picker
        // for a result, which is then answered with the file's uri.
        BridgeActivity picker = Robolectric.buildActivity(BridgeActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The avatar counts as uploaded once its url sits under the server's /upload/ path and the
        // server holds that upload.
        app.waitFor(() -> ServerClock.getAvatarUrl().startsWith(app.server.url() + "/upload/"));
        assertTrue(app.server.hasUpload(ServerClock.getAvatarUrl()));

        app.click(mine.getView().findViewById(R.id.llPredictDay));
        BridgeActivity datePicker = Robolectric.buildActivity(BridgeActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Intent pickDate = shadowOf(datePicker).getNextStartedActivityForResult().intent;
        assertEquals("SelectDateFragment", option(pickDate).getFragmentClass().getSimpleName());
        // A due date 100 days ahead at midnight, passed back as milliseconds in the "item" extra.
        DateTime due = new DateTime().plusDays(100).withTimeAtStartOfDay();
        shadowOf(datePicker).receiveResult(pickDate, Activity.RESULT_OK, new Intent().putExtra("item", due.getMillis()));
        app.waitFor(() -> ServerClock.getDueDate() != null && ServerClock.getDueDate().getTime() == due.getMillis());
        app.settle();
        assertEquals(due.toString("yyyy-MM-dd"), AppHost.text(mine.getView(), R.id.tvDate));
        UserInfoResponse user = kept();
        // Only the part of the stored head photo from "/upload/" on is compared with the end of
        // the local avatar url.
        assertTrue(ServerClock.getAvatarUrl().endsWith(user.getHeadphoto().substring(user.getHeadphoto().indexOf("/upload/"))));
        assertEquals(due.getMillis(), user.getPredictDay().getTime());

        // Drains earlier starts; Robolectric keeps one list for all activities, so only() below
        // sees just the logout's screen.
        started(host);
        app.click(mine.getView().findViewById(R.id.btnAction));
        // Logout needs the confirm dialog. It finishes both the personal-info screen and the tab
        // shell, and opens the login form.
        confirm();
        assertTrue(host.isFinishing());
        assertFalse(ServerClock.isLogin());
        assertTrue(index.isFinishing());
        assertEquals(LoginActivity.class.getName(), only(index).getComponent().getClassName());
    }


    @Test
    public void theNicknameIsSavedAndShownOnTheOwnerTabAndAnEmptyOneShowsTheHint() throws Exception {
        app.logIn(AppHost.PHONE);
        IndexActivity index = ownerTab();
        MineFragment mine = app.open("个人信息", MineFragment.class);
        app.click(mine.getView().findViewById(R.id.llName));
        // The nickname row goes through a bridge to a SingleFragmentActivity form, which is
        // started here from the recorded intent.
        BridgeActivity bridge = Robolectric.buildActivity(BridgeActivity.class, shadowOf(mine.getActivity()).getNextStartedActivity()).setup().get();
        Intent rename = shadowOf(bridge).getNextStartedActivityForResult().intent;
        assertEquals("修改昵称: ChangeNameFragment", screen(rename));
        Activity form = app.start(SingleFragmentActivity.class, rename);
        EditText name = form.findViewById(R.id.etName);
        // The form is prefilled with the current nickname, which defaults to the masked phone.
        assertEquals("138****8000", name.getText().toString());

        name.setText("");
        // The keyboard's done action submits the form. An empty name gives the hint toast and
        // keeps the form open.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        app.settle();
        assertEquals("请输入昵称", toast());
        assertFalse(form.isFinishing());

        name.setText("小雨妈妈");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        app.waitFor(form::isFinishing);
        // The owner tab picks up the new name on its own.
        assertEquals("小雨妈妈", AppHost.text(owner(index), R.id.tvName));
        // The personal-info screen only refreshes once the form's result is passed back through
        // the bridge.
        shadowOf(bridge).receiveResult(rename, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        app.settle();
        assertEquals("小雨妈妈", AppHost.text(mine.getView(), R.id.tvName));
        assertEquals("小雨妈妈", kept().getNickname());
    }


    @Test
    public void theTermsOpenTheirThreePagesAndAboutChecksForAnUpgradeInPlace() throws Exception {
        YsServiceFragment terms = app.open("服务条款", YsServiceFragment.class);
        List<String> pages = new ArrayList<>();
        // Each of the three rows opens one WebFragment screen. Its title and "url" arg are
        // recorded together.
        for (int row : new int[]{R.id.tvRegisterService, R.id.tvService, R.id.tvPbceService}) {
            app.click(terms.getView().findViewById(row));
            Intent page = only(terms.getActivity());
            pages.add(screen(page) + " " + arg(page, "url"));
        }
        assertEquals(Arrays.asList("注册协议: WebFragment http://m.maternity.example/html/registerProtocol.html",
                "月子服务协议: WebFragment http://m.maternity.example/html/protocol.html",
                "育婴师服务协议: WebFragment http://m.maternity.example/html/yuyin_protocol.html"), pages);

        AboutFragment about = app.open("关于", AboutFragment.class);
        // The about screen shows the app version. Checking for an upgrade keeps the screen open
        // and resumed.
        assertTrue(AppHost.text(about.getView(), R.id.tvName).endsWith("1.0.0"));
        app.click(about.getView().findViewById(R.id.llUpdate));
        assertFalse(about.getActivity().isFinishing());
        assertTrue(about.isResumed());
    }


    /** The tab of the coupon list at this position, shown. */
    private View couponTab(CouponListFragment coupons, int position) {
        ViewPager pager = coupons.getView().findViewById(R.id.vp);
        // Settling lets the pager create the tab's fragment before the child fragments are
        // searched.
        pager.setCurrentItem(position);
        app.settle();
        // Position 0 is the unused tab and position 1 the used tab; any other position is taken as
        // the expired tab.
        Class<?> type = position == 0 ? CouponListUnUsedFragment.class : position == 1 ? CouponListUsedFragment.class : CouponListExpireFragment.class;
        for (Fragment tab : coupons.getChildFragmentManager().getFragments()) {
            if (type.isInstance(tab)) {
                return tab.getView();
            }
        }
        // Fails the test when the pager has not created the tab.
        throw new AssertionError("no tab " + position);
    }

    /** Whether the coupon rows of the tab all show (or all hide) their stamp. */
    private static boolean stamped(View tab) {
        RecyclerView rows = list(tab);
        // An empty list counts as not stamped. Rows without a stamp view are ignored.
        boolean stamped = rows.getChildCount() > 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View stamp = rows.getChildAt(i).findViewById(R.id.ivStatus);
            // True only when at least one row exists and every stamp present is visible. One
            // hidden stamp makes the whole tab false.
            stamped &= stamp == null || stamp.getVisibility() == View.VISIBLE;
        }
        return stamped;
    }

    @Test
    public void myCouponsListTheUnusedUsedAndExpiredOnesWithTheirStampsAndTheRules() throws Exception {
        app.logIn(AppHost.PHONE);
        CouponListFragment coupons = app.open("我的优惠券", CouponListFragment.class);
        // Waits for all five unused coupons to load before checking their order.
        app.waitFor(() -> rows(couponTab(coupons, 0), R.id.tvName).size() == 5);
        assertEquals(Arrays.asList("月嫂满5000减500", "满1000减100", "催乳满300减50", "新人礼满800减80", "新人礼催乳满200减30"),
                rows(couponTab(coupons, 0), R.id.tvName));
        assertFalse(stamped(couponTab(coupons, 0)));
        // The used tab starts empty and shows its empty text. The expired tab holds one stamped
        // coupon.
        app.waitFor(() -> showsEmpty(couponTab(coupons, 1), "您暂无优惠券哦！"));
        app.waitFor(() -> rows(couponTab(coupons, 2), R.id.tvName).equals(Arrays.asList("春节月嫂券")));
        assertTrue(stamped(couponTab(coupons, 2)));

        app.click(coupons.getView().findViewById(R.id.tvCouponRule));
        Intent rules = only(coupons.getActivity());
        assertEquals("使用规则: WebFragment", screen(rules));
        assertEquals("http://m.shop.example/html/coupon_rule.html", arg(rules, "url"));

        // An address is added and an order is created through the API. The reopened list must then
        // show 满1000减100 as used and stamped, and no longer as unused.
        long address = ((ChargeBase) DataLayerTest.await(ApiService.INSTANCE.addAddress("刘女士", "13900139000", "天河路1号", 103198, 103212, 103216))).getId();
        DataLayerTest.await(ApiService.INSTANCE.createOrder(address, 203L, null, new DateTime().plusDays(60).toDate(), 26.0, 1, "", 902L, null));
        CouponListFragment again = app.open("我的优惠券", CouponListFragment.class);
        app.waitFor(() -> rows(couponTab(again, 1), R.id.tvName).equals(Arrays.asList("满1000减100")));
        assertTrue(stamped(couponTab(again, 1)));
        assertFalse(rows(couponTab(again, 0), R.id.tvName).contains("满1000减100"));
    }

    @Test
    public void aRedeemedCodeAddsItsCouponToTheUnusedTab() throws Exception {
        app.logIn(AppHost.PHONE);
        CouponListFragment coupons = app.open("我的优惠券", CouponListFragment.class);
        app.waitFor(() -> rows(couponTab(coupons, 0), R.id.tvName).size() == 5);
        app.click(coupons.getView().findViewById(R.id.llCoupon));
        // The redeem row goes through a bridge. The form it opens is started by hand from the
        // recorded intent.
        BridgeActivity bridge = Robolectric.buildActivity(BridgeActivity.class, shadowOf(coupons.getActivity()).getNextStartedActivity()).setup().get();
        Intent exchange = shadowOf(bridge).getNextStartedActivityForResult().intent;
        Activity form = app.start(CouponExchangeActivity.class, exchange);
        AppHost.type(form.getWindow().getDecorView(), R.id.etCode, "mama2025");
        app.click(form.findViewById(R.id.btnSub));
        app.waitFor(form::isFinishing);
        assertEquals("兑换成功", toast());
        // Passing the form's result back through the bridge makes the list reload, so the redeemed
        // coupon appears as a sixth unused row at the end.
        shadowOf(bridge).receiveResult(exchange, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        app.waitFor(() -> rows(couponTab(coupons, 0), R.id.tvName).size() == 6);
        assertEquals("兑换券满1500减150", rows(couponTab(coupons, 0), R.id.tvName).get(5));
    }

    @Test
    public void anUnknownOrAlreadyRedeemedCodeIsRefusedWithTheStandInsMessage() throws Exception {
        app.logIn(AppHost.PHONE);
        // Redeems CUIRU40 through the API first, so the form meets it as an already used code.
        DataLayerTest.await(ApiService.INSTANCE.verifyCode("CUIRU40"));
        Activity form = app.start(CouponExchangeActivity.class, new Intent(RuntimeEnvironment.getApplication(), CouponExchangeActivity.class));
        View root = form.getWindow().getDecorView();
        // An empty code gives a hint toast. The unknown and used codes each get the server's own
        // message, and the form stays open throughout.
        app.click(form.findViewById(R.id.btnSub));
        assertEquals("请输入兑换码", toast());
        AppHost.type(root, R.id.etCode, "NOSUCHCODE");
        app.click(form.findViewById(R.id.btnSub));
        app.waitFor(() -> "兑换码无效，请核对后重新输入".equals(toast()));
        AppHost.type(root, R.id.etCode, "CUIRU40");
        app.click(form.findViewById(R.id.btnSub));
        app.waitFor(() -> "该兑换码已被使用".equals(toast()));
        assertFalse(form.isFinishing());
    }


    private FavoriteResponse follows(int role) throws InterruptedException {
        // The first page, of at most 10 entries, of the user's follows for this role value, read
        // from the server.
        return (FavoriteResponse) DataLayerTest.await(ApiService.INSTANCE.fetchYuesaoCouponList(new PageInfo(1, 10), role));
    }

    @Test
    public void theDetailsBoxFollowsAndUnfollowsTheNanny() throws Exception {
        app.logIn(AppHost.PHONE);
        // The detail is opened with id 301 and role 2. The follow box must start unchecked.
        YueSaoDetailFragment detail = app.open("育婴师详情", YueSaoDetailFragment.class, new Pair<>("id", 301L), new Pair<>("role", 2));
        app.waitFor(() -> AppHost.text(detail.getView(), R.id.tvName).equals("张丽华"));
        Checkable box = detail.getView().findViewById(R.id.mrbFav);
        assertFalse(box.isChecked());
        app.click((View) box);
        app.waitFor(() -> {
            // The InterruptedException is rethrown as an AssertionError because the wait's lambda
            // cannot throw checked exceptions.
            try {
                return follows(2).getList().size() == 1;
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        // The follow is stored under role 2 with id 301 and nothing under role 1.
        assertEquals(301L, follows(2).getList().get(0).getValue().getId());
        assertTrue(follows(1).getList().isEmpty());

        YueSaoDetailFragment again = app.open("育婴师详情", YueSaoDetailFragment.class, new Pair<>("id", 301L), new Pair<>("role", 2));
        // A reopened detail reads the follow back as a checked box, and clicking it again
        // unfollows.
        app.waitFor(() -> ((Checkable) again.getView().findViewById(R.id.mrbFav)).isChecked());
        app.click(again.getView().findViewById(R.id.mrbFav));
        // The server is read right after the unfollow rather than polled, so a short sleep plus a
        // settle gives the request time.
        Thread.sleep(200);
        app.settle();
        assertTrue(follows(2).getList().isEmpty());
    }

    @Test
    public void theFavouritesListTheFollowedNanniesOpensHerDetailAndUnfollowsFromTheRow() throws Exception {
        app.logIn(AppHost.PHONE);
        // After these two API calls the first tab must list exactly the two rows below.
        DataLayerTest.await(ApiService.INSTANCE.confirmOrderAction(201L, 1));
        DataLayerTest.await(ApiService.INSTANCE.confirmOrderAction(203L, 1));
        FavListFragment favourites = app.open("我的关注", FavListFragment.class);
        ViewPager pager = favourites.getView().findViewById(R.id.vp);
        FavYueSaoFragment yuesao = (FavYueSaoFragment) favourites.getChildFragmentManager().getFragments().stream()
                .filter(FavYueSaoFragment.class::isInstance).findFirst().get();
        app.waitFor(() -> rows(yuesao.getView(), R.id.tvName).equals(Arrays.asList("王春梅", "王秀英")));
        pager.setCurrentItem(1);
        app.settle();
        FavYuYingFragment yuying = (FavYuYingFragment) favourites.getChildFragmentManager().getFragments().stream()
                .filter(FavYuYingFragment.class::isInstance).findFirst().get();
        // The second tab is shown to check its empty text, then the pager goes back to the first
        // tab, whose rows are used below.
        app.waitFor(() -> showsEmpty(yuying.getView(), "您暂无关注哦！"));
        pager.setCurrentItem(0);
        app.settle();

        RecyclerView rows = list(yuesao.getView());
        // The second row opens the detail of id 201.
        app.click(rows.getChildAt(1));
        Intent detail = only(favourites.getActivity());
        assertEquals("月嫂详情: YueSaoDetailFragment", screen(detail));
        assertEquals(201L, arg(detail, "id"));

        // The follow button of the first row unfollows it. The row leaves the list and the server
        // keeps only id 201 under role 1.
        app.click(rows.getChildAt(0).findViewById(R.id.btnFav));
        app.waitFor(() -> rows(yuesao.getView(), R.id.tvName).equals(Arrays.asList("王秀英")));
        app.waitFor(() -> {
            try {
                return follows(1).getList().size() == 1;
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(201L, follows(1).getList().get(0).getValue().getId());
        // A reload followed by 30 rounds of sleeping 10 ms and settling must not bring the
        // unfollowed row back.
        yuesao.getPresenter().load();
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            app.settle();
        }
        assertEquals(Arrays.asList("王秀英"), rows(yuesao.getView(), R.id.tvName));
    }


    @Test
    public void theAppIsSharedFromTheOwnerTabToWeChatAndQq() throws Exception {
        IndexActivity index = ownerTab();
        app.click(owner(index).findViewById(R.id.tvShare));
        List<Intent> shares = new ArrayList<>();
        // addAll returns true only when something was added, so the wait polls until at least one
        // start has been collected.
        app.waitFor(() -> shares.addAll(started(index)) || !shares.isEmpty());
        Intent share = shares.get(0);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("安心月嫂：找好月嫂、育婴师", arg(share, "title"));
        assertEquals("金牌月嫂、育婴师在线预订，催乳上门服务", arg(share, "content"));
        // The image and page urls are built from the server url with "/api" removed.
        assertEquals(app.server.url().replace("/api", "") + "/upload/app_share.png", arg(share, "image"));
        assertEquals(app.server.url().replace("/api", "") + "/html/app_share.html", arg(share, "url"));

        Activity sheet = app.start(ShareActivity.class, share);
        app.click(sheet.findViewById(R.id.llWX));
        // The first share row only answers with a toast here.
        app.waitFor(() -> "请先安装微信".equals(toast()));
        app.click(sheet.findViewById(R.id.llQQ));
        Intent chooser = shadowOf(sheet).getNextStartedActivity();
        // The second share row starts a chooser. The wrapped intent's EXTRA_TEXT joins title,
        // content and url, one per line.
        Intent qq = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("安心月嫂：找好月嫂、育婴师\n金牌月嫂、育婴师在线预订，催乳上门服务\n" + arg(share, "url"), qq.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aNannyIsSharedFromHerDetail() throws Exception {
        YueSaoDetailFragment detail = app.open("月嫂详情", YueSaoDetailFragment.class, new Pair<>("id", 201L));
        app.waitFor(() -> AppHost.text(detail.getView(), R.id.tvName).equals("王秀英"));
        // Sharing is triggered by calling the options handler directly with no menu item.
        detail.onOptionsItemSelected(null);
        List<Intent> shares = new ArrayList<>();
        app.waitFor(() -> shares.addAll(started(detail.getActivity())) || !shares.isEmpty());
        Intent share = shares.get(0);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The title is the fixed prefix followed by the nanny's name. The url ends with her id,
        // 201.
        assertEquals("推荐月嫂：王秀英", arg(share, "title"));
        assertTrue(((String) arg(share, "image")).endsWith("/upload/app_share.png"));
        assertTrue(((String) arg(share, "url")).endsWith("/html/yuesao_share.html?yuesao_id=201"));
    }
}
