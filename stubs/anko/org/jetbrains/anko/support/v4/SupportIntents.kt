// Stand-in for Anko 0.10 (org.jetbrains.anko.support.v4) written for this project: only the members
// the project's code calls.
@file:JvmName("SupportIntentsKt")

package org.jetbrains.anko.support.v4

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.support.v4.app.Fragment
import org.jetbrains.anko.internals.AnkoInternals

/** Starts activity T from the fragment's activity, with params as intent extras. */
inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) {
    AnkoInternals.internalStartActivity(act, T::class.java, params)
}

/**
 * Dials number at once (ACTION_CALL, which needs the CALL_PHONE permission). Returns false when
 * the call could not be started.
 */
fun Fragment.makeCall(number: String): Boolean =
        try {
            startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$number")))
            true
        } catch (e: Exception) {
            false
        }
