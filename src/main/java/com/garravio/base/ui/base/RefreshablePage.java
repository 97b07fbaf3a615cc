/*
 * Declares a refreshable, pageable list page that replaces its items with a first page or appends
 * later pages, and reports errors through its own handler. Static helpers forward each lifecycle
 * point and each listener registration to one RefreshableView.RefreshDelegates or PagingDelegate
 * method. attachPresenter runs the same step as onCreateBase.
 */
package com.garravio.base.ui.base;

import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;

import java.util.List;

import rx.functions.Action1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public interface RefreshablePage extends RefreshableView, ListHelper.PagingView {

    Action1<Throwable> getErrorHandler();

    /**
     * Shows the first page of items, replacing those shown.
     */
    void setPage(List<?> items);

    /**
     * Shows the next page of items after those shown.
     */
    void appendPage(List<?> items);

    /**
     * Called by the presenter once it is set up: the page starts loading.
     */
    default void attachPresenter() {
        RefreshablePageDefaults.onCreateBase(this);
    }

    public static final class RefreshablePageDefaults {

        @CallSuper
        public static void onCreateBase(RefreshablePage page) {
            RefreshableView.RefreshDelegates.init(page);
        }

        /**
         * onStart maps to onRefreshDetach and onResume maps to onRefreshComplete, each called with
         * the page.
         */
        public static void onStartBase(RefreshablePage page) {
            RefreshableView.RefreshDelegates.onRefreshDetach(page);
        }

        public static void onResumeBase(RefreshablePage page) {
            RefreshableView.RefreshDelegates.onRefreshComplete(page);
        }

        public static void onDestroyBase(RefreshablePage page) {
            RefreshableView.RefreshDelegates.detach(page);
        }

        /**
         * A null listener is rejected before forwarding, while the page itself is passed on
         * unchecked.
         */
        public static void setOnRefreshListener(final RefreshablePage page, SwipeRefreshLayout.OnRefreshListener listener) {
            Intrinsics.checkParameterIsNotNull(listener, "listener");
            RefreshableView.RefreshDelegates.initWithListener(page, listener);
        }

        public static void setOnNextPageListener(RefreshablePage page, Function0<Unit> onNextPageListener) {
            Intrinsics.checkParameterIsNotNull(onNextPageListener, "onNextPageListener");
            // The paging delegate receives the page together with the given callback.
            ListHelper.PagingView.PagingDelegate.attachPaging(page, onNextPageListener);
        }
    }
}
