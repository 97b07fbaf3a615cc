/*
 * Drives a pay screen. loadData fetches the pay status for this presenter's id, may look up an
 * active coupon for the order's product group, and passes the results to the YueSaoInfoView.
 * submitPay requests a charge and hands it to the view to start payment. The id is read from the
 * arguments on first use and then cached. Both requests run through RxHelper's loading
 * transformer, report failures through RxHelper.errorAction wrappers, and pass their subscription
 * with the view's provide() result to RxHelper.bindSubscription.
 */
package com.valrelix.fs.ui.yuesao;

import com.garravio.base.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import rx.functions.Action1;
import unnamed.ApiService;
import unnamed.ChargeResponse;
import unnamed.CouponUserActiveResponse;
import rx.functions.Func1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import rx.Observable;
import unnamed.OrderListResponse;
import unnamed.OrderPayInfoResponse;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import unnamed.RxHelper;

public final class PayPresenter extends BasePresenter<YueSaoInfoView> {

    /**
     * Holds the lazily computed id. Its loader runs on the first getIdValue call, so
     * getArguments() must already carry a long under "id" by then.
     */
    private final Lazy idProvider$delegate;

    /**
     * Kotlin reflection metadata for the delegated id property. getIdValue reads entry 0 next to
     * the lazy value.
     */
    static final KProperty[] $$delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PayPresenter.class), "id", "getId()J"))};
    private HashMap cache;

    public PayPresenter() {
        final class IdLoader extends Lambda implements Function0 {

            IdLoader() {
                super(0);
            }

            @Override
            public Object invoke() {
                return readId();
            }

            public final long readId() {
                return (PayPresenter.this).getArguments().getLong("id");
            }
        }
        this.idProvider$delegate = LazyKt.lazy((Function0) new IdLoader());
    }

    /**
     * Static bridges that the nested Func1 and Action1 classes below call to reach the private id
     * getter and the view.
     */
    public static final long getPresenterId(PayPresenter presenter) {
        return presenter.getIdValue();
    }

    public static final YueSaoInfoView getView(PayPresenter presenter) {
        return presenter.getMvpView();
    }

    /**
     * Fetches the pay status, then shows it. When a coupon lookup is needed, showCouponGroup runs
     * before showOrderPayInfo for the same response.
     */
    @Override
    public void loadData() {
        // Pay status is requested for the lazily loaded id. flatMap may insert a coupon request
        // before the response reaches the subscriber.
        Observable payInfoObservable = ApiService.INSTANCE.fetchOrderPayStatus(this.getIdValue())
                .flatMap((Func1) (new Func1() {
                    @Override
                    public Object call(Object obj) {
                        return mapPayInfo((OrderPayInfoResponse) obj);
                    }

                    public final Observable mapPayInfo(final OrderPayInfoResponse payInfo) {
                        org.joda.money.Money amount = payInfo.getOrder().getAmount();
                        Observable resultObservable;
                        // Coupon lookup happens only when the order has a product and its amount
                        // is null or zero; any other case passes the response straight
                        // through.
                        if (payInfo.getProduct() != null && (amount == null || amount.isZero())) {
                            OrderListResponse.ProductGroup productGroup = payInfo.getProduct();
                            if (productGroup == null) {
                                Intrinsics.throwNpe();
                            }

                            // A coupon qualifies only if its service-group array contains this
                            // product group id.
                            final long groupId = productGroup.getGroupId();
                            // The coupon response is mapped back to the original payInfo, so the
                            // subscriber gets the same response whether or not a coupon matched.
                            // showCouponGroup is only a side effect of this map.
                            resultObservable = ApiService.INSTANCE.activateCoupon(Long.valueOf(PayPresenter.getPresenterId(PayPresenter.this))).map((Func1) (new Func1() {
                                @Override
                                public Object call(Object obj) {
                                    return mapCoupon((CouponUserActiveResponse) obj);
                                }

                                public final OrderPayInfoResponse mapCoupon(CouponUserActiveResponse response) {
                                    // getData() must return a non-null list. An empty list leaves
                                    // matching empty, and no coupon is shown.
                                    Iterable coupons = (Iterable) response.getData();
                                    Collection matching = (Collection) (new ArrayList());
                                    Iterator couponIterator = coupons.iterator();

                                    CouponUserActiveResponse.CouponGroup couponGroup;
                                    while (couponIterator.hasNext()) {
                                        Object element = couponIterator.next();
                                        couponGroup = (CouponUserActiveResponse.CouponGroup) element;
                                        if (ArraysKt.contains(couponGroup.getCouponServiceGroup(), groupId)) {
                                            matching.add(element);
                                        }
                                    }

                                    // Pick the matching coupon with the highest sort value.
                                    Object bestElement = null;
                                    Iterator matchingIterator = ((Iterable) ((List) matching)).iterator();
                                    // With exactly one match, that coupon is picked with no
                                    // comparison at all. Comparison of getMoney() values starts
                                    // only from the second match.
                                    if (matchingIterator.hasNext()) {
                                        bestElement = matchingIterator.next();
                                        if (matchingIterator.hasNext()) {
                                            Comparable bestValue = (Comparable) ((CouponUserActiveResponse.CouponGroup) bestElement).getMoney();

                                            do {
                                                Object candidate = matchingIterator.next();
                                                Comparable candidateValue = (Comparable) ((CouponUserActiveResponse.CouponGroup) candidate).getMoney();
                                                // Ties keep the current best. For money values 5, 8,
                                                // 8, the second coupon replaces the first, and the
                                                // third does not replace the second because 8
                                                // compared to 8 is 0.
                                                if (bestValue.compareTo(candidateValue) >= 0) {
                                                    candidateValue = bestValue;
                                                    candidate = bestElement;
                                                }

                                                bestElement = candidate;
                                                bestValue = candidateValue;
                                            } while (matchingIterator.hasNext());
                                        }
                                    }

                                    couponGroup = (CouponUserActiveResponse.CouponGroup) bestElement;
                                    // When no coupon matched, bestElement is still null, so only
                                    // showOrderPayInfo runs for this response.
                                    if (couponGroup != null) {
                                        PayPresenter.getView(PayPresenter.this).showCouponGroup(couponGroup);
                                    }

                                    return payInfo;
                                }
                            }));
                        } else {
                            // The response is wrapped unchanged in a one-item Observable, so both
                            // branches give flatMap the same kind of result.
                            resultObservable = Observable.just(payInfo);
                        }

                        return resultObservable;
                    }
                })).compose(RxHelper.loadingTransformer((com.garravio.ui.ActionCallback) this));
        Action1<OrderPayInfoResponse> payInfoAction = (Action1) (new Action1() {
            @Override
            public void call(Object value) {
                this.accept((OrderPayInfoResponse) value);
            }

            public final void accept(OrderPayInfoResponse it) {
                YueSaoInfoView view = PayPresenter.getView(PayPresenter.this);
                // A null emission throws here, before the view is touched.
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                view.showOrderPayInfo(it);
            }
        });
        // PayActionAdapter turns the Function1 handler into the Action1 that subscribe expects.
        // Passing an error action means failures go to RxHelper.errorAction instead of surfacing
        // as an unhandled RxJava error.
        PayActionAdapter errorAction = (PayActionAdapter) null;
        Function1 errorHandler = PayLoadErrorAction.INSTANCE;
        if (errorHandler != null) {
            errorAction = new PayActionAdapter((Function1) errorHandler);
        }

        RxHelper.bindSubscription(payInfoObservable.subscribe((Action1) payInfoAction, (Action1) errorAction), this.getMvpView().provide());
    }

    /**
     * Requests a charge for this presenter's id together with the given order id, channel, count
     * and optional coupon id. On success the response's charge goes to the view's startPayment.
     * Failures go to PayChargeErrorAction. A null channel throws before any request is built.
     */
    public final void submitPay(int orderId, String channel, int count, Long couponId) {
        Intrinsics.checkParameterIsNotNull(channel, "channel");
        Observable chargeObservable = ApiService.INSTANCE.payOrderByChannel(this.getIdValue(), orderId, channel, count, couponId).compose(RxHelper.loadingTransformer((com.garravio.ui.ActionCallback) this));
        Action1<ChargeResponse> chargeAction = (Action1) (new Action1() {
            @Override
            public void call(Object value) {
                this.accept((ChargeResponse) value);
            }

            public final void accept(ChargeResponse it) {
                PayPresenter.getView(PayPresenter.this).startPayment(it.getCharge());
            }
        });
        PayActionAdapter errorAction = (PayActionAdapter) null;
        Function1 errorHandler = PayChargeErrorAction.INSTANCE;
        if (errorHandler != null) {
            errorAction = new PayActionAdapter((Function1) errorHandler);
        }

        RxHelper.bindSubscription(chargeObservable.subscribe((Action1) chargeAction, (Action1) errorAction), this.getMvpView().provide());
    }

    /**
     * The first call runs the loader, and later calls return the cached value. The boxed Object
     * from Lazy is unboxed through Number.
     */
    private final long getIdValue() {
        Lazy idLazy = this.idProvider$delegate;
        KProperty property = $$delegatedProperties[0];
        return ((Number) idLazy.getValue()).longValue();
    }

    @Override
    public void clearViewCache() {
        // cache stays null until something assigns it, so clearing is skipped rather than
        // throwing.
        if (this.cache != null) {
            this.cache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        // Base teardown runs first, then the cache is cleared.
        super.onDestroyView();
        this.clearViewCache();
    }
}
