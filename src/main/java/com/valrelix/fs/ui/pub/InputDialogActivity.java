/*
 * Dialog-style activity for entering text. The title comes from the intent's title extra, a
 * counter shows the entered length over 300, cancel acts as back, and submit finishes with the
 * text under the key content. onContentReady attaches each listener through Anko helpers as a
 * small local Lambda class, and views are cached per id.
 */
package com.valrelix.fs.ui.pub;

import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valrelix.fs.R;
import com.valrelix.fs.ResourceIds;
import com.garravio.base.ui.base.BaseActivity;
import com.garravio.util.CommonExtensionsKt;
import com.garravio.util.ViewExtensionsKt;

import java.util.HashMap;

import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.anko.sdk15.listeners.__TextWatcher;
import kotlin.Unit;
import org.jetbrains.anko.sdk15.listeners.Sdk15ListenersKt;

public final class InputDialogActivity extends BaseActivity {
	public static final InputDialogActivity.Companion COMPANION = new InputDialogActivity.Companion((DefaultConstructorMarker) null);
	private HashMap viewCache;

	@Override
	public int getLayoutRes() {
		return R.layout.activity_input_dialog;
	}

	@Override
	public View findCachedView(int id) {
		if (viewCache == null) {
			viewCache = new HashMap();
		}
		// A cached null counts as a miss, so an id that was not found is searched again on the
		// next call.
		View view = (View) viewCache.get(id);
		if (view == null) {
			view = findViewById(id);
			viewCache.put(id, view);
		}
		return (View) view;
	}

	@Override
	public void onContentReady() {
		((TextView) findCachedView(ResourceIds.Id.tvTitle)).setText((CharSequence) getIntent().getStringExtra("title"));
		// Keeps the character counter in sync with the input.
		final class ContentWatcherSetup extends Lambda implements Function1 {
			ContentWatcherSetup() {
				super(1);
			}

			@Override
			public Object invoke(Object obj) {
				configure((__TextWatcher) obj);
				return Unit.INSTANCE;
			}

			public final void configure(__TextWatcher watcher) {
				// Anko builds the watcher and passes it here as the receiver, so only
				// afterTextChanged gets a handler.
				Intrinsics.checkParameterIsNotNull(watcher, "$receiver");
				final class ContentLengthUpdater extends Lambda implements Function1 {
					ContentLengthUpdater() {
						super(1);
					}

					@Override
					public Object invoke(Object obj) {
						onTextChanged((Editable) obj);
						return Unit.INSTANCE;
					}

					/**
					 * The length is read from the EditText rather than from the Editable passed
					 * in. For example, 12 characters make the label read 12/300. The 300 is only
					 * display text in this class.
					 */
					public final void onTextChanged(Editable it) {
						((TextView) InputDialogActivity.this.findCachedView(ResourceIds.Id.tvNum)).setText((CharSequence) (String.valueOf(((EditText) InputDialogActivity.this.findCachedView(ResourceIds.Id.etContent)).length()) + "/300"));
					}
				}
				// The counter changes only after an edit, so before the first keystroke the label
				// keeps its layout text.
				watcher.afterTextChanged((Function1) new ContentLengthUpdater());
			}
		}
		// The watcher must be attached before any typing for the counter to follow every change.
		Sdk15ListenersKt.textChangedListener((EditText) findCachedView(ResourceIds.Id.etContent), (Function1) new ContentWatcherSetup());
		final class CancelClick extends Lambda implements Function1 {
			CancelClick() {
				super(1);
			}

			@Override
			public Object invoke(Object obj) {
				onCancelClick((View) obj);
				return Unit.INSTANCE;
			}

			public final void onCancelClick(View it) {
				// Cancel goes through BaseActivity.onBackClick, so no content pair is returned.
				InputDialogActivity.this.onBackClick(it);
			}
		}
		Sdk15ListenersKt.onClick((View) (Button) findCachedView(ResourceIds.Id.btnCancel), (Function1) new CancelClick());
		// Returns the entered text to the caller.
		final class SubmitClick extends Lambda implements Function1 {
			SubmitClick() {
				super(1);
			}

			@Override
			public Object invoke(Object obj) {
				onSubmitClick((View) obj);
				return Unit.INSTANCE;
			}

			public final void onSubmitClick(View it) {
				// finishWithParams gets the pair content to the field's text; typing hello gives
				// content hello, and an empty field gives its empty text.
				CommonExtensionsKt.finishWithParams(InputDialogActivity.this, TuplesKt.to("content", ViewExtensionsKt.getTextString((EditText) InputDialogActivity.this.findCachedView(ResourceIds.Id.etContent))));
			}
		}
		// Submit does not check the text, so an empty entry is returned as well.
		Sdk15ListenersKt.onClick((View) (Button) findCachedView(ResourceIds.Id.btnSub), (Function1) new SubmitClick());
	}

	/**
	 * Companion class reached only through the static COMPANION field; it declares no members
	 * beyond its constructors.
	 */
	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker $constructor_marker) {
			this();
		}
	}
}
