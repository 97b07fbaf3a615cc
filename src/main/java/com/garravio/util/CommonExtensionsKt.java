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

import unnamed.ait;
import unnamed.aks;
import unnamed.arb;
import unnamed.arl;
import unnamed.asg;

public final class CommonExtensionsKt {


    public static final Spanned fromHtml(String str) {
        aks.b(str, "$receiver");
        Spanned fromHtml = Html.fromHtml(str);
        // Fails through aks.a if Html.fromHtml returned null.
        if (fromHtml == null) {
            aks.a();
        }
        return fromHtml;
    }


    /**
     * Double and Float keep two decimals with grouping, for example 1234.5 gives "1,234.50"; other
     * numbers are rounded to whole numbers, for example 1234 gives "1,234".
     */
    public static final String formatNumber(Number number) {
        aks.b(number, "$receiver");
        if (number instanceof Double) {
            String format = new DecimalFormat("#,##0.00").format(number.doubleValue());
            aks.a((Object) format, "DecimalFormat(\"#,##0.00\").format(this)");
            return format;
        } else if (number instanceof Float) {
            String format2 = new DecimalFormat("#,##0.00").format((Object) number);
            aks.a((Object) format2, "DecimalFormat(\"#,##0.00\").format(this)");
            return format2;
        } else {
            String format3 = new DecimalFormat("#,##0").format((Object) number);
            aks.a((Object) format3, "DecimalFormat(\"#,##0\").format(this)");
            return format3;
        }
    }

    public static final boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static final boolean hideKeyboard(View view) {
        aks.b(view, "$receiver");
        return arl.a(AppHolder.getContext()).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * Keeps at most one decimal, for example 2.35 gives "2.4" or "2.3" under half-even rounding
     * and 3.0 gives "3".
     */
    public static final String formatDecimal(Number number) {
        aks.b(number, "$receiver");
        String format = new DecimalFormat("0.#").format(number);
        aks.a((Object) format, "DecimalFormat(\"0.#\").format(this)");
        return format;
    }

    /**
     * Returns RESULT_OK (-1) with params as extras and finishes the activity.
     */
    public static final <T extends Activity> T finishWithParams(T t, ait<String, ? extends Object>... params) {
        aks.b(t, "$receiver");
        aks.b(params, "params");
        t.setResult(-1, new Intent().putExtras(arb.a(Arrays.copyOf(params, params.length))));
        t.finish();
        return t;
    }

    public static final <T extends Fragment> T putArguments(T t, ait<String, ? extends Object>... params) {
        aks.b(t, "$receiver");
        aks.b(params, "params");
        // Passes the value from asg.a(t) to finishWithParams and returns the fragment unchanged.
        finishWithParams(asg.a(t), Arrays.copyOf(params, params.length));
        return t;
    }
}
