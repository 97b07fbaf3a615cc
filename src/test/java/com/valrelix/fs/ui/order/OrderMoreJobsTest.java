/*
 * Drives the order screens end to end under Robolectric against the test server that AppHost runs,
 * after logging in before each test. Helpers seed data through ApiService: an address, an order of
 * a given kind and a full payment. Other helpers read order details back so that each test can
 * check what the server recorded. Pickers opened for a result go through BridgeActivity, so pick
 * and next unwrap that hop, start the real screen and feed its result back. Every wait polls
 * through app.waitFor, because screens load asynchronously.
 */
package com.valrelix.fs.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.valrelix.fs.host.AppHost.list;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.TimePicker;

import com.garravio.base.ui.pub.SingleFragmentActivity;
import com.garravio.ui.BridgeActivity;
import com.google.gson.Gson;
import com.pingplusplus.android.PaymentActivity;
import com.valrelix.fs.R;
import com.valrelix.fs.host.AppHost;
import com.valrelix.fs.ui.ConfigProductCuiRuHandler;
import com.valrelix.fs.ui.pub.ShareActivity;
import com.valrelix.fs.ui.yuesao.PayYuYingFragment;

import java.util.Date;
import java.util.function.Consumer;

import kotlin.Pair;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiService;
import unnamed.ChargeBase;
import unnamed.ChargeResponse;
import unnamed.ConfigProductCuiruResponse;
import unnamed.DataLayerTest;
import unnamed.OrderDetailResponse;
import unnamed.YueSaoDetailResponse;

/** The order jobs OrderJobsTest leaves: renewal, the busy-date check, the other details, the pickers, the refusals. */
@RunWith(RobolectricTestRunner.class)
public class OrderMoreJobsTest {
    @Rule
    public final AppHost app = new AppHost();

    @Before
    public void logIn() throws Exception {
        app.logIn(AppHost.PHONE);
        // Makes the payment screen report an unpaid charge, which the last test relies on when it
        // lets the billing screen answer without a choice.
        PaymentActivity.answerPaidForTests(false);
    }

    private static long saveAddress() throws Exception {
        // The three numbers go in as the address's region codes, and the last one is what orders
        // report from getArea (103216 in the renewal test). Only the new record's id is returned.
        return ((ChargeBase) DataLayerTest.await(ApiService.INSTANCE.addAddress("刘女士", "13900139000", "天河路1号", 103198, 103212, 103216))).getId();
    }

    /** An order of nanny 201 (maternity), 301 (child-care) or, for 0, a lactation service, from today. */
    private static long newOrder(long nanny) throws Exception {
        long address = saveAddress();
        Date today = new Date();
        return ((ChargeBase) DataLayerTest.await(nanny == 301
                ? ApiService.INSTANCE.createYuYingOrder(address, 301L, today, 365.0, 1, "", null)
                : nanny == 0 ? ApiService.INSTANCE.createCuiRuOrder(address, 1, "", null, 1L, today)
                : ApiService.INSTANCE.createOrder(address, nanny, null, today, 26.0, 1, "", null, null))).getId();
    }

    private void payWhole(long id) throws Exception {
        // Pays through the "wx" channel, then asks the server to mark that charge succeeded; the
        // assertion fails the test if the server refuses.
        ChargeResponse charge = (ChargeResponse) DataLayerTest.await(ApiService.INSTANCE.payOrderByChannel(id, 2, "wx", 0, null));
        assertTrue(app.server.chargeSucceeded(charge.getCharge()));
    }

    private static OrderDetailResponse.OrderDetailInfo order(long id) throws Exception {
        return ((OrderDetailResponse) DataLayerTest.await(ApiService.INSTANCE.fetchOrderDetail(id))).getOrder();
    }

    private static YueSaoDetailResponse.Profile nanny(long id, String name, int level) {
        // The profile is parsed from a literal JSON object, so the screens get the same shape the
        // detail API returns, with auth fixed at 1 and an empty avatar.
        return new Gson().fromJson("{\"id\":" + id + ",\"name\":\"" + name + "\",\"level\":" + level + ",\"auth\":1,\"avatar\":\"\"}",
                YueSaoDetailResponse.Profile.class);
    }

