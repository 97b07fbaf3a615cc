/*
 * Shows the screen after payment, with two buttons wired in onLoadData. btnIndex runs
 * finishWithParams on this fragment. btnOrder opens OrderDetailFragment in a
 * SingleFragmentActivity and passes the "id" argument on under the same key. Both buttons are
 * found through the view cache, which returns null when there is no view, so onLoadData relies on
 * the view already existing.
 */
package com.valrelix.fs.ui.yuesao;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.valrelix.fs.ResourceIds;
import com.valrelix.fs.ui.order.OrderDetailFragment;
import com.garravio.base.ui.base.BaseFragment;
import com.garravio.base.ui.pub.SingleFragmentActivity;
import com.garravio.util.CommonExtensionsKt;

import java.util.HashMap;

import kotlin.TuplesKt;
import org.jetbrains.anko.sdk15.listeners.Sdk15ListenersKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;
import kotlin.Unit;

public final class PayFinishFragment extends BaseFragment {
    private HashMap _$_findViewCache;

    @Override
    public int getLayoutId() {
        return com.valrelix.fs.R.layout.fragment_pay_finish;
    }

    public View _$_findCachedViewById(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(i);
        if (view == null) {
            // With no view yet, this returns null without caching, so a later call can look again.
            View view1 = getView();
            if (view1 == null) {
                view = null;
            } else {
                view = view1.findViewById(i);
                _$_findViewCache.put(i, view);
            }
        }
        return view;
    }

    @Override
    protected void onLoadData() {
        final class IndexClick extends Lambda implements Function1 {
            IndexClick() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((View) o);
                return Unit.INSTANCE;
            }

            public final void invoke(View view) {
                // Runs finishWithParams on this fragment; the shown code passes it nothing else.
                CommonExtensionsKt.finishWithParams(PayFinishFragment.this);
            }
        }
        Sdk15ListenersKt.onClick(_$_findCachedViewById(ResourceIds.Id.btnIndex), new IndexClick());
        // Opens the order detail screen for the paid order
        final class OrderClick extends Lambda implements Function1 {
            OrderClick() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((View) o);
                return Unit.INSTANCE;
            }

            public final void invoke(View view) {
                Fragment fragment = PayFinishFragment.this;
                // The id is read when the button is clicked, not when the listener is set; a
                // missing key gives 0.
                Pair[] pairs = {TuplesKt.to("id", PayFinishFragment.this.getArguments().getLong("id"))};
                SingleFragmentActivity.Companion companion = SingleFragmentActivity.Companion;
                Context context = fragment.getContext();
                // Opened with plain startActivity, so nothing is expected back, unlike the
                // confirmation flow in IndexCuiRuFragment.
                fragment.startActivity(companion.createIntent(context,
                        new SingleFragmentActivity.FragmentOption("\u8ba2\u5355\u8be6\u60c5", OrderDetailFragment.class, pairs)));
            }
        }
        Sdk15ListenersKt.onClick(_$_findCachedViewById(ResourceIds.Id.btnOrder), new OrderClick());
    }

    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views, which belong to the destroyed view.
        _$_clearFindViewByIdCache();
    }
}
