package com.valrelix.fs.ui.pub

import android.support.v4.app.Fragment
import com.garravio.base.ui.base.BaseFragment

/**
 * The presenter of this fragment, looked up or added on first use (see BaseFragment.presenterOfView).
 */
inline fun <reified T : Fragment> BaseFragment.lazyPresenterOf(): Lazy<T> =
        lazy(LazyThreadSafetyMode.NONE) { presenterOfView(T::class.java) }
