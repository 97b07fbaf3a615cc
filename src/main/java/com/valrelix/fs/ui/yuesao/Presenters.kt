package com.valrelix.fs.ui.yuesao

import android.support.v4.app.Fragment
import com.garravio.base.ui.base.BaseFragment

/**
 * The presenter of this screen, a headless fragment of type T: the one its fragment manager holds
 * under the presenter's class name, or a new one with the screen's arguments, looked up on first
 * use.
 */
internal inline fun <reified T : Fragment> BaseFragment.presenter(): Lazy<T> =
        lazy(LazyThreadSafetyMode.NONE) { presenterOfView(T::class.java) }
