/*
 * Shown when a search finds nothing. For role 2 it rewrites the info text. It wires the submit
 * button to open RecordFragment inside a SingleFragmentActivity, passing on the origin and role
 * taken from its own arguments. When that screen returns an OK result, this fragment finishes
 * itself through finishWithParams. Origin and role are read lazily by the two inner providers, and
 * found views stay in viewCache until the view is destroyed.
 */
package com.valrelix.fs.ui.pub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valrelix.fs.R;
import com.valrelix.fs.ResourceIds;
import com.garravio.base.ui.base.BaseFragment;
import com.garravio.base.ui.pub.SingleFragmentActivity;
import com.garravio.ui.ActivityResultManager;
import com.garravio.util.CommonExtensionsKt;
import com.garravio.util.ViewExtensionsKt;

import java.util.HashMap;

import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.text.StringsKt;
import kotlin.Unit;
import org.jetbrains.anko.sdk15.listeners.Sdk15ListenersKt;

public final class SearchEmptyListFragment extends BaseFragment {
    private HashMap viewCache;
    /**
     * Both values are read from the arguments on first use and then kept. Origin is 0 when absent
     * and role defaults to 1.
     */
    private final Lazy origin$delegate = LazyKt.lazy((Function0) new OriginProvider());
    private final Lazy role$delegate = LazyKt.lazy((Function0) new RoleProvider());

    @Override
    public int getLayoutId(){
        return R.layout.fragment_search_empty_list;
    }

    @Override
    protected void onViewReady(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
            // Only role 2 changes the text. Every occurrence of the first word in tvInfo's current
            // text is replaced by the second, case-sensitively since ignoreCase is false. Any
            // other role keeps the layout's text.
            switch (getRole()) {
                case 2:
                   ((TextView) findCachedView(ResourceIds.Id.tvInfo)).setText((CharSequence) StringsKt.replace(ViewExtensionsKt.getTextString((TextView) findCachedView(ResourceIds.Id.tvInfo)), "月嫂", "育婴师", false));
                    break;
                default:
                    break;
            }
        }

    private final int getOrigin() {
        return ((Number) this.origin$delegate.getValue()).intValue();
    }

    private final int getRole() {
        return ((Number) this.role$delegate.getValue()).intValue();
    }

    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View all = (View)this.viewCache.get(id);
        if (all == null) {
            View root = this.getView();
            if (root == null) {
                all = null;
            } else {
                all = root.findViewById(id);
                this.viewCache.put(id, all);
            }
        }

        return all;
    }

    @Override
    protected void onLoadData() {
        // The listener is attached in onLoadData, so btnSub must already be found in the current
        // view at that point.
        Sdk15ListenersKt.onClick((View) (Button) findCachedView(ResourceIds.Id.btnSub), (Function1)(new Function1() {
            @Override
            public Object invoke(Object value) {
                this.submit((View)value);
                return Unit.INSTANCE;
            }

            public final void submit(View btn) {
                // The opened screen receives its arguments under the same "origin" and "role" keys
                // this fragment reads.
                Pair[] args = new Pair[]{TuplesKt.to("origin", SearchEmptyListFragment.this.getOrigin()), TuplesKt.to("role", SearchEmptyListFragment.this.getRole())};
                SearchEmptyListFragment fragment = SearchEmptyListFragment.this;
                ActivityResultManager resultManager = ActivityResultManager.instance;
                FragmentActivity activity = fragment.getActivity();
                // Throws if the fragment has no activity or context at the moment of the click.
                Intrinsics.checkExpressionValueIsNotNull(activity, "activity");
                Context context = fragment.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "context");
                resultManager.startActivityForResult(((Activity)activity), SingleFragmentActivity.Companion.createIntent(context, new SingleFragmentActivity.FragmentOption("提交需求", RecordFragment.class, args)), new ActivityResultManager.SimpleResultListener() {
                    @Override
                    public void onResultOk(Intent data) {
                        // Only an OK result is handled here, and it finishes this screen with no
                        // extra values.
                        CommonExtensionsKt.finishWithParams(SearchEmptyListFragment.this);
                    }
                });
            }
        }));
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    private final class OriginProvider extends Lambda implements Function0 {
        OriginProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            return readOrigin();
        }

        public final int readOrigin() {
            return SearchEmptyListFragment.this.getArguments().getInt("origin");
        }
    }

    private final class RoleProvider extends Lambda implements Function0 {
        RoleProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            return readRole();
        }

        public final int readRole() {
            return SearchEmptyListFragment.this.getArguments().getInt("role", 1);
        }
    }

}
