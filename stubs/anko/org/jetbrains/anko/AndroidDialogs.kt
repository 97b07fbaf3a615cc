// Stand-in for Anko 0.10 (org.jetbrains.anko, commons dialogs) written for this project: only the
// dialog the project's code opens.
@file:JvmName("AndroidDialogsKt")
@file:Suppress("DEPRECATION")

package org.jetbrains.anko

import android.app.ProgressDialog
import android.content.Context

/**
 * Creates a progress dialog without a fixed end, runs init on it and shows it. A null title
 * leaves the dialog without one.
 */
fun Context.indeterminateProgressDialog(
        message: String? = null,
        title: String? = null,
        init: (ProgressDialog.() -> Unit)? = null
): ProgressDialog {
    val dialog = ProgressDialog(this)
    dialog.isIndeterminate = true
    if (message != null) dialog.setMessage(message)
    if (title != null) dialog.setTitle(title)
    init?.invoke(dialog)
    dialog.show()
    return dialog
}
