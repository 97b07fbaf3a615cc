/*
 * Hosts the home screen's tabs and starts its background work. onContentReady fires five config
 * fetches whose handler objects copy results into Prefs, and it registers event listeners through
 * create { on(...) }. It then builds a HomeFragmentSwitcher, hands it to mainTabView with this
 * activity as the show and login listener, opens the index tab and caches the tab fragments.
 * Finally it attaches a headless HomePresenter. onItemClick adjusts the bars for the chosen tab,
 * and closing the app by Back takes two presses within two seconds.
 */
package com.valrelix.fs.ui

import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import com.valrelix.fs.R
import com.valrelix.fs.ui.mine.LoginActivity
import com.valrelix.fs.ui.mine.OwnerFragment
import com.valrelix.fs.ui.order.OrderListFragment
import com.valrelix.fs.ui.pub.DialogCouponFragment
import com.valrelix.fs.ui.pub.SimpleDialogActivity
import com.garravio.base.ui.base.BaseActivity
import com.garravio.base.ui.base.FragmentShowListener
import com.garravio.base.ui.pub.SingleFragmentActivity
import com.garravio.base.ui.widgets.MainTabView
import com.garravio.util.Prefs
import com.garravio.util.Toaster
import com.garravio.util.hide
import com.garravio.util.show
import kotlinx.android.synthetic.main.activity_index.*
import unnamed.AppConstants
import unnamed.ApiService
import unnamed.EventBlocks
import unnamed.HomeFragmentSwitcher
import unnamed.LoginGuard
import unnamed.Logger
import unnamed.RetryEvent
import unnamed.StartEvent
import unnamed.ResumeEvent
import unnamed.ErrorEvent
import unnamed.ServerClock
import unnamed.asActivity
import unnamed.asContext
import unnamed.bindSubscription
import unnamed.create

class IndexActivity : BaseActivity(), HomeView, FragmentShowListener, MainTabView.LoginHandleListener {
    override fun getLayoutRes(): Int = R.layout.activity_index

    /**
     * Created in onContentReady; every later !! on it assumes that method has already run.
     */
    private var fragmentHelper: HomeFragmentSwitcher? = null
    private var ownerFragment: OwnerFragment? = null
    private var orderListFragment: OrderListFragment? = null
    private var indexFragment: IndexFragmentV2? = null
    private var lastBackPressedTime = 0L
    /**
     * The position argument is unused: once LoginGuard.runWhenLoggedIn runs the block, the order
     * tab is opened.
     */
    override fun onLoginRequired(position: Int) {
        LoginGuard.runWhenLoggedIn(this) {
            getFragmentHelper()!!.switchTo(HomeFragmentSwitcher.TAB_ORDER)
        }
    }


    fun getFragmentHelper(): HomeFragmentSwitcher? {
        return fragmentHelper
    }

    /**
     * Position 0 is treated as the index tab. It hides the home toolbar and shows the location
     * label and customer service icon, and any other position reverses all three.
     */
    override fun onItemClick(position: Int) {
        // The argument, including indexFragment!!, is evaluated only when indexFragment is
        // non-null, so this !! cannot throw. The defF35F74 colour is used only on tab 0 while the
        // index header is collapsed.
        indexFragment?.setStatusBarColor(
            if (indexFragment!!.collapsed && position == 0) {
                ContextCompat.getColor(asContext(), R.color.defF35F74)
            } else {
                ContextCompat.getColor(asContext(), R.color.colorPrimary)
            }
        )
        if (position == 0) {
            indexFragment?.updateBabyInfo()
        }
        if (position == 0) {
            rlHomeToolBar.hide()
        } else {
            rlHomeToolBar.show()
        }
        if (position == 0) {
            tvLocationMenu.show()
        } else {
            tvLocationMenu.hide()
        }
        if (position == 0) {
            ivCustomerService.show()
        } else {
            ivCustomerService.hide()
        }
    }

    // Reuses the attached presenter fragment, or adds a new headless one
    private val presenter: HomePresenter by lazy {
        val fragmentManager = fm
        val name = HomePresenter::class.java.canonicalName
        // The class name is the tag for both this lookup and the add below, so a later lookup
        // finds the fragment added here.
        val fragment = fragmentManager.findFragmentByTag(name)
        // A missing fragment or a detached one counts as destroyed and is replaced.
        var isDestroyed = true
        if (fragment != null) {
            isDestroyed = fragment.isDetached
        }
        if (isDestroyed) {
            val fragmentObj =
                Fragment.instantiate(
                    baseContext,
                    name,
                    null
                )
            val presenter = fragmentObj as HomePresenter
            val ft = fragmentManager.beginTransaction()
            // Container id 0 places no view, so the fragment runs without UI.
            ft.add(0, presenter, name)
            // Allowing state loss lets the add go through even if the activity state was already
            // saved.
            ft.commitAllowingStateLoss()
            presenter
        } else fragment as HomePresenter
    }

