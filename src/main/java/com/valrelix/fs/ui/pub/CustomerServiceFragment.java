/*
 * Customer service screen whose action button places a phone call to a number held in string
 * resources. The click listener is attached in onLoadData as a local Lambda class, and views are
 * cached per id until onDestroyView clears the cache.
 */
package com.valrelix.fs.ui.pub;

import android.view.View;
import android.widget.Button;

import com.valrelix.fs.R;
import com.valrelix.fs.ResourceIds;
import com.garravio.base.ui.base.BaseFragment;

import java.util.HashMap;

import org.jetbrains.anko.support.v4.SupportIntentsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import org.jetbrains.anko.sdk15.listeners.Sdk15ListenersKt;

public final class CustomerServiceFragment extends BaseFragment {
	private HashMap viewCache;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_customer_service;
	}

	@Override
	public View findCachedView(int id) {
		if (viewCache == null) {
			viewCache = new HashMap();
		}
		// A cached null counts as a miss, so the lookup runs again on the next call.
		View view = (View) viewCache.get(id);
		if (view == null) {
			View view1 = getView();
			// Without a fragment view, null is returned and nothing is cached, so a later call
			// after the view exists still finds it.
			if (view1 == null) {
				view = null;
			} else {
				view = view1.findViewById(id);
				viewCache.put(id, view);
			}
		}
		return view;
	}

	@Override
	protected void onLoadData() {
		// Dials the customer service number.
		final class CallClick extends Lambda implements Function1 {
			CallClick() {
				super(1);
			}

			@Override
			public Object invoke(Object obj) {
				onClick((View) obj);
				return Unit.INSTANCE;
			}

			public final void onClick(View it) {
				CustomerServiceFragment fragment = CustomerServiceFragment.this;
				// The number is read from resources on each tap, so changing it needs only a
				// resource edit.
				String string = CustomerServiceFragment.this.getString(R.string.customer_service_phone);
				Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.customer_service_phone)");
				// Anko's makeCall starts the call intent for the number from the fragment.
				SupportIntentsKt.makeCall(fragment, string);
			}
		}
		Button button = (Button) findCachedView(ResourceIds.Id.btnAction);
		// Each onLoadData run sets a new listener on the button, replacing the previous one.
		Sdk15ListenersKt.onClick((View) button, (Function1) new CallClick());
	}

	@Override
	public void clearViewCache() {
		if (viewCache != null) {
			viewCache.clear();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing after destruction keeps views of the old hierarchy from being returned once the
		// view is recreated.
		clearViewCache();
	}
}
