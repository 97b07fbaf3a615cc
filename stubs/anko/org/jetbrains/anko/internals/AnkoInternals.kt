// Stand-in for Anko 0.10 (org.jetbrains.anko.internals, commons) written for this project: only the
// members the project's code calls.
package org.jetbrains.anko.internals

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import org.jetbrains.anko.bundleOf

object AnkoInternals {

    /**
     * Starts activity with params as intent extras. A context that is not an Activity starts it
     * in a new task, as Android requires.
     */
    @JvmStatic
    fun internalStartActivity(
            ctx: Context,
            activity: Class<out Activity>,
            params: Array<out Pair<String, Any?>>
    ) {
        val intent = Intent(ctx, activity)
        if (params.isNotEmpty()) intent.putExtras(bundleOf(*params))
        // Anko adds no such flag, so Android refuses its start from a context that is not an
        // Activity; this stub starts a new task instead.
        if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ctx.startActivity(intent)
    }

    /** ctx itself for theme 0, otherwise ctx wrapped with that theme. */
    @JvmStatic
    fun wrapContextIfNeeded(ctx: Context, theme: Int): Context =
            if (theme == 0) ctx else ContextThemeWrapper(ctx, theme)

    /** The context of a view group's children. */
    @JvmStatic
    fun getContext(manager: ViewManager): Context = when (manager) {
        is ViewGroup -> manager.context
        else -> throw IllegalArgumentException("$manager is not a ViewGroup")
    }

    /** Adds view to manager, which must be a ViewGroup. */
    @JvmStatic
    fun addView(manager: ViewManager, view: View) {
        when (manager) {
            is ViewGroup -> manager.addView(view)
            else -> throw IllegalArgumentException("$manager is not a ViewGroup")
        }
    }

    /**
     * Adds view to ctx when ctx itself manages views (a ViewManager). Activities and other
     * ordinary contexts keep no loose views, so the view is left unattached for the caller.
     */
    @JvmStatic
    fun addView(ctx: Context, view: View) {
        if (ctx is ViewManager) {
            ctx.addView(view, view.layoutParams ?: ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }
}
