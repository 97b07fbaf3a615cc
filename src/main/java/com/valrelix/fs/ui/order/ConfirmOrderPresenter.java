/*
 * Drives a confirm-order screen for one caregiver: onLoad fires four independent requests
 * (unpaid-order check, saved address, schedule, price) and sends each result to the OrderListView
 * from getMvpView(), while submitOrder saves the address and then creates the order from it. The
 * caregiver id and day come from the screen arguments, each read once through a Kotlin lazy
 * delegate and shared by every request. Each subscription is passed with getMvpView().provide() to
 * RxHelper.bindSubscription, and its error callback is FunctionActionAdapter wrapping one of five
 * ConfirmOrder*ErrorAction singletons, each forwarding to RxHelper.errorAction.
 */
package com.valrelix.fs.ui.order;

import com.garravio.base.ui.base.BasePresenter;
import com.garravio.ui.ActionCallback;

import java.util.Date;
import java.util.HashMap;

import unnamed.AddressDetailResponse;
import unnamed.ApiService;
import unnamed.ChargeBase;
import unnamed.OrderPriceYuyingResponse;
import unnamed.OrderUnpayResponse;
import unnamed.RxHelper;
import unnamed.ScheduleResponse;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public final class ConfirmOrderPresenter extends BasePresenter<OrderListView> {
    private HashMap cache;
    /**
     * Lazy holders for the caregiver id and day: the first getter call reads getArguments(), and
     * every later call returns the cached boxed value, so later changes to the arguments are not
     * seen.
     */
    private final Lazy id$delegate;
    private final Lazy day$delegate;
    static final KProperty[] $$delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfirmOrderPresenter.class), "id", "getId()J")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfirmOrderPresenter.class), "day", "getDay()I"))};
    
    /**
     * Unboxes through Number; the first call runs IdInitializer, so getArguments() must already be
     * available by then.
     */
    private final long getCaregiverId() {
        return ((Number) id$delegate.getValue()).longValue();
    }
    
    private final int getDay() {
        return ((Number) day$delegate.getValue()).intValue();
    }
    
    /**
     * Fetches the coupon-aware price for this caregiver with the given type and day, leaving the
     * last two request arguments null, and shows the result through showPrice.
     */
    public final void loadTimeSlots(int type, int day) {
        // Only this request and submitOrder's chain are composed with RxHelper.loadingTransformer,
        // which gets this presenter as the ActionCallback; the other three onLoad requests are
        // not.
        Observable prices = ApiService.INSTANCE.fetchOrderPriceWithCoupon(type, day, Long.valueOf(getCaregiverId()), null, null)
                .compose(RxHelper.loadingTransformer((ActionCallback) this));
        Action1<OrderPriceYuyingResponse> priceAction = new Action1() {
            public final void handlePrice(OrderPriceYuyingResponse response) {
                ConfirmOrderPresenter.this.getMvpView().showPrice(response);
            }

            @java.lang.Override()
            public void call(Object o) {
                handlePrice((OrderPriceYuyingResponse) o);
            }
        };
        // The error callback wraps ConfirmOrderPriceErrorAction, whose invoke hands the Throwable
        // to RxHelper.errorAction.
        RxHelper.bindSubscription(prices.subscribe(priceAction, new FunctionActionAdapter(ConfirmOrderPriceErrorAction.INSTANCE)),
                getMvpView().provide());
    }
    
    /**
     * addAddress runs first, and flatMap creates the order only after it emits a saved ChargeBase;
     * a failed address save therefore never reaches createOrder and goes to the submit error
     * callback instead. couponId may be null and is passed on as given.
     */
    public final void submitOrder(@org.jetbrains.annotations.NotNull()
    java.lang.String nickName, @org.jetbrains.annotations.NotNull()
    java.lang.String mobile, @org.jetbrains.annotations.NotNull()
    java.lang.String address, int provinceId, int cityId, int townId, @org.jetbrains.annotations.NotNull()
    java.util.Date date, int count, int price, @org.jetbrains.annotations.Nullable()
    java.lang.Long couponId, @org.jetbrains.annotations.NotNull()
    java.lang.String remark) {
        // Save the address first, then create the order with the returned id
        Observable order = ApiService.INSTANCE.addAddress(nickName, mobile, address, provinceId, cityId, townId).flatMap(new Func1() {
            public final Observable createOrderFor(ChargeBase saved) {
                // createOrder takes price before count, the reverse of this method's parameter
                // order; the third and last arguments are null.
                return ApiService.INSTANCE.createOrder(saved.getId(), Long.valueOf(ConfirmOrderPresenter.this.getCaregiverId()), null,
                        date, price, count, remark, couponId, null);
            }

            @java.lang.Override()
            public Object call(Object o) {
                return createOrderFor((ChargeBase) o);
            }
        }).compose(RxHelper.loadingTransformer((ActionCallback) this));
        Action1<ChargeBase> orderAction = new Action1() {
            public final void handleOrder(ChargeBase response) {
                // The view gets the id of the created order, not the saved address id used above.
                ConfirmOrderPresenter.this.getMvpView().onOrderCreated(response.getId());
            }

            @java.lang.Override()
            public void call(Object o) {
                handleOrder((ChargeBase) o);
            }
        };
        // compose comes after flatMap, so loadingTransformer wraps the combined address-then-order
        // stream rather than each request on its own.
        RxHelper.bindSubscription(order.subscribe(orderAction, new FunctionActionAdapter(ConfirmOrderSubmitErrorAction.INSTANCE)),
                getMvpView().provide());
    }
    
    /**
     * Each request has its own subscription and none waits for another, so results can reach the
     * view in any order.
     */
    @java.lang.Override()
    public void onLoad() {
        Observable<OrderUnpayResponse> unpaidOrders = ApiService.INSTANCE.fetchOrderCheck();
        Action1<OrderUnpayResponse> unpaidAction = new Action1() {
            public final void handleUnpaidOrders(OrderUnpayResponse response) {
                // The tip shows only for a positive unpaid count; zero leaves the view unchanged.
                if (response.getOrderUnpay() > 0) {
                    ConfirmOrderPresenter.this.getMvpView().showUnpaidOrderTip();
                }
            }

            @java.lang.Override()
            public void call(Object o) {
                handleUnpaidOrders((OrderUnpayResponse) o);
            }
        };
        RxHelper.bindSubscription(unpaidOrders.subscribe(unpaidAction, new FunctionActionAdapter(ConfirmOrderUnpaidErrorAction.INSTANCE)),
                getMvpView().provide());
        Observable<AddressDetailResponse> addressDetail = ApiService.INSTANCE.fetchAddress();
        Action1<AddressDetailResponse> addressAction = new Action1() {
            public final void handleAddress(AddressDetailResponse response) {
                ConfirmOrderPresenter.this.getMvpView().showAddress(response);
            }

            @java.lang.Override()
            public void call(Object o) {
                handleAddress((AddressDetailResponse) o);
            }
        };
        RxHelper.bindSubscription(addressDetail.subscribe(addressAction, new FunctionActionAdapter(ConfirmOrderAddressErrorAction.INSTANCE)),
                getMvpView().provide());
        // This first use of the id in onLoad reads the "id" argument, unless loadTimeSlots or
        // submitOrder already read it.
        Observable<ScheduleResponse> schedule = ApiService.INSTANCE.fetchYuesaoSchedule(getCaregiverId());
        Action1<ScheduleResponse> scheduleAction = new Action1() {
            public final void handleSchedule(ScheduleResponse response) {
                ConfirmOrderPresenter.this.getMvpView().showSchedule(response.getSchedule());
            }

            @java.lang.Override()
            public void call(Object o) {
                handleSchedule((ScheduleResponse) o);
            }
        };
        RxHelper.bindSubscription(schedule.subscribe(scheduleAction, new FunctionActionAdapter(ConfirmOrderScheduleErrorAction.INSTANCE)),
                getMvpView().provide());
        // The initial price uses type 1 and the stored day; with no "day" argument this is
        // loadTimeSlots(1, 26), since 26 is the fallback passed to getInt.
        loadTimeSlots(1, getDay());
    }
    
    @java.lang.Override()
    public void clearViewCache() {
        // cache starts null, so this check keeps clear() from throwing NullPointerException.
        if (cache != null) {
            cache.clear();
        }
    }
    
    public ConfirmOrderPresenter() {
        super();
        // Arguments are read lazily on first access
        final class IdInitializer extends Lambda implements Function0 {
            IdInitializer() {
                super(0);
            }

            @java.lang.Override()
            public Object invoke() {
                return readId();
            }

            public final long readId() {
                return ConfirmOrderPresenter.this.getArguments().getLong("id");
            }
        }
        // LazyKt.lazy without a mode is synchronized, so concurrent first reads still run the
        // initializer only once.
        id$delegate = LazyKt.lazy(new IdInitializer());
        final class DayInitializer extends Lambda implements Function0 {
            DayInitializer() {
                super(0);
            }

            @java.lang.Override()
            public Object invoke() {
                return readDay();
            }

            public final int readDay() {
                return ConfirmOrderPresenter.this.getArguments().getInt("day", 26);
            }
        }
        day$delegate = LazyKt.lazy(new DayInitializer());
    }
    
    @java.lang.Override()
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