    private static Object arg(Intent intent, String key) {
        // Scans the SingleFragmentActivity option's argument pairs in order and returns the first
        // match, or null when the key is absent, so a missing argument shows up as a null
        // comparison rather than an exception.
        for (Pair<String, Object> pair : ((SingleFragmentActivity.Option) intent.getSerializableExtra("extra")).getArgs()) {
            if (pair.getFirst().equals(key)) {
                return pair.getSecond();
            }
        }
        return null;
    }

    private static String screen(Intent intent) {
        return ((SingleFragmentActivity.Option) intent.getSerializableExtra("extra")).getFragmentClass().getSimpleName();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> type(Intent intent) throws ClassNotFoundException {
        // Resolves the component class named in the intent so that app.start can build that
        // activity type.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** The screen the host opened (through the bridge when it asked for a result), started. */
    private Activity next(Activity host) throws Exception {
        // Consumes the host's next started intent. When it targets the bridge, the real screen's
        // intent is read from its "intent" extra and started instead.
        Intent intent = shadowOf(host).getNextStartedActivity();
        if (intent.getComponent().getClassName().equals(BridgeActivity.class.getName())) {
            intent = intent.getParcelableExtra("intent");
        }
        return app.start(type(intent), intent);
    }

    /** A picker the host opened for a result: the choice is made on it and its answer goes back to the host. */
    private void pick(Activity host, Consumer<Activity> choose) throws Exception {
        // Starts the bridge from the host's pending intent, then takes the intent the bridge
        // launched for a result.
        BridgeActivity bridge = app.start(BridgeActivity.class, shadowOf(host).getNextStartedActivity());
        Intent target = shadowOf(bridge).getNextStartedActivityForResult().intent;
        // Drops the same launch from the started list, which all screens share (see the note in
        // the last test), so later reads on the host see only what it starts next.
        shadowOf(bridge).getNextStartedActivity();
        Activity picker = app.start(type(target), target);
        choose.accept(picker);
        app.settle();
        // Hands the picker's result code and data to the bridge, which passes the answer back to
        // the host. The second settle lets the host apply it before the caller asserts.
        shadowOf(bridge).receiveResult(target, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        app.settle();
    }

    private static int rows(Activity host) {
        RecyclerView rows = list(host.getWindow().getDecorView());
        // Returns 0 while the list or its adapter is not yet there, so waitFor can poll this
        // before the screen has loaded.
        return rows == null || rows.getAdapter() == null ? 0 : rows.getAdapter().getItemCount();
    }

    private static View row(Activity host, int position) {
        // Indexes the attached child views, not adapter positions, so it only works for rows
        // already laid out.
        return list(host.getWindow().getDecorView()).getChildAt(position);
    }

    /** The row of a picker's list that shows this text. */
    private static void choose(Activity picker, String text) {
        RecyclerView rows = list(picker.getWindow().getDecorView());
        // Only attached children are searched; a matching row off screen counts as absent and ends
        // in the AssertionError below.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i).findViewById(R.id.tvName)).getText().toString().equals(text)) {
                assertTrue(rows.getChildAt(i).performClick());
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
    }

    @Test
    public void anOrderInServiceIsRenewedForThePickedDaysAtItsAddressWithTheBestCoupon() throws Exception {
        long id = newOrder(201);
        payWhole(id);
        assertTrue(app.server.serviceBegan(id));
        OrderListFragment orders = app.open("我的订单", OrderListFragment.class);
        Activity list = orders.getActivity();
        // The adapter counts one item beyond the single order row, hence 1 + 1.
        app.waitFor(() -> rows(list) == 1 + 1);
        app.click(row(list, 0).findViewById(R.id.btnAdd));
        Activity renew = next(list);
        // 13000 is the renewal price for the order's 26 days (500 a day); waiting for it ensures
        // the form has loaded before the day count changes.
        app.waitFor(() -> AppHost.text(renew.getWindow().getDecorView(), R.id.tvPrice).contains("13000"));

        app.click(renew.findViewById(R.id.llDay));
        pick(renew, picker -> choose(picker, "15"));
        View form = renew.getWindow().getDecorView();
        // Fifteen days at 500 a day gives 7500 on the form. The saved order below totals 7000, 500
        // less, which the test name puts down to the best coupon.
        app.waitFor(() -> AppHost.text(form, R.id.tvPrice).contains("7500"));
        assertEquals("15", AppHost.text(form, R.id.tvDay));
        app.click(renew.findViewById(R.id.btnAction));
        app.waitFor(() -> shadowOf(renew).peekNextStartedActivity() != null);

        Intent pay = shadowOf(renew).getNextStartedActivity();
        assertEquals("PayFragment", screen(pay));
        // The pay screen's "id" argument is the new renewal order, which is fetched so its days,
        // total and address can be checked against the original.
        OrderDetailResponse.OrderDetailInfo renewal = order((Long) arg(pay, "id"));
        assertEquals(15.0, renewal.getProductDays(), 0);
        assertEquals(7000, renewal.getTotalMoney().getAmount().intValue());
        assertEquals(103216, renewal.getArea());
        assertEquals("天河路1号", renewal.getAddress());
    }

    @Test
    public void theConfirmScreensWarnThatTheNannysBookedDaysMeetTheChosenDates() throws Exception {
        // nanny 201 is booked from the third day on; the screen proposes today for 26 days
        app.open("确认订单", ConfirmOrderFragment.class, new Pair<>("id", 201L), new Pair<>("detail", nanny(201, "王秀英", 5)));
        // The toast says the maternity nanny's schedule is already taken and asks for another
        // choice. It is polled because the screen checks the dates after it loads.
        app.waitFor(() -> "月嫂档期已被占用，请重新选择".equals(toast()));
        // nanny 301 from the tenth day for a year; the screen proposes a year from today
        app.open("确认订单", ConfirmOrderYuYingFragment.class, new Pair<>("id", 301L), new Pair<>("detail", nanny(301, "张丽华", 4)));
        // The same check on the child-care confirm screen, with its own wording for the child-care
        // worker.
        app.waitFor(() -> "育婴师档期已被占用，请重新选择".equals(toast()));
    }

    @Test
    public void aLactationOrderOpensFromTheListWithItsLevelAndPaysWithoutDeposit() throws Exception {
        long id = newOrder(0);
        Activity list = app.open("我的订单", OrderListFragment.class).getActivity();
        app.waitFor(() -> rows(list) == 1 + 1);
        app.click(row(list, 0));
        Activity detail = next(list);
        View root = detail.getWindow().getDecorView();
        String sn = order(id).getOrderNo();
        // Matches the order number with endsWith because the field shows it after a label.
        app.waitFor(() -> AppHost.text(root, R.id.tvSn).endsWith(sn));
        // Checks the level label and the full address text built from the saved region codes plus
        // the street.
        assertEquals("高级", AppHost.text(root, R.id.tvLevel));
        assertEquals("广东省广州市天河区天河路1号", AppHost.text(root, R.id.tvAddress));
        app.click(detail.findViewById(R.id.btnAction));
        // The pay screen is launched through the bridge, so its intent sits in the "intent" extra.
        // An "earnest" of false means the full amount is charged, with no deposit.
        Intent pay = ((Intent) shadowOf(detail).getNextStartedActivity().getParcelableExtra("intent"));
        assertEquals("PayFragment", screen(pay));
        assertEquals(false, arg(pay, "earnest"));
    }

    @Test
    public void aChildCareOrderOpensFromTheListWithItsFeesAndIsSharedAndLeadsToItsWages() throws Exception {
        long id = newOrder(301);
        payWhole(id);
        Activity list = app.open("我的订单", OrderListFragment.class).getActivity();
        app.waitFor(() -> rows(list) == 1 + 1);
        app.click(row(list, 0));
        Activity detail = next(list);
        View root = detail.getWindow().getDecorView();
        // Waits until the loaded detail shows 1200 in the fee field, then checks the one-year term
        // and the 8150 already paid.
        app.waitFor(() -> AppHost.text(root, R.id.tvChargeFee).contains("1200"));
        assertEquals("1年", AppHost.text(root, R.id.tvNum));
        assertTrue(AppHost.text(root, R.id.tvPaid).contains("8150"));
        shadowOf(detail).clickMenuItem(R.id.menu_share);
        app.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(ShareActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        app.click(detail.findViewById(R.id.llPaid));
        Activity wages = next(detail);
        ViewGroup unpaid = wages.findViewById(R.id.llUnpaid);
        // Waits until the unpaid wages container holds twelve children, written as 1 + 11.
        app.waitFor(() -> unpaid.getChildCount() == 1 + 11);
    }

    @Test
    public void aNewAddressPickedByAreaIsKeptWithTheOrderAndOfferedNextTime() throws Exception {
        // Loads the promotion config into the handler the lactation confirm screen reads from;
        // without it the screen has no price to show.
        ConfigProductCuiRuHandler.INSTANCE.call((ConfigProductCuiruResponse) DataLayerTest.await(ApiService.INSTANCE.fetchPromotionConfig()));
        Activity host = app.open("确认订单", ConfirmCuiRuOrderFragment.class).getActivity();
        app.waitFor(() -> AppHost.text(host.getWindow().getDecorView(), R.id.tvPrice).contains("398"));
        app.click(host.findViewById(R.id.llArea));
        pick(host, picker -> choose(picker, "海珠区"));
        // The area field joins province, city and district with spaces, unlike the detail screen's
        // unspaced address.
        assertEquals("广东省 广州市 海珠区", AppHost.text(host.getWindow().getDecorView(), R.id.tvArea));
        AppHost.type(host.getWindow().getDecorView(), R.id.etContact, "陈女士");
        AppHost.type(host.getWindow().getDecorView(), R.id.etPhone, "13700137000");
        AppHost.type(host.getWindow().getDecorView(), R.id.etAddress, "江南大道2号");
        app.click(host.findViewById(R.id.btnAction));
        app.waitFor(host::isFinishing);
        // Submitting finishes the form and starts the next screen with the new order's id; the
        // server must have stored the picked district's code.
        assertEquals(103214, order((Long) arg(shadowOf(host).getNextStartedActivity(), "id")).getArea());

        Activity again = app.open("确认订单", ConfirmCuiRuOrderFragment.class).getActivity();
        // A second form prefills the address saved with the last order, so the typed street
        // appears without input.
        app.waitFor(() -> AppHost.text(again.getWindow().getDecorView(), R.id.etAddress).equals("江南大道2号"));
        assertEquals("广东省 广州市 海珠区", AppHost.text(again.getWindow().getDecorView(), R.id.tvArea));
    }

    @Test
    public void thePickedHourAndMinuteReachTheOrder() throws Exception {
        ConfigProductCuiRuHandler.INSTANCE.call((ConfigProductCuiruResponse) DataLayerTest.await(ApiService.INSTANCE.fetchPromotionConfig()));
        saveAddress();
        Activity host = app.open("确认订单", ConfirmCuiRuOrderFragment.class).getActivity();
        app.waitFor(() -> AppHost.text(host.getWindow().getDecorView(), R.id.tvPrice).contains("398"));
        app.click(host.findViewById(R.id.llTime));
        pick(host, picker -> {
            TimePicker time = picker.findViewById(R.id.time);
            // setCurrentHour and setCurrentMinute are the TimePicker setters still available at
            // the API level this test targets; the finish menu item then returns the picked time.
            time.setCurrentHour(14);
            time.setCurrentMinute(30);
            shadowOf(picker).clickMenuItem(R.id.menu_finish);
        });
        assertEquals("14:30", AppHost.text(host.getWindow().getDecorView(), R.id.tvTime));
        app.click(host.findViewById(R.id.btnAction));
        app.waitFor(host::isFinishing);
        // getScheduleDate is wrapped in a Joda DateTime so that only the hour and minute are
        // compared, not the date.
        DateTime at = new DateTime(order((Long) arg(shadowOf(host).getNextStartedActivity(), "id")).getScheduleDate());
        assertEquals(14, at.getHourOfDay());
        assertEquals(30, at.getMinuteOfHour());
    }

    @Test
    public void aLactationOrderPlacedLateInTheEveningIsDueOnTheNextDayByDefault() throws Exception {
        DateTime evening = DateTime.now().withTime(22, 30, 0, 0);
        // Freezes Joda's clock at 22:30 today; code that reads java.util.Date or the system clock
        // directly is not affected.
        DateTimeUtils.setCurrentMillisFixed(evening.getMillis());
        try {
            ConfigProductCuiRuHandler.INSTANCE.call((ConfigProductCuiruResponse) DataLayerTest.await(ApiService.INSTANCE.fetchPromotionConfig()));
            saveAddress();
            Activity host = app.open("确认订单", ConfirmCuiRuOrderFragment.class).getActivity();
            app.waitFor(() -> AppHost.text(host.getWindow().getDecorView(), R.id.tvPrice).contains("398"));
            app.click(host.findViewById(R.id.btnAction));
            app.waitFor(host::isFinishing);
            DateTime at = new DateTime(order((Long) arg(shadowOf(host).getNextStartedActivity(), "id")).getScheduleDate());
            // 22:30 plus three hours is 01:30 on the following day, so the default schedule rolls
            // over midnight. Comparing to the minute ignores seconds.
            assertEquals(evening.plusHours(3).toString("yyyy-MM-dd HH:mm"), at.toString("yyyy-MM-dd HH:mm"));
        } finally {
            // Restores the real clock even when an assertion fails, so later tests are not left
            // frozen at 22:30.
            DateTimeUtils.setCurrentMillisSystem();
        }
    }

    @Test
    public void aRenewalWhoseOrderCouldNotLoadSendsNothing() throws Exception {
        long id = newOrder(201);
        // Stopping the server makes the renewal form's load fail. The toast wait below confirms
        // that failure was reported before the buttons are pressed.
        app.server.stop();
        Activity renew = app.open("续单", AddOrderFragment.class, new Pair<>("id", id)).getActivity();
        app.waitFor(() -> ShadowToast.shownToastCount() > 0);
        app.click(renew.findViewById(R.id.btnAdd));
        app.click(renew.findViewById(R.id.btnAction));
        // Neither the add button nor the action button may start a screen when there is no loaded
        // order to renew.
        assertNull(shadowOf(renew).peekNextStartedActivity());
    }

    /** Cancels an unpaid order from its detail screen, which then shows the order again, cancelled. */
    private Activity cancelFromDetail(Class<? extends Fragment> screen, long id) throws Exception {
        Activity detail = app.open("订单详情", screen, new Pair<>("id", id)).getActivity();
        View cancel = detail.findViewById(R.id.btnCancel);
        // The cancel button only appears once the order has loaded; after confirming, the screen
        // reloads and hides it.
        app.waitFor(() -> cancel.getVisibility() == View.VISIBLE);
        app.click(cancel);
        confirm();
        app.waitFor(() -> cancel.getVisibility() == View.GONE);
        // 8 is the status the server gives a cancelled order.
        assertEquals(8, order(id).getStatus());
        return detail;
    }

    @Test
    public void anUnpaidOrderCancelledFromItsDetailShowsItsNannyOnce() throws Exception {
        // The reloaded detail must list the nanny row once, for both maternity and child-care
        // orders. The lactation detail is only checked for the cancel itself.
        assertEquals(1, ((ViewGroup) cancelFromDetail(OrderDetailFragment.class, newOrder(201)).findViewById(R.id.llService)).getChildCount());
        assertEquals(1, ((ViewGroup) cancelFromDetail(OrderYuYingDetailFragment.class, newOrder(301)).findViewById(R.id.llService)).getChildCount());
        cancelFromDetail(OrderCuiRuDetailFragment.class, newOrder(0));
    }

    @Test
    public void theServerRefusesWhatIsNoLongerAllowedAndTheScreensSayWhy() throws Exception {
        // an order paid (elsewhere) after the list was shown is not cancelled
        long paid = newOrder(201);
        Activity list = app.open("我的订单", OrderListFragment.class).getActivity();
        app.waitFor(() -> rows(list) == 1 + 1);
        // Paying after the list is shown leaves the list's row stale; the cancel it offers is
        // refused by the server with a toast telling the user to contact support for a refund.
        payWhole(paid);
        app.click(row(list, 0).findViewById(R.id.btnCancel));
        confirm();
        app.waitFor(() -> "订单已付款，请联系客服办理退款".equals(toast()));
        // Status 2 here is what the order holds after full payment, unchanged by the refused
        // cancel.
        assertEquals(2, order(paid).getStatus());

        // nor paid again from a pay screen opened before
        long other = newOrder(202);
        Activity pay = app.open("确认支付", com.valrelix.fs.ui.yuesao.PayFragment.class, new Pair<>("id", other)).getActivity();
        // A pay amount longer than one character signals that the screen has loaded before the
        // order is paid elsewhere.
        app.waitFor(() -> AppHost.text(pay.getWindow().getDecorView(), R.id.tvPayMoney).length() > 1);
        payWhole(other);
        app.click(pay.findViewById(R.id.btnPay));
        // The toast reports the order already paid and warns against paying twice.
        app.waitFor(() -> "订单已支付，请勿重复支付".equals(toast()));

        // an order is rated once
        DataLayerTest.await(ApiService.INSTANCE.submitEvaluation(201L, paid, "阿姨非常专业，宝宝照顾得很好，月子餐也很可口。", 5, "5,5,5,5,5,5", 1, java.util.Collections.emptyList()));
        Activity rate = app.open("评价服务", CommentFragment.class, new Pair<>("yuesaoId", 201L), new Pair<>("orderId", paid),
                new Pair<>("name", "王秀英"), new Pair<>("image", ""), new Pair<>("service", "月嫂服务")).getActivity();
        ((RatingBar) rate.findViewById(R.id.rbZH)).setRating(4);
        // The comment is kept over fifteen characters, as its own text says, so the screen sends
        // it rather than stopping on length.
        AppHost.type(rate.getWindow().getDecorView(), R.id.etComment, "第二次评价，内容也超过了十五个字。");
        app.click(rate.findViewById(R.id.btnSub));
        // The toast reports that this order has already been rated.
        app.waitFor(() -> "您已评价过该订单".equals(toast()));

        // a coupon two screens offered is used by the first order only
        Activity first = app.open("确认订单", ConfirmOrderFragment.class, new Pair<>("id", 203L), new Pair<>("detail", nanny(203, "王春梅", 2))).getActivity();
        Activity second = app.open("确认订单", ConfirmOrderFragment.class, new Pair<>("id", 203L), new Pair<>("detail", nanny(203, "王春梅", 2))).getActivity();
        // Both screens must have loaded the same price and coupon before either submits; 9100 is
        // the price both show.
        app.waitFor(() -> AppHost.text(first.getWindow().getDecorView(), R.id.tvPrice).contains("9100")
                && AppHost.text(second.getWindow().getDecorView(), R.id.tvPrice).contains("9100"));
        for (Activity screen : new Activity[]{first, second}) {
            ((CheckBox) screen.findViewById(R.id.cb)).setChecked(true);
            app.click(screen.findViewById(R.id.btnAction));
        }
        // The first submission succeeds and finishes its screen. The second is refused because its
        // coupon is spent, so that screen stays open.
        app.waitFor(first::isFinishing);
        app.waitFor(() -> "优惠券不可用".equals(toast()));
        assertTrue(!second.isFinishing());

        // a charge the billing answers unpaid leaves the order unpaid
        long yuying = newOrder(301);
        Activity payYuYing = app.open("确认支付", PayYuYingFragment.class, new Pair<>("id", yuying)).getActivity();
        // 8150 is the unpaid amount for a year of child care.
        app.waitFor(() -> AppHost.text(payYuYing.getWindow().getDecorView(), R.id.tvUnpaid).contains("8150"));
        // the started screens are one list for all screens, still holding the pay screen the first order opened
        shadowOf(payYuYing).clearNextStartedActivities();
        app.click(payYuYing.findViewById(R.id.btnAction));
        app.waitFor(() -> shadowOf(payYuYing).peekNextStartedActivity() != null);
        // The billing screen gets no choice; with payment answered as unpaid in setup, the host
        // shows a failure toast and the server records nothing paid.
        pick(payYuYing, billing -> { });
        assertEquals("支付失败", toast());
        assertEquals(0, order(yuying).getPayMoney().getAmount().intValue());
        // Status 0 is the unpaid state a new order starts with.
        assertEquals(0, order(yuying).getStatus());
    }
}
