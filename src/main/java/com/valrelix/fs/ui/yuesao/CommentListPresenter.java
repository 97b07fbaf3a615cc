/*
 * Loads pages of comments for one target, given by the "id" and "role" arguments, optionally
 * narrowed by a "userId" argument, and hands them to CommentListFragment. All three arguments are
 * read lazily on first use and then cached. userId becomes null when its key is absent, and
 * createObservable passes that null through unchanged. A first load sets the view's page and a
 * refresh appends to it.
 */
package com.valrelix.fs.ui.yuesao;

import com.garravio.base.ui.base.SimpleListPresenter;

import java.util.HashMap;

import unnamed.ApiService;
import unnamed.CommentListResponse;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import rx.Observable;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public final class CommentListPresenter extends SimpleListPresenter<CommentListResponse, CommentListFragment> {
    /**
     * Metadata for the three lazy delegates, indexed 0 id, 1 role, 2 userId, as the getters below
     * use them.
     */
    static final KProperty[] $$delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CommentListPresenter.class), "id", "getId()J")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CommentListPresenter.class), "role", "getRole()I")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CommentListPresenter.class), "userId", "getUserId()Ljava/lang/Long;"))};
    private HashMap _$_findViewCache;
    private final Lazy id$delegate;
    private final Lazy role$delegate;
    private final Lazy userId$delegate;

    public CommentListPresenter() {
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
                // Bundle.getLong yields 0 when "id" is missing.
                return CommentListPresenter.this.getArguments().getLong("id");
            }
        }
        // Each lazy loader runs at most once, on the first getter call.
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
                return CommentListPresenter.this.getArguments().getInt("role");
            }
        }
        role$delegate = LazyKt.lazy(new RoleLoader());
        // Reads the optional "userId" argument on first use, null when absent
        final class UserIdLoader extends Lambda implements Function0 {
            UserIdLoader() {
                super(0);
            }

            @Override
            public Object invoke() {
                return load();
            }

            public final Long load() {
                // containsKey is needed because getLong alone returns 0 both for a stored 0 and
                // for a missing key. For example, no key gives null, while a stored 0 gives 0L.
                return CommentListPresenter.this.getArguments().containsKey("userId")
                        ? Long.valueOf(CommentListPresenter.this.getArguments().getLong("userId")) : null;
            }
        }
        userId$delegate = LazyKt.lazy(new UserIdLoader());
    }

    private final long getTargetId() {
        Lazy delegate = this.id$delegate;
        KProperty property = $$delegatedProperties[0];
        return ((Number) delegate.getValue()).longValue();
    }

    private final int getRole() {
        Lazy delegate = this.role$delegate;
        KProperty property = $$delegatedProperties[1];
        return ((Number) delegate.getValue()).intValue();
    }

    private final Long getUserId() {
        Lazy delegate = this.userId$delegate;
        KProperty property = $$delegatedProperties[2];
        // Unlike the other two getters, this one is not unboxed and may return null.
        return (Long) delegate.getValue();
    }

    @Override
    protected void onDataLoaded(CommentListResponse res) {
        super.onDataLoaded(res);
        getMvpView().setPage(res.getData());
    }

    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    @Override
    public void onDataRefreshed(CommentListResponse res) {
        super.onDataRefreshed(res);
        getMvpView().appendPage(res.getData());
    }

    @Override
    public Observable<CommentListResponse> createObservable() {
        // The cast step checks each emitted item against CommentListResponse and turns a mismatch
        // into an error on the stream.
        return ApiService.INSTANCE.fetchYuesaoCommentList(getPage(), getTargetId(), getRole(), getUserId()).cast(CommentListResponse.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the view cache when the view goes away.
        _$_clearFindViewByIdCache();
    }
}
