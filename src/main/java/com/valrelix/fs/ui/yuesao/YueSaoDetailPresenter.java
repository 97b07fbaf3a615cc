/*
 * Runs a detail screen for the "id" argument. onStart requests a profile and one fixed page of
 * share records, and hands each result to the view. toggleFavorite and share send further
 * requests, and share opens the share screen when its reply arrives. The role, read lazily once
 * from the arguments, decides which request variants are used. Every subscription is bound to
 * getMvpView().provide() through RxHelper.bindSubscription, and errors go to singleton handlers
 * that call RxHelper.errorAction.
 */
package com.valrelix.fs.ui.yuesao;

import android.content.Context;

import com.valrelix.fs.ui.pub.ShareActivity;
import com.garravio.base.ui.base.BasePresenter;
import com.garravio.ui.ActionCallback;

import java.util.HashMap;

import rx.functions.Action1;
import unnamed.ApiResponse;
import unnamed.ApiService;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import rx.Observable;
import unnamed.PageInfo;
import unnamed.ProfileResponse;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import unnamed.RxHelper;
import unnamed.ShareInfoResponse;
import unnamed.VideoUrlResponse;

public final class YueSaoDetailPresenter extends BasePresenter<ViewCallback> {
    /**
     * Kotlin reflection metadata for the lazily delegated role property; the static block fills
     * index 0.
     */
    static final KProperty[] roleProperties;
    /**
     * The Lazy holds the role after the first getRole call, so later changes to the "role"
     * argument are not seen.
     */
    private final Lazy roleHolder;
    private HashMap cache;

    public YueSaoDetailPresenter() {
        final class RoleInit extends Lambda implements Function0 {
            RoleInit() {
                super(0);
            }

            @Override
            public Object invoke() {
                return readRole();
            }

            public final int readRole() {
                // A missing "role" argument gives 1, which selects the non-2 request variants.
                return YueSaoDetailPresenter.this.getArguments().getInt("role", 1);
            }
        }
        this.roleHolder = LazyKt.lazy((Function0) new RoleInit());
    }

    /**
     * Static bridge that lets the anonymous callbacks below reach getMvpView.
     */
    public static final ViewCallback accessMvpView(YueSaoDetailPresenter presenter) {
        return presenter.getMvpView();
    }

    /**
     * The first call runs RoleInit and reads the arguments; later calls return the cached boxed
     * value, unboxed here.
     */
    private final int getRole() {
        Lazy roleHolder = this.roleHolder;
        KProperty property = roleProperties[0];
        return ((Number) roleHolder.getValue()).intValue();
    }

    @Override
    public void onStart() {
        super.onStart();
        Observable observable;
        // Role 2 requests the detail by id alone; any other role, including the default 1, also
        // passes the "day" argument, which defaults to 26.
        switch (getRole()) {
            case 2:
                observable = ApiService.INSTANCE.fetchYuesaoDetail(getArguments().getLong("id"));
                break;
            default:
                observable = ApiService.INSTANCE.fetchYuesaoDetail(getArguments().getLong("id"), getArguments().getInt("day", 26));
                break;
        }
        Observable observableWithLoading = observable.compose(RxHelper.loadingTransformer((ActionCallback) this));
        Action1<ProfileResponse> onProfile = new Action1() {
            public final void onProfileLoaded(ProfileResponse profile) {
                // The profile's three parts go to three view callbacks in this order: first to
                // stats, second to detail, third to position.
                YueSaoDetailPresenter.accessMvpView(YueSaoDetailPresenter.this).onStatsLoaded(profile.getFirst());
                YueSaoDetailPresenter.accessMvpView(YueSaoDetailPresenter.this).onDetailLoaded(profile.getSecond());
                YueSaoDetailPresenter.accessMvpView(YueSaoDetailPresenter.this).onPositionChanged(profile.getThird());
            }

            @Override
            public void call(Object o) {
                onProfileLoaded((ProfileResponse) o);
            }
        };
        Function1 onProfileError = ProfileErrorHandler.INSTANCE;
        // ProfileErrorHandler.INSTANCE is set when its class loads, so the ActionSubscriber branch
        // is the one taken; the resulting Subscription is bound to the view's provide() value,
        // which needs a view attached when onStart runs.
        RxHelper.bindSubscription(observableWithLoading.subscribe(onProfile, (Action1) (onProfileError == null ? null : new ActionSubscriber(onProfileError))), getMvpView().provide());
        // The PageInfo is fixed at (1, 3) whatever the screen state, and the role passed is the
        // same lazily read value.
        Observable shareRecords = ApiService.INSTANCE.fetchYuesaoShareList(new PageInfo(1, 3), getArguments().getLong("id"), getRole()).compose(RxHelper.loadingTransformer((ActionCallback) this));
        Action1<VideoUrlResponse> onData = new Action1() {
            public final void onVideoLoaded(VideoUrlResponse videoUrl) {
                ViewCallback view = YueSaoDetailPresenter.accessMvpView(YueSaoDetailPresenter.this);
                // A null emitted value throws here instead of reaching onDataLoaded.
                Intrinsics.checkExpressionValueIsNotNull(videoUrl, "it");
                view.onDataLoaded(videoUrl);
            }

            @Override
            public void call(Object o) {
                onVideoLoaded((VideoUrlResponse) o);
            }
        };
        Function1 onDataError = ShareListErrorHandler.INSTANCE;
        RxHelper.bindSubscription(shareRecords.subscribe(onData, (Action1) (onDataError == null ? null : new ActionSubscriber(onDataError))), getMvpView().provide());
    }

