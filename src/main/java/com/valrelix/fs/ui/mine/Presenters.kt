package com.valrelix.fs.ui.mine

import android.support.v4.app.Fragment
import com.garravio.base.ui.base.BaseFragment

/**
 * The presenter of this screen (presenterOfView), named by its type: the one held under its class
 * name, or a new one that gets the screen's arguments.
 */
inline fun <reified T : Fragment> BaseFragment.setupPresenter(): T = presenterOfView(T::class.java)
