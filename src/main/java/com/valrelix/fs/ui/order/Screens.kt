package com.valrelix.fs.ui.order

import android.support.v4.app.Fragment
import android.view.View
import com.garravio.base.ui.base.BaseFragment

/*
 * What the order screens call on their BaseFragment, under the names they give it.
 */

/** The presenter of this screen: the one its fragment manager holds, or a new one. */
inline fun <reified T : Fragment> BaseFragment.presenter(): T = presenterOfView(T::class.java)

/** The presenter of this screen, looked up when first read. */
inline fun <reified T : Fragment> BaseFragment.fragmentPresenter(): Lazy<T> = lazy { presenter<T>() }

/** The view of this screen. */
val BaseFragment.vRoot: View get() = requireView()

/**
 * requireView throws while the fragment has no view, so read this only between view creation and
 * destruction.
 */
val BaseFragment.rootView: View get() = requireView()

/**
 * This is the same view as vRoot and rootView.
 */
val BaseFragment.contentView: View get() = requireView()

/** Shows [fragment] in the container [containerId] of this screen's view. */
fun BaseFragment.replace(containerId: Int, fragment: Fragment) {
    // This commits even after state is saved, so the change can be lost on restore, and it runs
    // later rather than before this returns.
    fm.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss()
}
