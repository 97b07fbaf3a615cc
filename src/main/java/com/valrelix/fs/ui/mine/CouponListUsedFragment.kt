package com.valrelix.fs.ui.mine

import android.support.v4.app.Fragment
import android.view.View

class CouponListUsedFragment : BaseCouponListFragment() {

    // Reuses the presenter fragment registered under its class name, or adds a new one.
    override val presenter: CouponListUsedPresenter by lazy {
        var clsName = CouponListUsedPresenter::class.java.canonicalName
        val presenter = fm.findFragmentByTag(clsName)
        var mPresenter: CouponListUsedPresenter
        // A detached presenter is not reused; a new one is made and tagged with its class name.
        if (presenter == null || presenter.isDetached) {
            mPresenter = Fragment.instantiate(context, clsName, null) as CouponListUsedPresenter
            mPresenter.arguments = arguments
            // The container id 0 adds the presenter with no view; committing with state loss lets
            // this run even after state is saved.
            fm.beginTransaction().add(0, mPresenter, clsName).commitAllowingStateLoss()
        } else {
            mPresenter = presenter as CouponListUsedPresenter
        }
        mPresenter
    }

    override fun onViewReady(view: View) {
        super.onViewReady(view)
        // Forces the presenter to be created.
        presenter
    }

}
