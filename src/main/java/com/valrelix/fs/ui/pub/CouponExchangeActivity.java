/*
 * Activity that hosts CouponExchangeFragment through SingleFragmentActivity with its own layout,
 * and caches findViewById results per id.
 */
package com.valrelix.fs.ui.pub;

import android.view.View;

import com.valrelix.fs.R;
import com.garravio.base.ui.pub.SingleFragmentActivity;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Pair;

public final class CouponExchangeActivity extends SingleFragmentActivity {
	private HashMap cache;

	@Override
	public int getLayoutRes() {
		return R.layout.activity_coupon_exchange;
	}

	@Override
	public View findCachedView(int id) {
		if (cache == null) {
			cache = new HashMap();
		}
		// A cached null counts as a miss, so an id that was not found is searched again on the
		// next call.
		View view = (View) cache.get(id);
		if (view == null) {
			view = findViewById(id);
			cache.put(id, view);
		}
		return (View) view;
	}

	@Override
	public SingleFragmentActivity.FragmentOption getOptions() {
		// The options name CouponExchangeFragment as the fragment to host and pass an empty
		// argument array.
		return new SingleFragmentActivity.FragmentOption((Class) null, CouponExchangeFragment.class, new Pair[0], 1, (DefaultConstructorMarker) null);
	}
}