    override fun onContentReady() {
        subscribeOwnerEvents()
        // Shows the city name saved by ConfigCityHandler on an earlier fetch. The city fetch below
        // starts after this read, and its result is not applied to this label here.
        tvLocationMenu.text = Prefs.getString(AppConstants.cityNameKey)

        // Each fetch has its own handler pair: on success the handler writes to Prefs, and on
        // failure the error is dropped. Each subscription is passed to
        // bindSubscription(provide()).
        ApiService.fetchCityConfig().subscribe(
            ConfigCityHandler,
            ConfigCityErrorHandler
        ).bindSubscription(provide())
        ApiService.fetchAddressList().subscribe(
            AddressYuesaoHandler,
            AddressYuesaoErrorHandler
        ).bindSubscription(provide())
        ApiService.fetchConfigSettings().subscribe(
            ConfigServiceDayHandler,
            ConfigServiceDayErrorHandler
        ).bindSubscription(provide())
        subscribeTabEvents()
        // A ResumeEvent (a logout, or a token the server refused) resets the server clock, clears
        // every activity in this task and starts over at the login screen.
        create {
            on(ResumeEvent::class.java) {
                ServerClock.reset()
                ActivityCompat.finishAffinity(this@IndexActivity)
                startActivity(LoginActivity.createIntent(asContext()))
            }
        }

        if (fragmentHelper == null) {
            fragmentHelper = HomeFragmentSwitcher(supportFragmentManager, R.id.content)
        }
        mainTabView.setFragmentHelper(fragmentHelper!!)
        mainTabView.mFragmentShowListener = this
        mainTabView.mLoginHandleListener = this
        // The index tab is opened first. The other lookups cast to nullable types, so a tab
        // fragment the switcher has not created yields null instead of failing.
        fragmentHelper!!.switchTo(HomeFragmentSwitcher.TAB_INDEX)
        indexFragment = fragmentHelper!!.getFragment(HomeFragmentSwitcher.TAB_INDEX) as IndexFragmentV2?
        ownerFragment =
            fragmentHelper!!.getFragment(HomeFragmentSwitcher.TAB_OWNER) as OwnerFragment?
        orderListFragment =
            fragmentHelper!!.getFragment(HomeFragmentSwitcher.TAB_ORDER) as OrderListFragment?
        // Touching the lazy property attaches the presenter fragment
        presenter
    }

    private fun subscribeTabEvents() {
        ApiService.fetchPriceConfig().subscribe(
            ConfigProductHandler,
            ConfigProductErrorHandler
        ).bindSubscription(provide())
        ApiService.fetchPromotionConfig().subscribe(
            ConfigProductCuiRuHandler,
            ConfigProductCuiRuErrorHandler
        ).bindSubscription(provide())
    }

    /**
     * These listeners reach ownerFragment through !!, so the events must not arrive before the end
     * of onContentReady, where it is assigned.
     */
    private fun subscribeOwnerEvents() {
        create {
            on(RetryEvent::class.java) { ownerFragment!!.refreshUserInfo() }
            on(StartEvent::class.java) { ownerFragment!!.refreshUserInfo() }
            // Fetches finished coupons. If couponFirst is non-empty, it opens DialogCouponFragment
            // inside SimpleDialogActivity with the list passed as "data".
            on(ErrorEvent::class.java) {
                ApiService.fetchFinishedCoupons()
                    .subscribe({
                        if (it.couponFirst.isNotEmpty()) {
                            // A failure while building or starting the dialog activity is logged
                            // instead of crashing. Errors from the fetch itself go to
                            // IgnoreErrorAction.
                            try {
                                startActivity(
                                    SimpleDialogActivity.createIntent(
                                        this@IndexActivity,
                                        SingleFragmentActivity.FragmentOption(
                                            null,
                                            DialogCouponFragment::class.java,
                                            arrayOf("data" to it.couponFirst)
                                        )
                                    )
                                )
                            } catch (e: Exception) {
                                Logger.error(e, "")
                            }
                        }
                    }, IgnoreErrorAction).bindSubscription(provide())
            }
        }
    }


    /**
     * Example: a press at 10000 ms shows the toast and stores 10000. A press at 11500 ms is 1500
     * ms later, under 2000, so finishAffinity finishes this activity and those below it with the
     * same affinity. A press at 12500 ms would instead toast again and restart the window.
     */
    private fun handleBackPress() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastBackPressedTime < 2000) {
            ActivityCompat.finishAffinity(asActivity())
        } else {
            Toaster.show("再按一次退出程序")
            lastBackPressedTime = currentTime
        }
    }

    /**
     * super is never called, so a single press never finishes the activity.
     */
    override fun onBackPressed() {
        handleBackPress()
    }
}
