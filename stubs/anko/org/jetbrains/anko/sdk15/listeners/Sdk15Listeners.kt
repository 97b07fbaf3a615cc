// Stand-in for Anko 0.10 (org.jetbrains.anko.sdk15.listeners) written for this project: only the
// members the project's code calls.
@file:JvmName("Sdk15ListenersKt")

package org.jetbrains.anko.sdk15.listeners

import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/** Replaces the view's click listener with l. */
fun View.onClick(l: (v: View?) -> Unit) {
    setOnClickListener { v -> l(v) }
}

/** Replaces the view's touch listener with l; l's result tells whether the event was consumed. */
fun View.onTouch(l: (v: View?, event: MotionEvent?) -> Boolean) {
    setOnTouchListener { v, event -> l(v, event) }
}

/** Adds a TextWatcher whose callbacks are registered inside init. */
fun TextView.textChangedListener(init: __TextWatcher.() -> Unit) {
    val watcher = __TextWatcher()
    watcher.init()
    addTextChangedListener(watcher)
}

/** TextWatcher built by textChangedListener; onTextChanged and afterTextChanged take callbacks. */
class __TextWatcher : TextWatcher {
    private var _onTextChanged: ((CharSequence?, Int, Int, Int) -> Unit)? = null
    private var _afterTextChanged: ((Editable?) -> Unit)? = null

    /** Registers the callback run as the text changes (the text, start, before and count). */
    fun onTextChanged(listener: (CharSequence?, Int, Int, Int) -> Unit) {
        _onTextChanged = listener
    }

    /** Registers the callback run after each change to the text. */
    fun afterTextChanged(listener: (Editable?) -> Unit) {
        _afterTextChanged = listener
    }

    override fun afterTextChanged(s: Editable?) {
        _afterTextChanged?.invoke(s)
    }

    /**
     * Empty in this stub, which has no beforeTextChanged registration; Anko's __TextWatcher also
     * takes a callback for this step.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        _onTextChanged?.invoke(s, start, before, count)
    }
}
