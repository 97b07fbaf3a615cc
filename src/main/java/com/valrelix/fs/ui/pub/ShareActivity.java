/*
 * Hosts ShareFragment inside SingleFragmentActivity. Callers build the launch Intent with
 * launcher.createIntent, which wraps the fragment class and the image, title, url and content
 * strings into one FragmentOption stored under the extra key; the fragment reads the same four
 * keys. findCachedView memoises findViewById results by id for the activity's layout.
 */
package com.valrelix.fs.ui.pub;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garravio.base.ui.pub.SingleFragmentActivity;

import java.io.Serializable;
import java.util.HashMap;

import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class ShareActivity extends SingleFragmentActivity {
    /**
     * The single builder instance that callers go through; its public constructor only delegates
     * to the private one and ignores the marker argument.
     */
    public static final ShareActivity.ShareIntentBuilder launcher = new ShareActivity.ShareIntentBuilder((DefaultConstructorMarker) null);
    private HashMap viewCache;

    public ShareActivity() {
    }

    @Override
    public int getLayoutRes() {
        return com.valrelix.fs.R.layout.activity_share;
    }

    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View) this.viewCache.get(id);
        View view = cached;
        // This needs no null-view guard because the activity's own findViewById is used; a null
        // result is stored, but it still counts as a miss and is looked up again next time.
        if (cached == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public static final class ShareIntentBuilder {
        private ShareIntentBuilder() {
        }

        public ShareIntentBuilder(DefaultConstructorMarker marker) {
            this();
        }

        public final Intent createIntent(Context ctx, String title, String content, String image, String url) {
            Intrinsics.checkParameterIsNotNull(ctx, "ctx");
            Intrinsics.checkParameterIsNotNull(image, "image");
            Intrinsics.checkParameterIsNotNull(url, "url");
            Intrinsics.checkParameterIsNotNull(title, "title");
            Intrinsics.checkParameterIsNotNull(content, "content");
            Intent intent = (new Intent(ctx, ShareActivity.class)).putExtra("extra", (Serializable) (new SingleFragmentActivity.FragmentOption(null, ShareFragment.class, (Pair[]) (new Pair[]{TuplesKt.to("image", image), TuplesKt.to("title", title), TuplesKt.to("url", url), TuplesKt.to("content", content)}))));
            Intrinsics.checkExpressionValueIsNotNull(intent, "Intent(ctx, ShareActivit…o content\n            )))");
            return intent;
        }
    }
}
