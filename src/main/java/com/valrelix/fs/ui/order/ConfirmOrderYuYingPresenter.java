/*
 * Runs the same confirm-order flow as ConfirmOrderPresenter, for an OrderDetailView and with a
 * dated price request: onLoad starts the unpaid-order check, saved-address, schedule and price
 * requests, and submitOrder saves the address before creating the order with its id. Only the
 * caregiver id comes from the screen arguments, read once through a Kotlin lazy delegate; the
 * price request takes a day count and a Date instead. Subscriptions go to
 * RxHelper.bindSubscription with getMvpView().provide(), and failures go to
 * YuYingFunctionActionAdapter wrapping one of five YuYing*ErrorAction singletons that forward to
 * RxHelper.errorAction.
 */
package com.valrelix.fs.ui.order;

import com.garravio.base.ui.base.BasePresenter;
import com.garravio.ui.ActionCallback;

import java.util.Date;
import java.util.HashMap;

import unnamed.AddressDetailResponse;
import unnamed.ApiService;
import unnamed.ChargeBase;
import unnamed.OrderPriceCuiruResponse;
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

public final class ConfirmOrderYuYingPresenter extends BasePresenter<OrderDetailView> {
    private HashMap cache;
    /**
     * Reads "id" from getArguments() on the first getCaregiverId call, which must come after the
     * arguments are available, and caches the boxed value for every later request.
     */
    private final Lazy id$delegate;
    static final KProperty[] $$delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfirmOrderYuYingPresenter.class), "id", "getId()J"))};
    
    private final long getCaregiverId() {
        return ((Number) id$delegate.getValue()).longValue();
    }
    
    /**
     * Fetches the price for this caregiver from the type, the day count and the date, composed
     * with RxHelper.loadingTransformer with this presenter as the ActionCallback, and shows the
     * OrderPriceCuiruResponse through showPrice.
     */
    public final void loadTimeSlots(int type, int days, Date date) {
        Observable prices = ApiService.INSTANCE.fetchOrderPrice(type, days, getCaregiverId(), date)
                .compose(RxHelper.loadingTransformer((ActionCallback) this));
        Action1<OrderPriceCuiruResponse> priceAction = new Action1() {
            public final void handlePrice(OrderPriceCuiruResponse response) {
                ConfirmOrderYuYingPresenter.this.getMvpView().showPrice(response);
            }

            @java.lang.Override()
            public void call(Object o) {
                handlePrice((OrderPriceCuiruResponse) o);
            }
        };
        // Failures go to YuYingFunctionActionAdapter wrapping YuYingPriceErrorAction, whose invoke
        // passes the Throwable to RxHelper.errorAction.
        RxHelper.bindSubscription(prices.subscribe(priceAction, new YuYingFunctionActionAdapter(YuYingPriceErrorAction.INSTANCE)),
                getMvpView().provide());
    }
    
    /**
     * flatMap runs createYuYingOrder only once addAddress emits the saved ChargeBase, so a failed
     * address save skips the order and reaches the submit error callback; couponId may be null and
     * is passed on as given.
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
                // createYuYingOrder takes the saved address id, the caregiver id and the date,
                // then price before count, then remark and couponId.
                return ApiService.INSTANCE.createYuYingOrder(saved.getId(), ConfirmOrderYuYingPresenter.this.getCaregiverId(), date,
                        price, count, remark, couponId);
            }

            @java.lang.Override()
            public Object call(Object o) {
                return createOrderFor((ChargeBase) o);
            }
        }).compose(RxHelper.loadingTransformer((ActionCallback) this));
        Action1<ChargeBase> orderAction = new Action1() {
            public final void handleOrder(ChargeBase response) {
                // The view receives the new order's id.
                ConfirmOrderYuYingPresenter.this.getMvpView().onOrderCreated(response.getId());
            }

            @java.lang.Override()
            public void call(Object o) {
                handleOrder((ChargeBase) o);
            }
        };
        // loadingTransformer is composed after flatMap, so it wraps both requests as one stream.
        RxHelper.bindSubscription(order.subscribe(orderAction, new YuYingFunctionActionAdapter(YuYingSubmitErrorAction.INSTANCE)),
                getMvpView().provide());
    }
    
    /**
     * Four separate subscriptions with no ordering between them, so the view may get these results
     * in any order.
     */
    @java.lang.Override()
    public void onLoad() {
        Observable<OrderUnpayResponse> unpaidOrders = ApiService.INSTANCE.fetchOrderCheck();
        Action1<OrderUnpayResponse> unpaidAction = new Action1() {
            public final void handleUnpaidOrders(OrderUnpayResponse response) {
                // Only a positive unpaid count shows the tip.
                if (response.getOrderUnpay() > 0) {
                    ConfirmOrderYuYingPresenter.this.getMvpView().showUnpaidOrderTip();
                }
            }

            @java.lang.Override()
            public void call(Object o) {
                handleUnpaidOrders((OrderUnpayResponse) o);
            }
        };
        RxHelper.bindSubscription(unpaidOrders.subscribe(unpaidAction, new YuYingFunctionActionAdapter(YuYingUnpaidErrorAction.INSTANCE)),
                getMvpView().provide());
        Observable<AddressDetailResponse> addressDetail = ApiService.INSTANCE.fetchAddress();
        Action1<AddressDetailResponse> addressAction = new Action1() {
            public final void handleAddress(AddressDetailResponse response) {
                ConfirmOrderYuYingPresenter.this.getMvpView().showAddress(response);
            }

            @java.lang.Override()
            public void call(Object o) {
                handleAddress((AddressDetailResponse) o);
            }
        };
        RxHelper.bindSubscription(addressDetail.subscribe(addressAction, new YuYingFunctionActionAdapter(YuYingAddressErrorAction.INSTANCE)),
                getMvpView().provide());
        // This first use of the id in onLoad reads the "id" argument, unless loadTimeSlots or
        // submitOrder ran before.
        Observable<ScheduleResponse> schedule = ApiService.INSTANCE.fetchYuYingSchedule(getCaregiverId());
        Action1<ScheduleResponse> scheduleAction = new Action1() {
            public final void handleSchedule(ScheduleResponse response) {
                ConfirmOrderYuYingPresenter.this.getMvpView().showSchedule(response.getSchedule());
            }

            @java.lang.Override()
            public void call(Object o) {
                handleSchedule((ScheduleResponse) o);
            }
        };
        RxHelper.bindSubscription(schedule.subscribe(scheduleAction, new YuYingFunctionActionAdapter(YuYingScheduleErrorAction.INSTANCE)),
                getMvpView().provide());
        // The initial price request uses type 1, a day count of 365 and a Date built when onLoad
        // runs, so a later reload sends a later date.
        loadTimeSlots(1, 365, new Date());
    }
    
    @java.lang.Override()
    public void clearViewCache() {
        // cache starts null, so the check keeps clear() from throwing NullPointerException.
        if (cache != null) {
            cache.clear();
        }
    }
    
    public ConfirmOrderYuYingPresenter() {
        super();
        // The id argument is read lazily on first access
        final class YuYingIdInitializer extends Lambda implements Function0 {
            YuYingIdInitializer() {
                super(0);
            }

            @java.lang.Override()
            public Object invoke() {
                return readYuYingId();
            }

            /**
             * Returns the primitive long; invoke boxes it to Long for the Lazy, and getCaregiverId
             * unboxes it through Number.
             */
            public final long readYuYingId() {
                return ConfirmOrderYuYingPresenter.this.getArguments().getLong("id");
            }
        }
        // LazyKt.lazy without a mode is synchronized, so the argument is read once even under
        // concurrent first access.
        id$delegate = LazyKt.lazy(new YuYingIdInitializer());
    }
    
    @java.lang.Override()
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
