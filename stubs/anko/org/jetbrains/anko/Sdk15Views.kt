// Stand-in for Anko 0.10 (org.jetbrains.anko, sdk15 views) written for this project: only the view
// builder the project's code calls.
@file:JvmName("Sdk15ViewsKt")

package org.jetbrains.anko

import android.content.Context
import android.widget.LinearLayout
import org.jetbrains.anko.internals.AnkoInternals

/** Creates a LinearLayout (Android's default, horizontal orientation), runs init on it and returns it. */
inline fun Context.linearLayout(init: LinearLayout.() -> Unit): LinearLayout {
    val view = LinearLayout(this)
    view.init()
    AnkoInternals.addView(this, view)
    return view
}
