/*
 * Lets the user enter a coupon code, hands it to the presenter from the submit button, and closes
 * the screen when the presenter calls onConfirm through the view interface.
 */
package com.valrelix.fs.ui.pub

import android.view.View
import com.valrelix.fs.R
import com.garravio.base.ui.base.BaseFragment
import com.garravio.util.checkNotEmptyShowHint
import com.garravio.util.finishWithParams
import com.garravio.util.getTextString
import kotlinx.android.synthetic.main.fragment_coupon_exchange.*
import org.jetbrains.anko.sdk15.listeners.onClick

class CouponExchangeFragment : BaseFragment(), CouponExchangeView {
    private val presenter by lazyPresenterOf<CouponExchangePresenter>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_coupon_exchange
    }

    override fun onViewReady(view: View) {
        // Reading the lazy presenter attaches it to this fragment
        presenter
    }

    override fun onConfirm() {
        finishWithParams()
    }

    override fun onLoadData() {
        btnSub.onClick { _ ->
            if (checkNotEmptyShowHint(etCode)) {
                presenter.submitCoupon(etCode.getTextString())
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
