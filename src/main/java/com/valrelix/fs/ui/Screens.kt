package com.valrelix.fs.ui

import android.support.v4.app.Fragment
import com.garravio.base.ui.base.BaseActivity

/**
 * The presenter of this screen: the headless fragment held under the presenter's class name, or a
 * new one added so.
 */
fun <T : Fragment> BaseActivity.getPresenter(type: Class<T>): T {
    val tag = type.canonicalName
    val found = supportFragmentManager.findFragmentByTag(tag)
    // A detached fragment is not reused; a new one is added under the same tag instead.
    if (found != null && !found.isDetached) {
        return type.cast(found)
    }
    val created = type.cast(Fragment.instantiate(this, tag, null))
    // Container 0 adds the fragment headless. commitAllowingStateLoss lets this run after the
    // state is saved, without an exception.
    supportFragmentManager.beginTransaction().add(0, created, tag).commitAllowingStateLoss()
    return created
}
