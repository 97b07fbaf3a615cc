// Stand-in for Anko 0.10 (org.jetbrains.anko, commons) written for this project: only the members the
// project's code calls.
@file:JvmName("DimensionsKt")

package org.jetbrains.anko

import android.content.Context
import android.support.annotation.DimenRes

/** Converts dp to pixels with this context's display density (truncated, as a pixel count). */
fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

/** A dimension resource as a pixel size. */
fun Context.dimen(@DimenRes resource: Int): Int = resources.getDimensionPixelSize(resource)
