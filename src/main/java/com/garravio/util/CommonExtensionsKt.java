/*
 * Holds small helpers that each take their subject as the first argument, null-checked under the
 * name $receiver. They parse HTML into styled text, format numbers, hide the soft keyboard, finish
 * an activity or a fragment's activity with a RESULT_OK intent built from key-value pairs, and
 * reload a fragment.
 */
package com.garravio.util;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Collection;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.anko.ContextUtilsKt;
import org.jetbrains.anko.Sdk15ServicesKt;
import org.jetbrains.anko.support.v4.SupportContextUtilsKt;

public final class CommonExtensionsKt {


    public static final Spanned fromHtml(String str) {
        Intrinsics.checkParameterIsNotNull(str, "$receiver");
        Spanned fromHtml = Html.fromHtml(str);
        // Fails through Intrinsics.throwNpe if Html.fromHtml returned null.
        if (fromHtml == null) {
            Intrinsics.throwNpe();
        }
        return fromHtml;
    }


    /**
     * Double and Float get two fixed decimals with grouping, so 1234.5 gives 1,234.50 in an
     * English locale. Every other Number gets no decimals, so a BigDecimal 2.6 rounds to 3.
     */
    public static final String formatNumber(Number number) {
        Intrinsics.checkParameterIsNotNull(number, "$receiver");
        if (number instanceof Double) {
            String format = new DecimalFormat("#,##0.00").format(number.doubleValue());
            Intrinsics.checkExpressionValueIsNotNull(format, "DecimalFormat(\"#,##0.00\").format(this)");
            return format;
        } else if (number instanceof Float) {
            String format2 = new DecimalFormat("#,##0.00").format(number);
            Intrinsics.checkExpressionValueIsNotNull(format2, "DecimalFormat(\"#,##0.00\").format(this)");
            return format2;
        } else {
            String format3 = new DecimalFormat("#,##0").format(number);
            Intrinsics.checkExpressionValueIsNotNull(format3, "DecimalFormat(\"#,##0\").format(this)");
            return format3;
        }
    }

    public static final boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static final boolean hideKeyboard(View view) {
        Intrinsics.checkParameterIsNotNull(view, "$receiver");
        // The input method manager comes from the application context, not from the view. Flags 0
        // puts no condition on hiding, and the result tells whether the request was accepted.
        return Sdk15ServicesKt.getInputMethodManager(AppHolder.getContext()).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * Shows at most one decimal, with no trailing zero and no grouping. For example, 3.0 gives 3,
     * 3.14 gives 3.1, and 3.25 gives 3.2 under half-even rounding.
     */
    public static final String formatDecimal(Number number) {
        Intrinsics.checkParameterIsNotNull(number, "$receiver");
        String format = new DecimalFormat("0.#").format(number);
        Intrinsics.checkExpressionValueIsNotNull(format, "DecimalFormat(\"0.#\").format(this)");
        return format;
    }

    public static final <T extends Activity> T finishWithParams(T t, Pair<String, ? extends Object>... params) {
        Intrinsics.checkParameterIsNotNull(t, "$receiver");
        Intrinsics.checkParameterIsNotNull(params, "params");
        // The pairs become the extras of a new result intent, and the activity finishes right
        // after its result is set.
        t.setResult(Activity.RESULT_OK, new Intent().putExtras(ContextUtilsKt.bundleOf(Arrays.copyOf(params, params.length))));
        t.finish();
        return t;
    }

    public static final <T extends Fragment> T finishWithParams(T t, Pair<String, ? extends Object>... params) {
        Intrinsics.checkParameterIsNotNull(t, "$receiver");
        Intrinsics.checkParameterIsNotNull(params, "params");
        // Passes the fragment's activity (getAct) to finishWithParams and returns the fragment unchanged.
        finishWithParams(SupportContextUtilsKt.getAct(t), Arrays.copyOf(params, params.length));
        return t;
    }

    /**
     * Reloads a fragment by detaching and attaching it again: its view is made anew and a presenter
     * fragment runs onInit again.
     */
    public static final <T extends Fragment> T reload(T t) {
        t.getFragmentManager().beginTransaction().detach(t).attach(t).commitAllowingStateLoss();
        return t;
    }
}
