/*
 * Shows a web page in a WebView. When the view is ready it configures the WebView, adds platform,
 * user, token and city parameters to the URL from the fragment arguments, and loads it. Link taps
 * are intercepted: dial links go to the phone dialer and all others go through loadInWebView. A
 * chrome client drives the progress bar, and the fragment's pause, resume and view teardown are
 * passed on to the WebView. Views are looked up through a per-id cache that is emptied when the
 * view is destroyed.
 */
package com.garravio.base.ui.pub;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.garravio.base.ui.base.BaseFragment;
import com.garravio.util.Prefs;
import com.garravio.util.ViewExtensionsKt;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Logger;
import unnamed.R;
import unnamed.ServerClock;
import kotlin.text.StringsKt;

public class WebFragment extends BaseFragment {
    public static final WebFragment.Factory factory = new WebFragment.Factory((DefaultConstructorMarker)null);
    /**
     * Insertion order is kept, so parameters are appended as platform, user_id, token and
     * citycode. The same keys are overwritten if the view is set up again.
     */
    private final Map<String, String> queryParams = (Map)(new LinkedHashMap());
    private HashMap viewCache;
    private boolean showProgress = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    protected void onViewReady(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Arguments must be set; a missing flag means the progress bar is shown.
        this.showProgress = this.getArguments().getBoolean("isShowProgress", true);
        ((WebView)this.findCachedView(R.id.webView)).setWebChromeClient((WebChromeClient)(new WebFragment.ProgressChromeClient()));
        ((WebView)this.findCachedView(R.id.webView)).setWebViewClient((WebViewClient)(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, and the handler may be null.
                if (handler != null) {
                    handler.cancel();
                }

            }

            // Returns true for every URL, so the WebView never loads a link itself. Links starting
            // with "tel:" (case-sensitive) open the dialer, a failure to start it is only logged,
            // and the current page reloads. All other links go through loadInWebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intrinsics.checkParameterIsNotNull(view, "view");
                Intrinsics.checkParameterIsNotNull(url, "url");
                if (StringsKt.startsWith(url, "tel:", false)) {
                    try {
                        WebFragment.this.startActivity(new Intent("android.intent.action.DIAL", Uri.parse(url)));
                    } catch (Exception e) {
                        Logger.error((Throwable)e, "");
                    }

                    view.reload();
                } else {
                    WebFragment.this.loadInWebView(view, url);
                }

                return true;
            }
        }));
        WebSettings settings = ((WebView)this.findCachedView(R.id.webView)).getSettings();
        if (Build.VERSION.SDK_INT >= 19) {
        }

        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(2);
        }

        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        // The fixed app prefix is put before the WebView's default user agent.
        settings.setUserAgentString("jjys_app_user_android " + settings.getUserAgentString());
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        Uri uri = Uri.parse(this.getArguments().getString("url"));
        int city = Prefs.instance.getInt("selectCityCodeKey");
        // A stored city code of 0 is replaced by a fixed default.
        if (city == 0) {
            city = 103212;
        }

        this.queryParams.put("platform", "1");
        this.queryParams.put("user_id", String.valueOf(ServerClock.instance.getUserId()));
        this.queryParams.put("token", String.valueOf(ServerClock.instance.getToken()));
        this.queryParams.put("citycode", String.valueOf(city));
        Uri.Builder builder = uri.buildUpon();
        Iterator<Map.Entry<String, String>> iterator = this.queryParams.entrySet().iterator();

        // Only add parameters the page URL does not already carry.
        while(iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            // Example: a URL with ?platform=2 keeps platform=2 and gains user_id, token and
            // citycode.
            if (uri.getQueryParameter(entry.getKey()) == null) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }

        uri = builder.build();
        // clearQuery drops all parameters from the logged copy, so the token and user id are not
        // written to the log. The cache and back history are then cleared before the page loads.
        Logger.log("url=====" + uri.buildUpon().clearQuery().build().toString());
        ((WebView)this.findCachedView(R.id.webView)).clearCache(true);
        ((WebView)this.findCachedView(R.id.webView)).clearHistory();
        ((WebView)this.findCachedView(R.id.webView)).loadUrl(uri.toString());
    }

    /**
     * Called for each non-dial link; subclasses can override it to change how links load.
     */
    public void loadInWebView(WebView view, String url) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(url, "url");
        view.loadUrl(url);
    }

    @Override
    public View findCachedView(int id) {
        // Returns null while the fragment has no view. A view not found is cached as null and
        // looked up again on the next call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Call this only while the fragment's view exists, because the looked-up WebView is used
     * directly.
     */
    public final boolean canGoBack() {
        return ((WebView)this.findCachedView(R.id.webView)).canGoBack();
    }

    public final void goBack() {
        ((WebView)this.findCachedView(R.id.webView)).goBack();
    }

    /**
     * Emptied when the view goes away, so lookups after a new view is made find views in that
     * view, not the old ones.
     */
    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Destroyed with its view, while it can still be found: by onDestroy the view is gone.
        WebView webView = (WebView)this.findCachedView(R.id.webView);
        if (webView != null) {
            webView.destroy();
        }

        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The WebView is paused after the superclass call, and in onResume it is resumed before
        // it.
        WebView webView = (WebView)this.findCachedView(R.id.webView);
        if (webView != null) {
            webView.onPause();
        }

    }

    @Override
    public void onResume() {
        WebView webView = (WebView)this.findCachedView(R.id.webView);
        if (webView != null) {
            webView.onResume();
        }

        super.onResume();
    }

    @Override
    public View createRootView() {
        return new WebView(this.getContext());
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Hides the bar at 100%; otherwise it shows the bar if it is gone (View.GONE) and sets its
     * value. When progress display is off, it hides the bar again at the end. For example,
     * progress 40 with the flag off shows the bar, sets 40 and ends hidden.
     */
    public final class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                ProgressBar progressBar = (ProgressBar)WebFragment.this.findCachedView(R.id.progressBar);
                if (progressBar != null) {
                    progressBar = (ProgressBar) ViewExtensionsKt.hide((View) progressBar);
                }
            } else {
                ProgressBar current = (ProgressBar)WebFragment.this.findCachedView(R.id.progressBar);
                // A missing bar compares as null, which is not equal to 8, so nothing is shown.
                if (Intrinsics.areEqual(current != null ? current.getVisibility() : null, 8)) {
                    ProgressBar hidden = (ProgressBar)WebFragment.this.findCachedView(R.id.progressBar);
                    if (hidden != null) {
                        hidden = (ProgressBar) ViewExtensionsKt.show((View) hidden);
                    }
                }

                ProgressBar target = (ProgressBar)WebFragment.this.findCachedView(R.id.progressBar);
                if (target != null) {
                    target.setProgress(newProgress);
                }
            }

            if (!WebFragment.this.showProgress) {
                ProgressBar disabled = (ProgressBar)WebFragment.this.findCachedView(R.id.progressBar);
                if (disabled != null) {
                    disabled = (ProgressBar) ViewExtensionsKt.hide((View) disabled);
                }
            }

            super.onProgressChanged(view, newProgress);
        }
    }
}
