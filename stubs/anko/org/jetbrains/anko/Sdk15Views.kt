// Stand-in for Anko 0.10 (org.jetbrains.anko, sdk15 views) written for this project: only the view
// builder the project's code calls.
@file:JvmName("Sdk15ViewsKt")

package org.jetbrains.anko

import android.content.Context
import android.view.ViewManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import org.jetbrains.anko.internals.AnkoInternals

/** Creates a LinearLayout (Android's default, horizontal orientation), runs init on it and returns it. */
inline fun Context.linearLayout(init: LinearLayout.() -> Unit): LinearLayout {
    // init gets a plain LinearLayout here, unlike Anko, which passes its _LinearLayout subclass
    // that adds lparams helpers.
    val view = LinearLayout(this)
    view.init()
    AnkoInternals.addView(this, view)
    return view
}

/** Creates a FrameLayout, runs init on it and returns it. */
inline fun Context.frameLayout(init: FrameLayout.() -> Unit): FrameLayout {
    val view = FrameLayout(this)
    view.init()
    AnkoInternals.addView(this, view)
    return view
}

/** Creates an ImageView in this view group, runs init on it, adds it to the group and returns it. */
inline fun ViewManager.imageView(init: ImageView.() -> Unit): ImageView {
    val view = ImageView(AnkoInternals.getContext(this))
    view.init()
    AnkoInternals.addView(this, view)
    return view
}
