// Stand-in for Anko (org.jetbrains.anko, the 0.9 listener form the project still imports) written for
// this project: only the members the project's code calls.
@file:JvmName("Sdk15ListenersKt")

package org.jetbrains.anko

import android.view.View
import android.widget.TextView
import org.jetbrains.anko.sdk15.listeners.__TextWatcher

/** Replaces the view's click listener with l. */
fun View.onClick(l: (v: View?) -> Unit) {
    setOnClickListener { v -> l(v) }
}

/** Adds a TextWatcher whose callbacks are registered inside init. */
fun TextView.textChangedListener(init: __TextWatcher.() -> Unit) {
    val watcher = __TextWatcher()
    watcher.init()
    addTextChangedListener(watcher)
}
