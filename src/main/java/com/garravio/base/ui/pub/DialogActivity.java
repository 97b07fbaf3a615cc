/*
 * Runs a single-fragment screen with its own layout, a white toolbar, a black title and a clear
 * icon as the back button. Intents for it are built by a static factory that stores the fragment
 * option as a serializable extra under the key "extra".
 */
package com.garravio.base.ui.pub;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.R;
import org.jetbrains.anko.Sdk15PropertiesKt;

public class DialogActivity extends SingleFragmentActivity {
    public static final DialogActivity.IntentFactory factory;
    private HashMap _$_findViewCache;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_dialog;
    }

    @Override
    public View findCachedView(int id) {
        // The map is made on the first lookup and ids are boxed as keys. A view not found is
        // stored as null and looked up again next time.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onContentReady() {
        super.onContentReady();
        Toolbar toolbar = this.getToolbar();
        // A screen without a toolbar fails here with a NullPointerException.
        if (toolbar == null) {
            Intrinsics.throwNpe();
        }

        toolbar.setBackgroundColor(Color.WHITE);
        ((FrameLayout)this.findCachedView(R.id.custom_view)).post(new Runnable() {
            @Override
            public final void run() {
                Sdk15PropertiesKt.setTextColor((TextView)DialogActivity.this.findCachedView(R.id.tvTitle), Color.BLACK);
            }
        });
    }

    @Override
    public int getBackIcon() {
        return R.drawable.ic_clear;
    }

    static {
        factory = new DialogActivity.IntentFactory((DefaultConstructorMarker)null);
    }

    /**
     * Kotlin callers use the factory as DialogActivity's companion: DialogActivity.createIntent(...).
     */
    public static Intent createIntent(Context ctx, SingleFragmentActivity.FragmentOption option) {
        return factory.createIntent(ctx, option);
    }

    public static final class IntentFactory {
        /**
         * option is cast to Serializable for putExtra, so a FragmentOption that does not implement
         * it fails with ClassCastException.
         */
        public final Intent createIntent(Context ctx, SingleFragmentActivity.FragmentOption option) {
            Intrinsics.checkParameterIsNotNull(ctx, "ctx");
            Intrinsics.checkParameterIsNotNull(option, "option");
            Intent intent = (new Intent(ctx, DialogActivity.class)).putExtra("extra", (Serializable)option);
            Intrinsics.checkExpressionValueIsNotNull(intent, "Intent(ctx, DialogActivi\u2026putExtra(\"extra\", option)");
            return intent;
        }

        private IntentFactory() {
        }

        /**
         * The static factory field is built through this constructor, which only delegates to the
         * private one.
         */
        public IntentFactory(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
