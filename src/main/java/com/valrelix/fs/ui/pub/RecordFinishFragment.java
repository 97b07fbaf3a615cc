/*
 * Completion screen whose cancel button ends the flow through CommonExtensionsKt.finishWithParams.
 * The click listener is attached in onLoadData as a local Lambda class, and views are cached per
 * id until onDestroyView clears the cache.
 */
package com.valrelix.fs.ui.pub;

import android.view.View;
import android.widget.Button;

import com.valrelix.fs.R;
import com.valrelix.fs.ResourceIds;
import com.garravio.base.ui.base.BaseFragment;
import com.garravio.util.CommonExtensionsKt;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import org.jetbrains.anko.sdk15.listeners.Sdk15ListenersKt;

public final class RecordFinishFragment extends BaseFragment {
	private HashMap viewCache;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_record_finish;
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
			// Without a fragment view, null is returned uncached, so an early call does not store
			// a permanent null.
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
		final class CancelClick extends Lambda implements Function1 {
			CancelClick() {
				super(1);
			}

			@Override
			public Object invoke(Object obj) {
				onClick((View) obj);
				return Unit.INSTANCE;
			}

			public final void onClick(View it) {
				// finishWithParams is called with no parameters, so nothing from this screen goes
				// into the result.
				CommonExtensionsKt.finishWithParams(RecordFinishFragment.this);
			}
		}
		// The button is looked up in onLoadData, so the view must exist by then or the click setup
		// gets null.
		Button button = (Button) findCachedView(ResourceIds.Id.btnCancel);
		Sdk15ListenersKt.onClick((View) button, (Function1) new CancelClick());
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
