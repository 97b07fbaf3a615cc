/*
 * Hosts, inside SingleFragmentActivity, whichever fragment a caller describes in a FragmentOption,
 * using the activity_simple_dialog layout. Callers get the launch Intent from
 * launcher.createIntent or from the static createIntent that forwards to it. Either way the option
 * is stored unchanged under the extra key. findCachedView memoises findViewById results by id.
 */
package com.valrelix.fs.ui.pub;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garravio.base.ui.pub.SingleFragmentActivity;

import java.io.Serializable;
import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SimpleDialogActivity extends SingleFragmentActivity {
    /**
     * The only instance of the builder; the constructor that takes the marker just calls the
     * private one, so its argument is ignored and may be null.
     */
    public static final SimpleDialogActivity.SimpleDialogIntentBuilder launcher = new SimpleDialogActivity.SimpleDialogIntentBuilder((DefaultConstructorMarker) null);
    private HashMap viewCache;

    public SimpleDialogActivity() {
    }

    @Override
    public int getLayoutRes() {
        return com.valrelix.fs.R.layout.activity_simple_dialog;
    }

    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View) this.viewCache.get(id);
        View view = cached;
        // A null lookup result is stored but still counts as a miss next time, so an absent id is
        // searched for on every call.
        if (cached == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * The launcher's createIntent, as Kotlin callers reach it on the class.
     */
    public static Intent createIntent(Context ctx, SingleFragmentActivity.FragmentOption option) {
        return launcher.createIntent(ctx, option);
    }

    public static final class SimpleDialogIntentBuilder {
        private SimpleDialogIntentBuilder() {
        }

        public SimpleDialogIntentBuilder(DefaultConstructorMarker marker) {
            this();
        }

        public final Intent createIntent(Context ctx, SingleFragmentActivity.FragmentOption option) {
            Intrinsics.checkParameterIsNotNull(ctx, "ctx");
            Intrinsics.checkParameterIsNotNull(option, "option");
            Intent intent = (new Intent(ctx, SimpleDialogActivity.class)).putExtra("extra", (Serializable) option);
            Intrinsics.checkExpressionValueIsNotNull(intent, "Intent(ctx, SimpleDialog…putExtra(\"extra\", option)");
            return intent;
        }
    }
}
