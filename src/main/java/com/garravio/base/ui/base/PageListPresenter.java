/*
 * Paged list presenter. onInit wires swipe refresh to load and the view's next-page request to
 * refresh, then posts a first load with the refresh indicator shown. load resets the page with
 * createPage. Every result, the first page through onDataLoaded and later pages through the
 * onNextPageLoaded chain, ends in appendData. appendData tells the view whether more pages exist,
 * advances the page by one, clears the loading flag and adds a footer once the view reports no
 * more pages. Only onDataLoaded also stops the refresh indicator.
 */
package com.garravio.base.ui.base;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;

import org.jetbrains.anko.Sdk15ServicesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.ApiResponse;
import unnamed.ListResponse;
import unnamed.Logger;
import unnamed.PageInfo;
import unnamed.R;
import kotlin.Unit;
import unnamed.ViewHolderBase;

public abstract class PageListPresenter<Res extends ListResponse, V extends RefreshablePage> extends BaseListPresenter<Res, V> implements PagingConfig {
    private HashMap _$_findViewCache;
    /**
     * Null until load runs; appendData and getPage throw if it is read earlier, so a result must
     * not arrive before load.
     */
    protected PageInfo page;

    public abstract void refresh();

    /**
     * Float division, so a partial last page counts: 45 items at 20 per page gives 2.25, which is
     * more than page index 2, so the result is true; at index 3 it is false. A page size of 0
     * gives Infinity (true), or NaN with 0 items (false), never an exception.
     */
    private final boolean hasNextPage(Res res) {
        return ((float) res.getTotalCount()) / res.getPageSize() > res.getPageIndex();
    }

    @CallSuper
    public void onNextPageLoaded(Res res) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        onDataRefreshed(res);
    }

    /*
     * Names the list presenters give onNextPageLoaded; each passes the page on to the next name, and
     * the last one does the paging, so a presenter overrides the name it knows and calls super.
     */

    @CallSuper
    public void onDataRefreshed(Res res) {
        onMoreDataLoaded(res);
    }

    @CallSuper
    public void onMoreDataLoaded(Res res) {
        onReloaded(res);
    }

    @CallSuper
    public void onReloaded(Res res) {
        handleResult(res);
    }

    @CallSuper
    public void handleResult(Res res) {
        appendData(res);
    }

    /**
     * handleResult of a reply held as an ApiResponse.
     */
    @SuppressWarnings("unchecked")
    public void handleResult(ApiResponse res) {
        // The cast is checked against Res's bound, ListResponse, so a reply of another type throws
        // ClassCastException here.
        handleResult((Res) res);
    }

    /**
     * The name the search presenters give the first page loaded; it goes on to onDataLoaded.
     */
    public void updateResults(Res res) {
        onDataLoaded(res);
    }

    /**
     * Default page state, built by PagingConfig's default helper from this presenter.
     */
    public PageInfo createPage() {
        return PagingConfig.PagingConfigDefaults.createPagingConfig(this);
    }

    private final void appendData(Res res) {
        ((RefreshablePage) getMvpView()).setPagingEnabled(hasNextPage(res));
        PageInfo page = this.page;
        if (page == null) {
            Intrinsics.throwUninitializedPropertyAccessException("page");
        }
        // Advances the counter whatever the result holds, so each delivered page moves it by one.
        page.setPage(page.getPage() + 1);
        ((RefreshablePage) getMvpView()).setLoading(false);
        // The view is asked right after setPagingEnabled, so whether a footer is added depends on
        // how the view relates the two calls.
        if (!((RefreshablePage) getMvpView()).hasMorePages()) {
            try {
                // Any exception while inflating or adding the footer is logged and not rethrown;
                // the paging state above is already set by then. The footer is added only when the
                // adapter is a ViewHolderBase.
                View footView = Sdk15ServicesKt.getLayoutInflater(getContext()).inflate(R.layout.load_more_layout, null);
                ViewHolderBase viewHolderBase;
                RecyclerView.Adapter adapter = ((RefreshablePage) getMvpView()).getRecyclerView().getAdapter();
                if (!(adapter instanceof ViewHolderBase)) {
                    adapter = null;
                }
                viewHolderBase = (ViewHolderBase) adapter;
                if (viewHolderBase != null) {
                    Intrinsics.checkExpressionValueIsNotNull(footView, "footView");
                    viewHolderBase.addFooterView(footView);
                }
            } catch (Exception e) {
                Logger.error((Throwable) e, "");
            }
        }
    }

    @Override
    @CallSuper
    public void onInit() {
        // super.onInit sets the swipe listener to load and calls onReady before the paging hooks
        // below are wired.
        super.onInit();
        final class NextPageCallback extends Lambda implements Function0 {
            NextPageCallback() {
                super(0);
            }

            @Override
            public Object invoke() {
                loadNextPage();
                return Unit.INSTANCE;
            }

            public final void loadNextPage() {
                // A next-page request from the view runs refresh, which fetches again without a
                // call to createPage.
                PageListPresenter.this.refresh();
            }
        }
        ((RefreshablePage) getMvpView()).setOnNextPageListener(new NextPageCallback());
        ((RefreshablePage) getMvpView()).getSwipeRefreshLayout().post(new Runnable() {
            @Override
            public final void run() {
                ((RefreshablePage) PageListPresenter.this.getMvpView()).getSwipeRefreshLayout().setRefreshing(true);
                PageListPresenter.this.load();
            }
        });
    }

    @Override
    @CallSuper
    protected void onDataLoaded(Res res) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        // super stops the refresh indicator; appendData then updates the paging state.
        super.onDataLoaded(res);
        appendData(res);
    }

    @Override
    public void clearViewCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    @Override
    @CallSuper
    public void load() {
        // Every load starts the page state over; an override has to call super before fetching.
        this.page = createPage();
    }

    protected final PageInfo getPage() {
        PageInfo pageInfo = this.page;
        if (pageInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("page");
        }
        return pageInfo;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
