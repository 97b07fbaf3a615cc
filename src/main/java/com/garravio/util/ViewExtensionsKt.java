/*
 * Static view helpers. Those that act on a single view return it, so calls can be chained, as in
 * addTo(show(view), parent). show, hide and makeInvisible set VISIBLE, GONE and INVISIBLE; GONE
 * frees the view's layout space, while INVISIBLE keeps it. The TextView checks stop at the first
 * empty field, and with no arguments they return true.
 */
package com.garravio.util;

import android.content.res.ColorStateList;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class ViewExtensionsKt {

    public static final <T extends View> T show(T receiver) {
        receiver.setVisibility(View.VISIBLE);
        return receiver;
    }

    public static final  <T extends View> T hide(T receiver) {
        receiver.setVisibility(View.GONE);
        return receiver;
    }

    public static final  <T extends View> T makeInvisible(T receiver) {
        receiver.setVisibility(View.INVISIBLE);
        return receiver;
    }

    public static final <T extends View> T setBackgroundTint(T receiver, int color) {
        // Replaces any existing background tint list with one colour that applies to every state.
        ViewCompat.setBackgroundTintList(receiver, ColorStateList.valueOf(color));
        return receiver;
    }

    public static final <T extends View> T addTo(T receiver, ViewGroup view) {
        view.addView(receiver);
        return receiver;
    }

    public static final boolean areAllFilled(TextView... v) {
        for (TextView tv : v) {
            if (TextUtils.isEmpty(tv.getText()))
                return false;
        }
        return true;
    }

    public static final boolean checkNotEmptyShowHint(TextView... v) {
        for (TextView tv : v) {
            if (TextUtils.isEmpty(tv.getText())) {
                // Shows the hint of the first empty field through Toaster, so the hint doubles as
                // the message. Later fields are not checked.
                Toaster.show(tv.getHint());
                return false;
            }
        }
        return true;
    }

    public static final <T extends TextView> String getTextString(T receiver) {
        return receiver.getText().toString();
    }
}
