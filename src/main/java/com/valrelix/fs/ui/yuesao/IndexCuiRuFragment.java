/*
 * Extends WebFragment to intercept one kind of url. A url containing "cuiru_ordercommit" is not
 * loaded in the WebView. Instead, an action that opens an order confirmation screen for a result
 * is handed to LoginGuard.runWhenLoggedIn. Every other url follows the normal WebFragment loading.
 * When the confirmation screen returns a result, finishWithParams is run on this fragment.
 */
package com.valrelix.fs.ui.yuesao;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;

import com.valrelix.fs.ui.order.ConfirmCuiRuOrderFragment;
import com.garravio.base.ui.pub.SingleFragmentActivity;
import com.garravio.base.ui.pub.WebFragment;
import com.garravio.ui.ActivityResultManager;
import com.garravio.util.CommonExtensionsKt;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.LoginGuard;
import kotlin.Pair;
import kotlin.text.StringsKt;
import kotlin.Unit;

public final class IndexCuiRuFragment extends WebFragment {
    private HashMap _$_findViewCache;

    @Override
    public void loadInWebView(WebView view, String url) {
        // The match is a case-sensitive substring test (ignoreCase is false). A url with
        // "cuiru_ordercommit" anywhere in it matches, while "CUIRU_ORDERCOMMIT" does not.
        if (StringsKt.contains(url, "cuiru_ordercommit", false)) {
            // Opens the order confirmation screen once the user is logged in
            final class OpenConfirmOrder extends Lambda implements Function0 {
                OpenConfirmOrder() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    open();
                    return Unit.INSTANCE;
                }

                /**
                 * Opens ConfirmCuiRuOrderFragment in a SingleFragmentActivity with no arguments.
                 * When a result comes back, the callback runs finishWithParams on this fragment.
                 */
                public final void open() {
                    Fragment fragment = IndexCuiRuFragment.this;
                    Pair[] pairs = new Pair[0];
                    ActivityResultManager manager = ActivityResultManager.instance;
                    FragmentActivity activity = fragment.getActivity();
                    SingleFragmentActivity.Companion companion = SingleFragmentActivity.Companion;
                    Context context = fragment.getContext();
                    // The result comes back through ActivityResultManager's listener rather than
                    // this fragment's onActivityResult.
                    manager.startActivityForResult(activity,
                            companion.createIntent(context,
                            new SingleFragmentActivity.FragmentOption("\u786e\u8ba4\u8ba2\u5355", ConfirmCuiRuOrderFragment.class,
                            pairs)), new ActivityResultManager.SimpleResultListener() {
                        @Override
                        public void onResult(Intent intent) {
                            CommonExtensionsKt.finishWithParams(IndexCuiRuFragment.this);
                        }
                    });
                }
            }
            // In this branch the url itself is never loaded into the WebView.
            LoginGuard.runWhenLoggedIn(this, new OpenConfirmOrder());
        } else {
            // Every url that does not match falls through to the inherited loading.
            super.loadInWebView(view, url);
        }
    }

    public View _$_findCachedViewById(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(i);
        if (view == null) {
            View view1 = getView();
            // With no view, this returns null and caches nothing, so a later lookup can still
            // succeed.
            if (view1 == null) {
                view = null;
            } else {
                view = view1.findViewById(i);
                _$_findViewCache.put(i, view);
            }
        }
        return view;
    }

    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed view, so they are dropped here.
        _$_clearFindViewByIdCache();
    }
}
