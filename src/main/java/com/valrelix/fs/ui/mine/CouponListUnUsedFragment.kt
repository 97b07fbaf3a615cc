package com.valrelix.fs.ui.mine

import android.support.v4.app.Fragment
import android.view.View

class CouponListUnUsedFragment : BaseCouponListFragment() {

    // Reuses the presenter fragment registered under its class name, or adds a new one.
    override val presenter: CouponListPresenter by lazy {
        var clsName = CouponListPresenter::class.java.canonicalName
        val presenter = fm.findFragmentByTag(clsName)
        var mPresenter: CouponListPresenter
        // A detached presenter is not reused; a fresh one is made under the same class-name tag.
        if (presenter == null || presenter.isDetached) {
            mPresenter = Fragment.instantiate(context, clsName, null) as CouponListPresenter
            mPresenter.arguments = arguments
            // The container id 0 adds the presenter with no view; committing with state loss
            // avoids an exception after state is saved.
            fm.beginTransaction().add(0, mPresenter, clsName).commitAllowingStateLoss()
        } else {
            mPresenter = presenter as CouponListPresenter
        }
        mPresenter
    }

    override fun onViewReady(view: View) {
        super.onViewReady(view)
        // Forces the presenter to be created.
        presenter
    }

}
