package com.garravio.base.ui.base;

import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;

import rx.functions.Action1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public interface RefreshablePage extends RefreshableView, ListHelper.PagingView {

    Action1<Throwable> getErrorSubject();

    public static final class RefreshablePageDefaults {

        @CallSuper
        public static void onCreateBase(RefreshablePage $receiver) {
            RefreshableView.delegates.init((RefreshableView)$receiver);
        }

        public static void onStartBase(RefreshablePage $receiver) {
            RefreshableView.delegates.start((RefreshableView)$receiver);
        }

        public static void onResumeBase(RefreshablePage $receiver) {
            RefreshableView.delegates.stop((RefreshableView)$receiver);
        }

        public static void onDestroyBase(RefreshablePage $receiver) {
            RefreshableView.delegates.release((RefreshableView)$receiver);
        }

        public static void setOnRefreshListener(final RefreshablePage $receiver, SwipeRefreshLayout.OnRefreshListener listener) {
            Intrinsics.checkParameterIsNotNull(listener, "listener");
            RefreshableView.delegates.initWithListener((RefreshableView)$receiver, listener);
        }

        public static void setOnNextPageListener(RefreshablePage $receiver, Function0<Unit> onNextPageListener) {
            Intrinsics.checkParameterIsNotNull(onNextPageListener, "onNextPageListener");
            ListHelper.PagingView.PagingDelegate.attachPaging((ListHelper.PagingView)$receiver, onNextPageListener);
        }
    }
}
