/*
 * Shows a three-tab pager of coupon lists (unused, used, expired) with two actions: opening the
 * coupon rule page in a web screen and launching the coupon exchange screen. The adapter creates
 * each tab fragment and gives it an integer "type" argument. When the exchange screen returns,
 * each tab fragment the fragment manager currently holds reloads through its presenter. The
 * adapter is attached in onViewReady, while the click handlers are bound in onLoadData.
 */
package com.valrelix.fs.ui.mine

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentStatePagerAdapter
import android.view.View
import com.valrelix.fs.R
import com.valrelix.fs.ui.WebActivity
import com.valrelix.fs.ui.pub.CouponExchangeActivity
import com.garravio.base.ui.base.BaseFragment
import com.garravio.ui.startForResult
import kotlinx.android.synthetic.main.fragment_coupon_list.*
import unnamed.AppConstants
import unnamed.onClick

class CouponListFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_coupon_list

    private var pagerAdapter: CouponPagerAdapter? = null

    override fun onViewReady(view: View) {
        super.onViewReady(view)
        pagerAdapter = CouponPagerAdapter()
        vp.adapter = pagerAdapter
    }

    override fun onLoadData() {
        tvCouponRule.onClick {
            // The rule page path from AppConstants fills the format string's single %s.
            val url = String.format("http://m.shop.example/%s", AppConstants.instance.getCouponRulePage())
            startActivity(WebActivity.createIntent(context, "使用规则", "url" to url))
        }

        llCoupon.onClick {
            startForResult(Intent(activity, CouponExchangeActivity::class.java)) {
                // The tabs the pager holds (getItem would make new, unattached ones) load again.
                val fragment = fm.fragments.filterIsInstance<CouponListUnUsedFragment>().firstOrNull()
                val fragment1 = fm.fragments.filterIsInstance<CouponListUsedFragment>().firstOrNull()
                val fragment2 = fm.fragments.filterIsInstance<CouponListExpireFragment>().firstOrNull()
                // The safe calls skip any tab the manager does not hold, such as one the pager has
                // not created yet.
                fragment?.presenter?.load()
                fragment1?.presenter?.load()
                fragment2?.presenter?.load()
            }
        }
    }

    /**
     * FragmentStatePagerAdapter may destroy off-screen tab fragments, keeping their saved state,
     * and calls getItem again when they are needed.
     */
    private inner class CouponPagerAdapter : FragmentStatePagerAdapter(fm) {

        override fun getCount(): Int = 3

        override fun getItem(position: Int): Fragment {
            var fragment: Fragment

            // The type argument maps as position 0 to 1, position 1 to 0, and position 2 to -1;
            // getCount keeps positions within 0 to 2, so the plain Fragment branch is not reached.
            when (position) {
                0 -> {
                    fragment = CouponListUnUsedFragment()
                    val bundle = Bundle()
                    bundle.putInt("type", 1)
                    fragment.arguments = bundle
                }
                1 -> {
                    fragment = CouponListUsedFragment()
                    val bundle = Bundle()
                    bundle.putInt("type", 0)
                    fragment.arguments = bundle
                }
                2 -> {
                    fragment = CouponListExpireFragment()
                    val bundle = Bundle()
                    bundle.putInt("type", -1)
                    fragment.arguments = bundle
                }
                else -> fragment = Fragment()
            }
            return fragment
        }

        override fun getPageTitle(position: Int): CharSequence {
            // Any position outside 0 to 2 gets an empty title.
            var pageTitle = ""
            when (position) {
                0 -> pageTitle = "未使用"
                1 -> pageTitle = "已使用"
                2 -> pageTitle = "已过期"
            }
            return pageTitle
        }
    }
}
