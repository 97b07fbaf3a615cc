/*
 * View contract for screens with swipe refresh. setOnRefreshListener's default passes the listener
 * to ListContract.Refreshable.RefreshHelper.setupRefresh through RefreshDelegates, whose static
 * methods each forward to one RefreshHelper method so implementors can reach the shared behaviour.
 */
package com.garravio.base.ui.base;

import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

public interface RefreshableView extends ListContract.Refreshable, MVP.View {

    default void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        RefreshDelegates.initWithListener(this, listener);
    }

    final class RefreshDelegates {
        @CallSuper
        public static void init(RefreshableView refreshableView) {
            ListContract.Refreshable.RefreshHelper.triggerRefresh(refreshableView);
        }

        public static void initWithListener(RefreshableView refreshableView, SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
            // A null listener fails here, before RefreshHelper sees it.
            Intrinsics.checkParameterIsNotNull(onRefreshListener, "listener");
            ListContract.Refreshable.RefreshHelper.setupRefresh(refreshableView, onRefreshListener);
        }

        public static void onRefreshComplete(RefreshableView refreshableView) {
            ListContract.Refreshable.RefreshHelper.stopRefreshing(refreshableView);
        }

        public static void onRefreshDetach(RefreshableView refreshableView) {
            ListContract.Refreshable.RefreshHelper.startRefreshing(refreshableView);
        }

        public static void detach(RefreshableView refreshableView) {
            ListContract.Refreshable.RefreshHelper.finishRefreshing(refreshableView);
        }
    }
}
