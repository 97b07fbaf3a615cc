/*
 * Drives the app's order and payment screens end to end under Robolectric against a local backend
 * server, then checks through the API what the server recorded. Each test gets a fresh server and
 * a logged-in user from startServer. It opens a fragment in SingleFragmentActivity through open or
 * start, and idles the main looper in waitFor until network answers show on screen. It then clicks
 * views and reads the order id from the Intent of the next started screen. Payment goes through
 * BridgeActivity to PaymentActivity, whose result is fed back by hand. The static list of opened
 * screens, the broadcast manager and the session are all reset in stopServer.
 */
package com.valrelix.fs.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.valrelix.fs.host.AppHost.list;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.content.DialogInterface;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Button;
import android.widget.TextView;

import com.garravio.base.ui.pub.SingleFragmentActivity;
import com.garravio.ui.BridgeActivity;
import com.garravio.util.CommonExtensionsKt;
import com.google.gson.Gson;
import com.pingplusplus.android.PaymentActivity;
import com.valrelix.fs.R;
import com.valrelix.fs.ui.ConfigProductCuiRuHandler;
import com.valrelix.fs.ui.ConfigProductHandler;
import com.valrelix.fs.ui.pub.ShareActivity;
import com.valrelix.fs.ui.yuesao.PayFragment;
import com.valrelix.fs.ui.yuesao.PayYuYingFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;
import unnamed.ApiService;
import unnamed.ChargeBase;
import unnamed.ChargeResponse;
import unnamed.CommentListResponse;
import unnamed.ConfigProductCuiruResponse;
import unnamed.ConfigProductResponse;
import unnamed.WageListResponse;
import unnamed.DataLayerTest;
import unnamed.OrderDetailResponse;
import unnamed.PageInfo;
import unnamed.ServerClock;
import unnamed.UserInfoResponse;
import unnamed.YueSaoDetailResponse;

