/*
 * Runs the same pay-screen flow as PayPresenter without the coupon step. loadData fetches the
 * order's payment info for the lazily read id and shows it directly. selectChannel requests a
 * charge for the chosen channel and passes it to the view to start payment. Both requests use
 * RxHelper's loading transformer, send failures to an RxHelper.errorAction wrapper, and pass their
 * subscription with the view's provide() result to RxHelper.bindSubscription.
 */
package com.valrelix.fs.ui.yuesao;

import com.garravio.base.ui.base.BasePresenter;

import java.util.HashMap;

import rx.functions.Action1;
import unnamed.ApiService;
import unnamed.ChargeResponse;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import rx.Observable;
import unnamed.OrderPayInfoResponse;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import unnamed.RxHelper;

public final class PayYuYingPresenter extends BasePresenter<YueSaoInfoView> {

    /**
     * Lazy holder for the id. It is read once from the arguments under "id", on the first
     * getIdValue call.
     */
    private final Lazy idProvider$delegate;

    static final KProperty[] $$delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PayYuYingPresenter.class), "id", "getId()J"))};
    private HashMap cache;

    public PayYuYingPresenter() {
        final class IdLoader extends Lambda implements Function0 {

            IdLoader() {
                super(0);
            }

            @Override
            public Object invoke() {
                return readId();
            }

            public final long readId() {
                return (PayYuYingPresenter.this).getArguments().getLong("id");
            }
        }
        this.idProvider$delegate = LazyKt.lazy((Function0) new IdLoader());
    }

    public static final YueSaoInfoView getView(PayYuYingPresenter presenter) {
        return presenter.getMvpView();
    }

    @Override
    public void loadData() {
        // The payment info goes straight to the subscriber. Any failure reaches
        // PayYuYingLoadErrorAction through PayYuYingActionAdapter.
        Observable payInfoObservable = ApiService.INSTANCE.fetchOrderPaymentInfo(this.getIdValue()).compose(RxHelper.loadingTransformer((com.garravio.ui.ActionCallback) this));
        Action1<OrderPayInfoResponse> payInfoAction = (Action1) (new Action1() {
            @Override
            public void call(Object value) {
                this.accept((OrderPayInfoResponse) value);
            }

            public final void accept(OrderPayInfoResponse it) {
                YueSaoInfoView view = PayYuYingPresenter.getView(PayYuYingPresenter.this);
                // A null emission throws here, before the view is updated.
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                view.showOrderPayInfo(it);
            }
        });
        PayYuYingActionAdapter errorAction = (PayYuYingActionAdapter) null;
        Function1 errorHandler = PayYuYingLoadErrorAction.INSTANCE;
        if (errorHandler != null) {
            errorAction = new PayYuYingActionAdapter((Function1) errorHandler);
        }

        RxHelper.bindSubscription(payInfoObservable.subscribe((Action1) payInfoAction, (Action1) errorAction), this.getMvpView().provide());
    }

    /**
     * Charges this presenter's order through the given channel. A null channel throws before the
     * request is made. On success, the charge from the response is handed to the view's
     * startPayment.
     */
    public final void selectChannel(String channel) {
        Intrinsics.checkParameterIsNotNull(channel, "channel");
        Observable chargeObservable = ApiService.INSTANCE.payOrderWithChannel(this.getIdValue(), channel).compose(RxHelper.loadingTransformer((com.garravio.ui.ActionCallback) this));
        Action1<ChargeResponse> chargeAction = (Action1) (new Action1() {
            @Override
            public void call(Object value) {
                this.accept((ChargeResponse) value);
            }

            public final void accept(ChargeResponse it) {
                PayYuYingPresenter.getView(PayYuYingPresenter.this).startPayment(it.getCharge());
            }
        });
        PayYuYingActionAdapter errorAction = (PayYuYingActionAdapter) null;
        Function1 errorHandler = PayYuYingChargeErrorAction.INSTANCE;
        if (errorHandler != null) {
            errorAction = new PayYuYingActionAdapter((Function1) errorHandler);
        }

        RxHelper.bindSubscription(chargeObservable.subscribe((Action1) chargeAction, (Action1) errorAction), this.getMvpView().provide());
    }

    private final long getIdValue() {
        Lazy idLazy = this.idProvider$delegate;
        KProperty property = $$delegatedProperties[0];
        // The first call triggers the lazy loader, and later calls reuse the cached long.
        return ((Number) idLazy.getValue()).longValue();
    }

    @Override
    public void clearViewCache() {
        // The null check lets clearing be skipped when no cache map was ever created.
        if (this.cache != null) {
            this.cache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        // Base teardown runs before the local cache is cleared.
        super.onDestroyView();
        this.clearViewCache();
    }
}
