package com.valrelix.fs.ui.mine

import android.support.v4.app.Fragment
import android.view.View

class CouponListExpireFragment : BaseCouponListFragment() {

    // Reuses the presenter fragment registered under its class name, or adds a new one.
    override val presenter: CouponListExpirePresenter by lazy {
        var clsName = CouponListExpirePresenter::class.java.canonicalName
        val presenter = fm.findFragmentByTag(clsName)
        var mPresenter: CouponListExpirePresenter
        // A detached presenter is not reused; a fresh one is built and tagged with the class name.
        if (presenter == null || presenter.isDetached) {
            mPresenter = Fragment.instantiate(context, clsName, null) as CouponListExpirePresenter
            mPresenter.arguments = arguments
            // The container id 0 adds the presenter with no view; committing with state loss keeps
            // this from throwing after state is saved.
            fm.beginTransaction().add(0, mPresenter, clsName).commitAllowingStateLoss()
        } else {
            mPresenter = presenter as CouponListExpirePresenter
        }
        mPresenter
    }

    override fun onViewReady(view: View) {
        super.onViewReady(view)
        // Forces the presenter to be created.
        presenter
    }
}