/** The order and payment jobs through their screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    /**
     * The login number: the server reports the SMS code it sent here, so login needs no real SMS.
     */
    private static final String PHONE = "13800138000";
    private BackendServer server;
    /** The screens a test opened, closed after it so that none stays subscribed to the app's event bus. */
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // The server must be up before the endpoint property points the API at its URL. Logging
        // out first drops any session left by an earlier test. Login then uses the code the server
        // says it sent, and keep stores the user answer under the number. Billing answers unpaid
        // by default; pay(host, true) is the only place that switches it to paid.
        server = BackendServer.start();
        System.setProperty("endpoint", server.url());
        ServerClock.logout();
        DataLayerTest.await(ApiService.INSTANCE.sendSmsCode(PHONE));
        DataLayerTest.keep((UserInfoResponse) DataLayerTest.await(
                ApiService.INSTANCE.loginWithMobile(PHONE, server.smsCodeSentTo(PHONE))), PHONE);
        PaymentActivity.answerPaidForTests(false);
    }

    /**
     * Each test's App registers its ActionReceiver with LocalBroadcastManager, whose instance is
     * static: dropped here, so that the next test's App starts with a manager of its own (else one
     * token-expired broadcast reaches a receiver per test run before, and the bus overflows).
     */
    @After
    public void stopServer() throws Exception {
        Field manager = LocalBroadcastManager.class.getDeclaredField("mInstance");
        manager.setAccessible(true);
        manager.set(null, null);
        // Each screen is paused, stopped and destroyed in that lifecycle order. The list is
        // static, so it is cleared afterwards; otherwise the next test would try to destroy these
        // screens again.
        for (ActivityController<? extends Activity> screen : opened) {
            screen.pause().stop().destroy();
        }
        opened.clear();
        ServerClock.logout();
        // Cleared after logout so that no later code reaches a stopped server through a leftover
        // endpoint.
        System.clearProperty("endpoint");
        server.stop();
    }

    /** A screen in its host, as the app opens it. */
    @SafeVarargs
    private static Activity open(Class<? extends Fragment> screen, Pair<String, Object>... args) {
        // The fragment class and its args travel in a FragmentOption with an empty title. arg()
        // and screen() read that option back from the "extra" extra.
        Intent intent = SingleFragmentActivity.Companion.createIntent(RuntimeEnvironment.getApplication(),
                new SingleFragmentActivity.FragmentOption("", screen, args));
        return start(intent);
    }

    private static Activity start(Intent intent) {
        // setup runs create, start and resume. The screen is recorded for teardown, and one idle
        // runs the work it posted while starting; network answers need waitFor.
        ActivityController<SingleFragmentActivity> screen = Robolectric.buildActivity(SingleFragmentActivity.class, intent).setup();
        opened.add(screen);
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    /** Idles the main looper until the network's answers have come in and the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Tries at most 300 rounds of idle plus a 10 ms sleep, about three seconds of waiting. The
        // sleep gives background network threads time to post their answers. The final assert
        // checks the condition again, so a condition that turns true on the last round still
        // passes.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static String text(Activity host, int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    private static void type(Activity host, int id, String text) {
        ((EditText) host.findViewById(id)).setText(text);
    }

    private static Object arg(Intent intent, String key) {
        // Returns the value of the first pair whose key matches, or null if none does. Callers
        // that cast the result to Long and unbox it would then throw NullPointerException.
        SingleFragmentActivity.Option option = (SingleFragmentActivity.Option) intent.getSerializableExtra("extra");
        for (Pair<String, Object> pair : option.getArgs()) {
            if (pair.getFirst().equals(key)) {
                return pair.getSecond();
            }
        }
        return null;
    }

    /** The Ping++ step of a pay screen: the billing answers, paid (after the webhook) or not. */
    private String pay(Activity host, boolean paid) {
        // A pay click starts BridgeActivity from the host. The bridge in turn starts
        // PaymentActivity for a result, and the charge travels in that Intent.
        Intent bridgeIntent = shadowOf(host).getNextStartedActivity();
        BridgeActivity bridge = Robolectric.buildActivity(BridgeActivity.class, bridgeIntent).setup().get();
        Intent payIntent = shadowOf(bridge).getNextStartedActivityForResult().intent;
        // Takes the same start off the bridge's plain started-activity queue as well.
        shadowOf(bridge).getNextStartedActivity();
        String charge = payIntent.getStringExtra(PaymentActivity.EXTRA_CHARGE);
        // When paid, billing is told to answer paid and the server marks the charge succeeded
        // before the billing screen is built. The order is therefore already paid on the server by
        // the time the app reacts to the result.
        if (paid) {
            PaymentActivity.answerPaidForTests(true);
            assertTrue(server.chargeSucceeded(charge));
        }
        // Building the billing screen makes it set its result at once. That result is handed to
        // the bridge as its activity result, and the idle lets the host's callback run.
        PaymentActivity billing = Robolectric.buildActivity(PaymentActivity.class, payIntent).setup().get();
        shadowOf(bridge).receiveResult(payIntent, shadowOf(billing).getResultCode(), shadowOf(billing).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return charge;
    }

    private static YueSaoDetailResponse.Profile nanny(long id, String name, int level) {
        // The name is pasted into the JSON unescaped, so a quote in it would break the parse. auth
        // is 1 and the avatar is empty in every profile built here.
        return new Gson().fromJson("{\"id\":" + id + ",\"name\":\"" + name + "\",\"level\":" + level + ",\"auth\":1,\"avatar\":\"\"}",
                YueSaoDetailResponse.Profile.class);
    }

    private static void saveAddress() throws Exception {
        // The three area ids are passed as given; the first test expects the last one back as the
        // order's area.
        DataLayerTest.await(ApiService.INSTANCE.addAddress("刘女士", "13900139000", "天河路1号", 103198, 103212, 103216));
    }

    private static OrderDetailResponse.OrderDetailInfo order(long id) throws Exception {
        // Waits for the detail call and unwraps the order from it, so tests can check what the
        // server stored.
        return ((OrderDetailResponse) DataLayerTest.await(ApiService.INSTANCE.fetchOrderDetail(id))).getOrder();
    }

    @Test
    public void aMaternityNannyIsBookedAtTheSavedAddressWithTheBestCouponAndOpensPayment() throws Exception {
        // The total stored on the server (12500) plus the coupon (500) makes the 13000 the screen
        // shows. The address field is filled from the address saved just before the screen opens.
        saveAddress();
        Activity host = open(ConfirmOrderFragment.class, new Pair<>("id", 201L), new Pair<>("detail", nanny(201, "王秀英", 5)));
        waitFor(() -> text(host, R.id.tvPrice).contains("13000"));
        assertEquals("天河路1号", text(host, R.id.etAddress));
        ((CheckBox) host.findViewById(R.id.cb)).setChecked(true);
        host.findViewById(R.id.btnAction).performClick();
        // The confirm screen finishes itself after it has opened the next screen, whose args carry
        // the new order's id.
        waitFor(host::isFinishing);

        Intent next = shadowOf(host).getNextStartedActivity();
        long id = (Long) arg(next, "id");
        OrderDetailResponse.OrderDetailInfo order = order(id);
        assertEquals(12500, order.getTotalMoney().getAmount().intValue());
        assertEquals(500, order.getCouponMomey().getAmount().intValue());
        assertEquals(103216, order.getArea());
    }

    private static final long SPRING_FESTIVAL = 1771545600000L; // 2026-02-20, within the seed's holiday

    private static long newOrder(long nanny, Date date) throws Exception {
        // Adds a fresh address on each call and orders there. Id 301 makes a child-care order for
        // 365.0, 0 makes a lactation order, and any other id makes a maternity order for that
        // nanny for 26.0.
        long address = ((ChargeBase) DataLayerTest.await(ApiService.INSTANCE.addAddress("刘女士", "13900139000", "天河路1号", 103198, 103212, 103216))).getId();
        ChargeBase order = (ChargeBase) DataLayerTest.await(nanny == 301
                ? ApiService.INSTANCE.createYuYingOrder(address, 301L, date, 365.0, 1, "", null)
                : nanny == 0 ? ApiService.INSTANCE.createCuiRuOrder(address, 1, "", null, 1L, date)
                : ApiService.INSTANCE.createOrder(address, nanny, null, date, 26.0, 1, "", null, null));
        return order.getId();
    }

    /** Pays an order whole through the API and the billing webhook. */
    private void payWhole(long id) throws Exception {
        // Asks for a charge over the API, then has the server mark it succeeded, so the order is
        // paid without any screen.
        ChargeResponse charge = (ChargeResponse) DataLayerTest.await(ApiService.INSTANCE.payOrderByChannel(id, 2, "wx", 0, null));
        assertTrue(server.chargeSucceeded(charge.getCharge()));
    }

    /** The screen the host opened, through the bridge when it asked for a result. */
    private static Activity next(Activity host) {
        // If the host went through BridgeActivity, the wrapped Intent under "intent" is started
        // directly and the bridge is skipped. Either way the screen is tracked for teardown.
        Intent intent = shadowOf(host).getNextStartedActivity();
        if (intent.getComponent().getClassName().equals(BridgeActivity.class.getName())) {
            intent = intent.getParcelableExtra("intent");
        }
        return start(intent);
    }

    private static String screen(Intent intent) {
        // The simple name of the fragment class the next screen would host, taken from its option.
        return ((SingleFragmentActivity.Option) intent.getSerializableExtra("extra")).getFragmentClass().getSimpleName();
    }

    private static View row(Activity host, int position) {
        // Under Robolectric nothing lays out on its own, so the list is measured and laid out in a
        // 1080 by 5000 box. Only then does it have child views. A child index matches the adapter
        // position only while every row fits in that box.
        RecyclerView rows = list(host.getWindow().getDecorView());
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 5000);
        return rows.getChildAt(position);
    }

    /** Whether a text view under this view shows exactly this text. */
    private static boolean shows(View view, String text) {
        // Searches depth first and stops at the first text view whose text matches exactly; a
        // partial match does not count.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().equals(text);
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

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aShortTermNannyIsBookedByLevelAndDays() throws Exception {
        // The price config is loaded into its handler before the screen opens, because the screen
        // prices from it. No nanny is chosen on this screen, so the order's caregiver id stays 0.
        ConfigProductHandler.INSTANCE.call((ConfigProductResponse) DataLayerTest.await(ApiService.INSTANCE.fetchPriceConfig()));
        saveAddress();
        Activity host = open(ConfirmShortOrderFragment.class);
        waitFor(() -> text(host, R.id.tvPrice).contains("300"));
        ((CheckBox) host.findViewById(R.id.cb)).setChecked(true);
        host.findViewById(R.id.btnAction).performClick();
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);

        OrderDetailResponse.OrderDetailInfo order = order((Long) arg(shadowOf(host).getNextStartedActivity(), "id"));
        assertEquals(300, order.getTotalMoney().getAmount().intValue());
        assertEquals(0, order.getCaregiverId());
    }

    @Test
    public void aChildCareNannyIsBookedForAYearWithFeeAndInsurance() throws Exception {
        saveAddress();
        // The screen shows 8150 in total, while the order it creates is stored with a total of
        // 8050. The next screen must be the child-care pay screen.
        Activity host = open(ConfirmOrderYuYingFragment.class, new Pair<>("id", 301L), new Pair<>("detail", nanny(301, "张丽华", 4)));
        waitFor(() -> text(host, R.id.tvTotalPrice).contains("8150"));
        ((CheckBox) host.findViewById(R.id.cb)).setChecked(true);
        host.findViewById(R.id.btnAction).performClick();
        waitFor(host::isFinishing);

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals("PayYuYingFragment", screen(next));
        assertEquals(8050, order((Long) arg(next, "id")).getTotalMoney().getAmount().intValue());
    }

    @Test
    public void aLactationServiceIsBookedAndPaidWithoutDeposit() throws Exception {
        // The promotion config is loaded into its handler first. This screen needs no checkbox
        // before the action. The pay screen is opened with earnest set to false, and the order is
        // stored at 348 while the screen showed 398.
        ConfigProductCuiRuHandler.INSTANCE.call((ConfigProductCuiruResponse) DataLayerTest.await(ApiService.INSTANCE.fetchPromotionConfig()));
        saveAddress();
        Activity host = open(ConfirmCuiRuOrderFragment.class);
        waitFor(() -> text(host, R.id.tvPrice).contains("398"));
        host.findViewById(R.id.btnAction).performClick();
        waitFor(host::isFinishing);

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(false, arg(next, "earnest"));
        assertEquals(348, order((Long) arg(next, "id")).getTotalMoney().getAmount().intValue());
    }

    @Test
    public void theOrdersTabListsTheUsersOrdersNewestFirst() throws Exception {
        // Two orders are made, a maternity one and then a lactation one. Item count 2 + 1 counts
        // one list item beyond the orders. With newest first, row 1 is the maternity order made
        // first.
        newOrder(201, new Date());
        newOrder(0, new Date());
        Activity host = open(OrderListFragment.class);
        waitFor(() -> list(host.getWindow().getDecorView()).getAdapter().getItemCount() == 2 + 1);

        View yuesao = row(host, 1);
        assertEquals("王秀英", ((TextView) yuesao.findViewById(R.id.tvName)).getText().toString());
        assertEquals("未付款", ((TextView) yuesao.findViewById(R.id.tvStatus)).getText().toString());
        assertEquals(View.VISIBLE, yuesao.findViewById(R.id.btnCancel).getVisibility());
    }

    @Test
    public void anUnpaidOrderIsCancelledFromTheList() throws Exception {
        // The cancel button asks in a dialog first, and confirm() accepts it. The row shows the
        // new status once the list reloads, and the server then stores status 8.
        long id = newOrder(201, new Date());
        Activity host = open(OrderListFragment.class);
        waitFor(() -> list(host.getWindow().getDecorView()).getAdapter().getItemCount() == 1 + 1);
        row(host, 0).findViewById(R.id.btnCancel).performClick();
        confirm();
        waitFor(() -> ((TextView) row(host, 0).findViewById(R.id.tvStatus)).getText().toString().equals("已取消"));
        assertEquals(8, order(id).getStatus());
    }

    @Test
    public void theOrderDetailShowsTheOrderAndItsTimeline() throws Exception {
        long id = newOrder(201, new Date());
        // The order is paid in full first, so the timeline holds both the submit and the
        // full-payment entries that the last wait looks for.
        payWhole(id);
        Activity host = open(OrderDetailFragment.class, new Pair<>("id", id));
        String sn = order(id).getOrderNo();
        waitFor(() -> text(host, R.id.tvSn).contains(sn));
        assertTrue(text(host, R.id.tvAddress).endsWith("天河路1号"));
        waitFor(() -> shows(host.getWindow().getDecorView(), "提交订单") && shows(host.getWindow().getDecorView(), "支付全款"));
    }

    @Test
    public void anOrderIsSharedFromItsDetail() throws Exception {
        long id = newOrder(201, new Date());
        Activity host = open(OrderDetailFragment.class, new Pair<>("id", id));
        // The serial number is awaited before the menu click, so the share item has an order to
        // share. The shared URL must end with this order's id.
        waitFor(() -> !text(host, R.id.tvSn).isEmpty());
        shadowOf(host).clickMenuItem(R.id.menu_share);
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent share = shadowOf(host).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(((String) arg(share, "url")).endsWith("order_id=" + id));
    }

    @Test
    public void aDepositIsPaidWithTheOrdersBestCouponOnceTheBillingSaysPaid() throws Exception {
        // The first attempt runs with billing answering unpaid: the screen toasts a failure and
        // the server records nothing paid. A second pay screen on the same order then pays 2500
        // with a 500 coupon, and the order moves to status 1. Both screens stay open until
        // teardown.
        long id = newOrder(201, new Date());
        Activity host = open(PayFragment.class, new Pair<>("id", id));
        waitFor(() -> text(host, R.id.tvPayMoney).contains("2500"));
        host.findViewById(R.id.btnPay).performClick();
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        pay(host, false);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, order(id).getPayMoney().getAmount().intValue());

        Activity again = open(PayFragment.class, new Pair<>("id", id));
        waitFor(() -> text(again, R.id.tvPayMoney).contains("2500"));
        again.findViewById(R.id.btnPay).performClick();
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        pay(again, true);
        assertEquals("PayFinishFragment", screen(shadowOf(again).getNextStartedActivity()));
        OrderDetailResponse.OrderDetailInfo order = order(id);
        assertEquals(2500, order.getPayMoney().getAmount().intValue());
        assertEquals(500, order.getCouponMomey().getAmount().intValue());
        assertEquals(1, order.getStatus());
    }

    @Test
    public void aChildCareOrderIsPaidWhole() throws Exception {
        // Paying the child-care order whole records the shown 8150 as paid and moves the order to
        // status 2.
        long id = newOrder(301, new Date());
        Activity host = open(PayYuYingFragment.class, new Pair<>("id", id));
        waitFor(() -> text(host, R.id.tvUnpaid).contains("8150"));
        host.findViewById(R.id.btnAction).performClick();
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        pay(host, true);
        assertEquals("PayFinishFragment", screen(shadowOf(host).getNextStartedActivity()));
        assertEquals(8150, order(id).getPayMoney().getAmount().intValue());
        assertEquals(2, order(id).getStatus());
    }

    @Test
    public void theHolidayFeeOfAPaidOrderIsPaidFromTheList() throws Exception {
        // The order date falls in the seeded holiday, so once the order is paid whole its row
        // offers the holiday fee. The local variable list and the statically imported method list
        // coexist, because Java resolves method calls and variables separately. next() skips the
        // bridge the list goes through. After payment, the first extra charge on the order reports
        // status 3.
        long id = newOrder(201, new Date(SPRING_FESTIVAL));
        payWhole(id);
        Activity list = open(OrderListFragment.class);
        waitFor(() -> list(list.getWindow().getDecorView()).getAdapter().getItemCount() == 1 + 1);
        Button action = row(list, 0).findViewById(R.id.btnAction);
        assertEquals("支付节日费用", action.getText().toString());
        action.performClick();
        Activity host = next(list);
        host.findViewById(R.id.btnAction).performClick();
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        pay(host, true);

        OrderDetailResponse detail = (OrderDetailResponse) DataLayerTest.await(ApiService.INSTANCE.fetchOrderDetail(id));
        assertEquals(3, detail.getChargeExtra().getData().get(0).getStatus());
    }

    @Test
    public void wagesArePaidUpToTheChosenMonth() throws Exception {
        // The unpaid box holds one more child than the 11 wage rows. Clicking index 1 + 2 picks
        // the third wage row, and afterwards three wages are listed as paid. So every month up to
        // and including the chosen one is paid at once.
        long id = newOrder(301, new Date());
        payWhole(id);
        Activity host = open(WageListFragment.class, new Pair<>("id", id));
        ViewGroup unpaid = host.findViewById(R.id.llUnpaid);
        waitFor(() -> unpaid.getChildCount() == 1 + 11);
        unpaid.getChildAt(1 + 2).performClick();
        host.findViewById(R.id.btnAction).performClick();
        Activity wagePay = next(host);
        wagePay.findViewById(R.id.btnAction).performClick();
        waitFor(() -> shadowOf(wagePay).peekNextStartedActivity() != null);
        pay(wagePay, true);

        WageListResponse paid = (WageListResponse) DataLayerTest.await(ApiService.INSTANCE.fetchWageList(new PageInfo(1, 20), id, 2));
        assertEquals(3, paid.getItems().size());
    }

    @Test
    public void theNannyOfAPaidOrderIsRated() throws Exception {
        // Rating needs a paid order; after it the order moves to status 5. The seed has three
        // comments for this nanny and the new one comes first. Its product days "26" come from the
        // 26.0 that newOrder sent.
        long id = newOrder(201, new Date());
        payWhole(id);
        Activity host = open(CommentFragment.class, new Pair<>("yuesaoId", 201L), new Pair<>("orderId", id),
                new Pair<>("name", "王秀英"), new Pair<>("image", ""), new Pair<>("service", "月嫂服务"));
        ((RatingBar) host.findViewById(R.id.rbZH)).setRating(5);
        type(host, R.id.etComment, "阿姨非常专业，宝宝照顾得很好，月子餐也很可口。");
        host.findViewById(R.id.btnSub).performClick();
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals("CommentFinishFragment", screen(shadowOf(host).getNextStartedActivity()));
        assertEquals(5, order(id).getStatus());

        List<CommentListResponse.CommentItem> comments = ((CommentListResponse) DataLayerTest.await(
                ApiService.INSTANCE.fetchYuesaoCommentList(new PageInfo(1, 20), 201, 1, null))).getData();
        assertEquals(3 + 1, comments.size());
        assertEquals("阿姨非常专业，宝宝照顾得很好，月子餐也很可口。", comments.get(0).getContent());
        assertEquals(5f, comments.get(0).getScore(), 0f);
        assertEquals("26", comments.get(0).getProductDays());
    }

    @Test
    public void theOrderListReloadedInANewViewShowsTheOrdersAnewThere() throws Exception {
        // updateUserRecord is called after the list has loaded, so only a reload can show its
        // effect. The wait checks the adapter for null, since the view made again has none until
        // the presenter's answer arrives.
        long id = newOrder(201, new Date());
        Activity host = open(OrderListFragment.class);
        waitFor(() -> list(host.getWindow().getDecorView()).getAdapter().getItemCount() == 1 + 1);
        DataLayerTest.await(ApiService.INSTANCE.updateUserRecord(id));
        // as the list does after a payment: its view is made again and the presenter loads anew
        CommonExtensionsKt.reload(((FragmentActivity) host).getSupportFragmentManager().findFragmentById(R.id.content));
        waitFor(() -> list(host.getWindow().getDecorView()).getAdapter() != null
                && ((TextView) row(host, 0).findViewById(R.id.tvStatus)).getText().toString().equals("已取消"));
    }
}