    /**
     * true sends confirmOrderAction and false sends updateOrderStatus, both with the given id and
     * the cached role. Success replies are discarded by the no-op consumers, so the view is not
     * refreshed from this method.
     */
    public final void toggleFavorite(long id, boolean favorite) {
        if (favorite) {
            Observable<ApiResponse> observable = ApiService.INSTANCE.confirmOrderAction(id, getRole());
            Action1 onSuccess = NoOpFavoriteAddConsumer.INSTANCE;
            Function1 onError = FavoriteAddErrorHandler.INSTANCE;
            RxHelper.bindSubscription(observable.subscribe(onSuccess, (Action1) (onError == null ? null : new ActionSubscriber(onError))), getMvpView().provide());
            return;
        }
        Observable<ApiResponse> observable = ApiService.INSTANCE.updateOrderStatus(id, getRole());
        Action1 onSuccess = NoOpFavoriteRemoveConsumer.INSTANCE;
        Function1 onError = FavoriteRemoveErrorHandler.INSTANCE;
        RxHelper.bindSubscription(observable.subscribe(onSuccess, (Action1) (onError == null ? null : new ActionSubscriber(onError))), getMvpView().provide());
    }

    /**
     * The null check keeps this safe to call when the map was never created.
     */
    @Override
    public void clearViewCache() {
        if (this.cache != null) {
            this.cache.clear();
        }
    }

    /**
     * Fetches the share record for the id and role with the loading transformer; on success, the
     * four parts of the reply become a ShareActivity intent that this presenter starts.
     */
    public final void share() {
        Observable observable = ApiService.INSTANCE.fetchShareRecord(getArguments().getLong("id"), getRole()).compose(RxHelper.loadingTransformer((ActionCallback) this));
        Action1<ShareInfoResponse> onShare = new Action1() {
            public final void onShareLoaded(ShareInfoResponse shareInfo) {
                YueSaoDetailPresenter presenter = YueSaoDetailPresenter.this;
                ShareActivity.ShareIntentBuilder builder = ShareActivity.launcher;
                Context context = YueSaoDetailPresenter.this.getContext();
                // Throws if the presenter has no context when the reply is delivered.
                Intrinsics.checkExpressionValueIsNotNull(context, "context");
                presenter.startActivity(builder.createIntent(context, shareInfo.getFirst(), shareInfo.getSecond(), shareInfo.getThird(), shareInfo.getFourth()));
            }

            @Override
            public void call(Object o) {
                onShareLoaded((ShareInfoResponse) o);
            }
        };
        Function1 onError = ShareErrorHandler.INSTANCE;
        RxHelper.bindSubscription(observable.subscribe(onShare, (Action1) (onError == null ? null : new ActionSubscriber(onError))), getMvpView().provide());
    }

    @Override
    public void onDestroyView() {
        // The base teardown runs before the view-lookup map is emptied.
        super.onDestroyView();
        clearViewCache();
    }

    static {
        // Builds a property reference named "role" with JVM signature getRole()I; static
        // initialization runs it before any getRole call indexes the array.
        PropertyReference1Impl roleReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(YueSaoDetailPresenter.class), "role", "getRole()I");
        roleProperties = new KProperty[]{(KProperty) Reflection.property1(roleReference)};
    }
}
