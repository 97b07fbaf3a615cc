/*
 * Shows the coupon items passed in the fragment arguments under "data", reusing the coupon list
 * screen's item adapter and spacing rows with a small-margin decoration. The base list fragment
 * gets these through createDelegate and createItemDecoration. onViewReady fills the list and the
 * count label, and the cancel button closes the screen.
 */
package com.valrelix.fs.ui.pub

import android.view.View
import com.valrelix.fs.R
import com.valrelix.fs.ui.mine.BaseCouponListFragment
import com.garravio.base.ui.base.LinearPaddingItemDecoration
import com.garravio.base.ui.base.SingleTypeListFragment
import com.garravio.util.finishWithParams
import kotlinx.android.synthetic.main.fragment_dialog_coupon.*
import unnamed.CouponListResponse
import unnamed.ItemDelegate
import org.jetbrains.anko.dimen
import org.jetbrains.anko.sdk15.listeners.onClick

class DialogCouponFragment : SingleTypeListFragment<CouponListResponse.CouponItem>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_dialog_coupon
    }

    override fun onViewReady(view: View) {
        // The argument must be a serialized List of CouponItem. A missing value is null and fails
        // this non-null cast, so the fragment cannot be opened without it.
        val list = ((arguments.getSerializable("data")) as List<CouponListResponse.CouponItem>)
        setItems(list)
        // The label shows the number of items received, so an empty list reports zero coupons.
        tvNum.text = "恭喜你免费获得${list.size}张优惠券"
    }

    fun createAdapter() = BaseCouponListFragment.CouponItemAdapter()

    fun createDecoration(): LinearPaddingItemDecoration {
        val smallMargin = activity.dimen(R.dimen.smallMargin)
        return LinearPaddingItemDecoration(smallMargin, smallMargin)
    }

    override fun createDelegate() = createAdapter() as ItemDelegate<CouponListResponse.CouponItem>
    override fun createItemDecoration() = createDecoration()
    override fun onLoadData() {
        btnCancel.onClick { _ -> finishWithParams() }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
