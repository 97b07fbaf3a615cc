// Stand-in for Anko 0.10 (org.jetbrains.anko, commons) written for this project: only the members the
// project's code calls.
@file:JvmName("CustomViewsKt")

package org.jetbrains.anko

import android.content.Context
import android.view.View
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Inflates layoutId without a parent, runs init on the root view and returns it. The view is
 * handed to AnkoInternals.addView, which attaches it only when the context manages views; with
 * an ordinary context the caller attaches it.
 */
inline fun <T : View> Context.include(layoutId: Int, init: T.() -> Unit): T {
    @Suppress("UNCHECKED_CAST")
    val view = layoutInflater.inflate(layoutId, null) as T
    view.init()
    AnkoInternals.addView(this, view)
    return view
}

/** The descendant view with the given id; throws IllegalArgumentException when there is none. */
inline fun <reified T : View> View.find(id: Int): T =
        findViewById<T>(id) ?: throw IllegalArgumentException("No view with id $id in $this")
