// Stand-in for Anko 0.10 (org.jetbrains.anko.support.v4) written for this project: only the members
// the project's code calls.
@file:JvmName("SupportContextUtilsKt")

package org.jetbrains.anko.support.v4

import android.app.Activity
import android.content.Context
import android.support.v4.app.Fragment
import org.jetbrains.anko.bundleOf

/** The activity the fragment is attached to; throws IllegalStateException when it is not attached. */
val Fragment.act: Activity
    get() = activity ?: throw IllegalStateException("Fragment $this is not attached to an activity")

/** Same as act, as a Context. */
val Fragment.ctx: Context
    get() = act

/** Sets the fragment's arguments to a Bundle of params and returns the fragment. */
fun <T : Fragment> T.withArguments(vararg params: Pair<String, Any?>): T {
    arguments = bundleOf(*params)
    return this
}
