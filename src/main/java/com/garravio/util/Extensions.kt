package com.garravio.util

import android.app.Activity
import android.content.Context
import android.support.v4.app.Fragment
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/*
 * The Kotlin forms of the helpers in ViewExtensionsKt, CommonExtensionsKt, DisplayExtensionsKt and
 * NumberMathKt, which Kotlin files import as com.garravio.util.<name>: as extensions, and where the
 * callers pass the receiver as an argument, as plain functions too.
 */

fun <T : View> T.show(): T = ViewExtensionsKt.show(this)

/**
 * JvmName keeps this plain form from clashing on the JVM with the extension above, which has the
 * same signature.
 */
@JvmName("showView")
fun <T : View> show(view: T): T = ViewExtensionsKt.show(view)

fun <T : View> T.hide(): T = ViewExtensionsKt.hide(this)

/**
 * The same JVM name clash as in showView.
 */
@JvmName("hideView")
fun <T : View> hide(view: T): T = ViewExtensionsKt.hide(view)

fun <T : View> T.makeInvisible(): T = ViewExtensionsKt.makeInvisible(this)

fun <T : View> T.addTo(group: ViewGroup): T = ViewExtensionsKt.addTo(this, group)

/**
 * The same JVM name clash as with the addTo extension.
 */
@JvmName("addViewTo")
fun <T : View> addTo(view: T, group: ViewGroup): T = ViewExtensionsKt.addTo(view, group)

/**
 * Lays the group's items out again, once all of them have been added.
 */
fun <T : ViewGroup> T.arrangeItems(): T {
    // requestLayout only schedules a pass, so one call after all the additions is enough.
    requestLayout()
    return this
}

fun areAllFilled(vararg views: TextView): Boolean = ViewExtensionsKt.areAllFilled(*views)

fun checkNotEmptyShowHint(vararg views: TextView): Boolean = ViewExtensionsKt.checkNotEmptyShowHint(*views)

fun <T : TextView> T.getTextString(): String = ViewExtensionsKt.getTextString(this)

fun Context.getDisplayWidth(): Int = DisplayExtensionsKt.getDisplayWidth(this)

/**
 * This avoids a JVM clash with the Context.getDisplayWidth extension.
 */
@JvmName("displayWidthOf")
fun getDisplayWidth(context: Context): Int = DisplayExtensionsKt.getDisplayWidth(context)

fun getLocationOnScreen(view: View): IntArray = DisplayExtensionsKt.getLocationOnScreen(view)

fun String.fromHtml(): Spanned = CommonExtensionsKt.fromHtml(this)

fun Number.formatNumber(): String = CommonExtensionsKt.formatNumber(this)

fun Number.formatDecimal(): String = CommonExtensionsKt.formatDecimal(this)

/**
 * This avoids a JVM clash with the Number.formatDecimal extension.
 */
@JvmName("formatDecimalOf")
fun formatDecimal(number: Number): String = CommonExtensionsKt.formatDecimal(number)

fun Collection<*>?.isNullOrEmpty(): Boolean = CommonExtensionsKt.isNullOrEmpty(this)

fun View.hideKeyboard(): Boolean = CommonExtensionsKt.hideKeyboard(this)

/** Hides the keyboard shown for the view that has the focus, if any. */
fun Activity.hideKeyboard() {
    // With no focused view there is no keyboard to hide, and nothing happens.
    currentFocus?.let { CommonExtensionsKt.hideKeyboard(it) }
}

fun Number.multiply(other: Number): Double = NumberMathKt.multiply(this, other)

fun Number.divide(other: Number, scale: Int): Double = NumberMathKt.divide(this, other, scale)

fun Number.remainder(other: Number): Double = NumberMathKt.remainder(this, other)

fun String.showToast() = Toaster.show(this)

/**
 * Sets RESULT_OK with the params as extras and finishes the activity (of a fragment, its host).
 */
fun <T : Activity> T.finishWithParams(vararg params: Pair<String, Any?>): T =
        CommonExtensionsKt.finishWithParams(this, *params)

fun <T : Fragment> T.finishWithParams(vararg params: Pair<String, Any?>): T =
        CommonExtensionsKt.finishWithParams(this, *params)

/**
 * This avoids a JVM clash with the Fragment.finishWithParams extension, which has the same
 * signature.
 */
@JvmName("finishWithParamsOf")
fun <T : Fragment> finishWithParams(fragment: T, vararg params: Pair<String, Any?>): T =
        CommonExtensionsKt.finishWithParams(fragment, *params)

/**
 * Finishes the activity that hosts the fragment.
 */
fun Fragment.finishActivity() = activity.finish()

/**
 * Reloads the fragment (see CommonExtensionsKt.reload).
 */
fun <T : Fragment> T.refresh(): T = CommonExtensionsKt.reload(this)
