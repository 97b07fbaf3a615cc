/*
 * Dialog fragment that asks for a contact phone number and hands a valid one to an
 * OnPhoneSubmitListener set by the host. onCreateView inflates the layout without a title bar.
 * onViewCreated then wires the close icon to dismiss and the submit text to validation, and both
 * lookups go through findCachedView, which needs the view to exist. A valid number is passed to
 * the listener without dismissing the dialog. The keyboard is hidden on pause, and the view cache
 * is cleared in onDestroyView.
 */
package com.valrelix.fs.ui.baby;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrelix.fs.R;
import com.valrelix.fs.ResourceIds.Id;
import com.garravio.util.AndroidUtils;
import com.garravio.util.Toaster;

import java.util.HashMap;

import org.jetbrains.anko.support.v4.SupportContextUtilsKt;
import org.jetbrains.anko.sdk15.listeners.Sdk15ListenersKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class BabyContactFragment extends DialogFragment {
    /**
     * Optional: while it is null, a valid number is accepted but goes nowhere.
     */
    private OnPhoneSubmitListener listener;
    /**
     * Views looked up by id for the current view hierarchy; emptied in onDestroyView.
     */
    private HashMap cache;

    final class CloseClickListener extends Lambda implements Function1 {
        CloseClickListener() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            onClick((View) obj);
            return Unit.INSTANCE;
        }

        public final void onClick(View view) {
            BabyContactFragment.this.dismiss();
        }
    }


    final class SubmitClickListener extends Lambda implements Function1 {
        SubmitClickListener() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            onClick((View) obj);
            return Unit.INSTANCE;
        }

        public final void onClick(View view) {
            // Relies on the view existing, which holds because listeners are only wired in
            // onViewCreated.
            String str = ((AppCompatEditText) BabyContactFragment.this.findCachedView(Id.editTextContact)).getText().toString();
            CharSequence charSequence = str;
            // Empty text shows the first toast. Non-empty text that fails
            // AndroidUtils.isValidPhoneNumber shows the second. Only text that passes both checks
            // reaches the listener.
            if (charSequence == null || charSequence.length() == 0) {
                Toaster.show("请输入手机号码");
            } else if (AndroidUtils.isValidPhoneNumber(str)) {
                OnPhoneSubmitListener listener = BabyContactFragment.this.getListener();
                if (listener != null) {
                    // Reads the field again instead of reusing str; both hold the same text at
                    // this point.
                    listener.onPhoneSubmit(((AppCompatEditText) BabyContactFragment.this.findCachedView(Id.editTextContact)).getText().toString());
                }
            } else {
                Toaster.show("请输入正确的手机号码");
            }
        }
    }

    public interface OnPhoneSubmitListener {
        void onPhoneSubmit(String str);
    }


    private final void setupListeners() {
        Sdk15ListenersKt.onClick((ImageView) findCachedView(Id.ivClose), new CloseClickListener());
        Sdk15ListenersKt.onClick((TextView) findCachedView(Id.tvSubmit), new SubmitClickListener());
    }

    /**
     * Returns null without caching when the fragment has no view yet, so an early call leaves no
     * stale entry. Otherwise it memoizes findViewById per id.
     */
    public View findCachedView(int i) {
        if (this.cache == null) {
            this.cache = new HashMap();
        }
        View view = (View) this.cache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this.cache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    public final OnPhoneSubmitListener getListener() {
        return this.listener;
    }

    public final void setListener(OnPhoneSubmitListener onPhoneSubmitListener) {
        this.listener = onPhoneSubmitListener;
    }


    /**
     * Called from onDestroyView, so views from a destroyed hierarchy are not handed out after the
     * view is recreated.
     */
    public void clearCachedViews() {
        if (this.cache != null) {
            this.cache.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // The no-title feature must be requested before the content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // attachToRoot is false because the dialog attaches the returned view itself.
        return layoutInflater.inflate(R.layout.baby_contact_layout, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCachedViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard when the dialog pauses, so it is not left open over the host.
        AndroidUtils.hideKeyboard(SupportContextUtilsKt.getAct(this));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Listeners are set here rather than in onCreateView because findCachedView reads
        // getView(), which is only non-null once onCreateView has returned.
        setupListeners();
    }
}
