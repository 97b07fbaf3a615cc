/*
 * Web page fragment that intercepts one kind of link. A URL containing "short_term_ordercommit" is
 * not loaded; instead, once LoginGuard allows it, ConfirmShortOrderFragment opens in a
 * SingleFragmentActivity started for a result, and an OK result finishes this screen through
 * finishWithParams. Every other URL loads normally. A lazily created map caches findViewById
 * lookups and is emptied when the view is destroyed.
 */
package com.valrelix.fs.ui.yuesao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;

import com.valrelix.fs.ui.order.ConfirmShortOrderFragment;
import com.garravio.base.ui.pub.SingleFragmentActivity;
import com.garravio.base.ui.pub.WebFragment;
import com.garravio.ui.ActivityResultManager;
import com.garravio.util.CommonExtensionsKt;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.LoginGuard;
import kotlin.Pair;
import kotlin.text.StringsKt;
import kotlin.Unit;

public final class YueSaoShortFragment extends WebFragment {
    private HashMap cache;

    @Override
    public void loadInWebView(WebView webView, String url) {
        Intrinsics.checkParameterIsNotNull(webView, "view");
        Intrinsics.checkParameterIsNotNull(url, "url");
        // The substring match is case-sensitive (ignoreCase is false) and may match anywhere in
        // the URL.
        if (StringsKt.contains((CharSequence) url, (CharSequence) "short_term_ordercommit", false)) {
            final class ConfirmOrderAction extends Lambda implements Function0 {
                ConfirmOrderAction() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    launchConfirmOrder();
                    return Unit.INSTANCE;
                }

                public final void launchConfirmOrder() {
                    Fragment fragment = YueSaoShortFragment.this;
                    // The empty pairs array means the confirm fragment is started with no
                    // arguments.
                    Pair[] pairs = new Pair[0];
                    ActivityResultManager manager = ActivityResultManager.instance;
                    FragmentActivity activity = fragment.getActivity();
                    // Throws if the fragment is no longer attached to an activity when the login
                    // guard runs the action.
                    Intrinsics.checkExpressionValueIsNotNull(activity, "activity");
                    Activity activity2 = (Activity) activity;
                    SingleFragmentActivity.Companion launcher = SingleFragmentActivity.Companion;
                    Context context = fragment.getContext();
                    Intrinsics.checkExpressionValueIsNotNull(context, "context");
                    manager.startActivityForResult(activity2, launcher.createIntent(context, new SingleFragmentActivity.FragmentOption("确认订单", ConfirmShortOrderFragment.class, pairs)), (ActivityResultManager.ResultListener) new ActivityResultManager.SimpleResultListener() {
                        @Override
                        public void onResultOk(Intent resultData) {
                            // Only an OK result finishes this screen; any other result leaves it
                            // open.
                            CommonExtensionsKt.finishWithParams(YueSaoShortFragment.this);
                        }
                    });
                }
            }
            LoginGuard.runWhenLoggedIn(this, (Function0) new ConfirmOrderAction());
            // The return keeps the intercepted URL from also being loaded by the base class.
            return;
        }
        super.loadInWebView(webView, url);
    }

    @Override
    public View findCachedView(int id) {
        if (this.cache == null) {
            this.cache = new HashMap();
        }
        // A lookup that finds no view stores null, and the next call sees null and searches again,
        // so a missing id is never served from the cache.
        View view = (View) this.cache.get(Integer.valueOf(id));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                // With no view there is nothing to search, and nothing is cached.
                return null;
            }
            view = view2.findViewById(id);
            this.cache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        if (this.cache != null) {
            this.cache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the map after the view is destroyed keeps views from the old hierarchy from
        // being returned once a new view exists.
        clearViewCache();
    }
}
