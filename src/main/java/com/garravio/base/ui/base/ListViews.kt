package com.garravio.base.ui.base

import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * The views of a list screen, as properties that Kotlin screens override (RecyclerHost).
 */
interface ListViews {

    /**
     * Each list screen overrides both properties with its own views.
     */
    val recyclerView: RecyclerView

    val emptyView: View
}
