/*
 * Loads pages of comments for one target, given by the "id" and "role" fragment arguments, and
 * hands them to CommentBriefListFragment. Both arguments are read lazily on first use, so the
 * arguments must be set before createObservable first runs. A first load posts an ItemEvent
 * carrying the response on RxBus and then sets the view's page. A refresh appends the page
 * instead. onStart asks the view to attach this presenter after the base start.
 */
package com.valrelix.fs.ui.yuesao;

import com.garravio.base.ui.base.SimpleListPresenter;

import java.util.HashMap;

import unnamed.ApiService;
import unnamed.CommentListResponse;
import kotlin.jvm.functions.Function0;
import unnamed.ItemEvent;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import rx.Observable;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import unnamed.RxBus;

public final class CommentBriefListPresenter extends SimpleListPresenter<CommentListResponse, CommentBriefListFragment> {
    /**
     * Property metadata for the lazy delegates: index 0 is id and index 1 is role, matching the
     * getters below.
     */
    static final KProperty[] $$delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CommentBriefListPresenter.class), "id", "getId()J")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CommentBriefListPresenter.class), "role", "getRole()I"))};
    private HashMap _$_findViewCache;
    private final Lazy id$delegate;
    private final Lazy role$delegate;

    public CommentBriefListPresenter() {
        // Reads the "id" argument on first use
        final class IdLoader extends Lambda implements Function0 {
            IdLoader() {
                super(0);
            }

            @Override
            public Object invoke() {
                return load();
            }

            public final long load() {
                // Bundle.getLong gives 0 when "id" is absent.
                return CommentBriefListPresenter.this.getArguments().getLong("id");
            }
        }
        // The loader runs once; later reads of the id return the cached value for the presenter's
        // lifetime.
        id$delegate = LazyKt.lazy(new IdLoader());
        // Reads the "role" argument on first use
        final class RoleLoader extends Lambda implements Function0 {
            RoleLoader() {
                super(0);
            }

            @Override
            public Object invoke() {
                return load();
            }

            public final int load() {
                // Bundle.getInt gives 0 when "role" is absent.
                return CommentBriefListPresenter.this.getArguments().getInt("role");
            }
        }
        role$delegate = LazyKt.lazy(new RoleLoader());
    }

    private final long getTargetId() {
        Lazy delegate = this.id$delegate;
        KProperty property = $$delegatedProperties[0];
        // The lazy value is boxed, so it is unboxed through Number.
        return ((Number) delegate.getValue()).longValue();
    }

    private final int getRole() {
        Lazy delegate = this.role$delegate;
        KProperty property = $$delegatedProperties[1];
        return ((Number) delegate.getValue()).intValue();
    }

    @Override
    public void onStart() {
        super.onStart();
        getMvpView().attachPresenter();
    }

    @Override
    public void onDataRefreshed(CommentListResponse res) {
        super.onDataRefreshed(res);
        getMvpView().appendPage(res.getData());
    }

    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    @Override
    protected void onDataLoaded(CommentListResponse res) {
        super.onDataLoaded(res);
        // The event goes out before the view receives the page, so subscribers see the same
        // response the list shows.
        RxBus.instance.post(new ItemEvent(res));
        getMvpView().setPage(res.getData());
    }

    @Override
    public Observable<CommentListResponse> createObservable() {
        // Mask 8 selects the default for the fourth parameter, so the null passed in that slot is
        // not used as the user id.
        return ApiService.fetchYuesaoCommentList$default(ApiService.INSTANCE, getPage(), getTargetId(), getRole(), null, 8, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
