/*
 * Shows the user's orders as a paged list in which each row is drawn by one of three delegates,
 * chosen by the order's serviceType (1, 2 or 3), and tapping a row opens the matching detail
 * screen. Loading is owned by an OrderListPresenter kept as a headless fragment in fm, and
 * showList, appendList, showEmpty and hideEmpty are the entry points for feeding pages and the
 * empty state into the list. Each delegate fills its row's views in bindItem and wires its click
 * handlers in bindItemObject. Cancel goes back to the presenter, while the pay, extra-fee and
 * comment screens are launched through ActivityResultManager and refresh the list on an OK result.
 * A row's countdown timer is kept in its pay button's tag, so rebinding a recycled row can stop
 * the previous timer.
 */
package com.valrelix.fs.ui.order

import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.valrelix.fs.R
import com.valrelix.fs.ui.pub.CustomerServiceActivity
import com.valrelix.fs.ui.pub.EmptyListFragment
import com.valrelix.fs.ui.yuesao.PayFragment
import com.valrelix.fs.ui.yuesao.PayYuYingFragment
import com.garravio.base.ui.base.LinearPaddingItemDecoration
import com.garravio.base.ui.base.RecyclerHost
import com.garravio.base.ui.base.SingleTypePageListFragment
import com.garravio.base.ui.pub.SingleFragmentActivity
import com.garravio.ui.ActivityResultManager
import com.garravio.util.addTo
import com.garravio.util.hide
import com.garravio.util.makeInvisible
import com.garravio.util.refresh
import com.garravio.util.show
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.ISODateTimeFormat
import unnamed.BaseItemDelegate
import unnamed.CountdownTimer
import unnamed.ItemDelegate
import unnamed.OrderListResponse
import unnamed.OrderStatusText.INSTANCE as OrderStatusText
import org.jetbrains.anko.internals.AnkoInternals
import unnamed.dimen
import unnamed.format
import unnamed.imageResource
import unnamed.layoutInflater
import unnamed.onClick
import unnamed.withArguments
import unnamed.setImageUrl

class OrderListFragment : SingleTypePageListFragment<OrderListResponse.OrderListItem>() {

    // 复用已添加的 presenter，否则新建并添加
    override val presenter: OrderListPresenter by lazy {
        // Looks up the headless presenter by its class-name tag so an instance already in
        // fm is reused rather than duplicated.
        val tag = OrderListPresenter::class.java.canonicalName
        // The tag is the presenter's canonical class name, so a presenter restored with the
        // fragment manager after recreation is found again instead of a second one being added.
        val existing = fm.findFragmentByTag(tag)
        // A null lookup falls through the elvis to true, so both a missing presenter and a
        // detached one lead to a new instance.
        if (existing?.isDetached ?: true) {
            // The tag string doubles as the class name that Fragment.instantiate loads. The new
            // presenter gets this fragment's arguments, so it sees the same request parameters.
            val created = Fragment.instantiate(context, tag, null) as OrderListPresenter
            created.arguments = arguments
            // Container id 0 adds the presenter without a view. commitAllowingStateLoss lets this
            // lazy init run even after the state has been saved.
            fm.beginTransaction().add(0, created, tag).commitAllowingStateLoss()
            created
        } else {
            existing as OrderListPresenter
        }
    }

    /**
     * One listener instance is shared by the customer-service button of every row in all three
     * delegates, because it carries no per-order data.
     */
    val customerServiceListener = View.OnClickListener {
        AnkoInternals.internalStartActivity(activity, CustomerServiceActivity::class.java, arrayOf())
    }

    /**
     * Each delegate accepts exactly one serviceType value (1, 2 or 3), so no two of them claim the
     * same item.
     */
    override fun createDelegates(): Array<ItemDelegate<OrderListResponse.OrderListItem>> {
        return arrayOf(
                OrderItemDelegate(this),
                OrderCuiRuDelegate(this),
                OrderYuYingDelegate(this)
        )
    }

    /**
     * The single-delegate hook returns null, since rows come from the array built in
     * createDelegates.
     */
    override fun createDelegate(): Nothing? = null

    fun showEmptyView(view: View) {
        // replace rather than add, so repeated calls leave one EmptyListFragment in the
        // android.R.id.empty container. The image and message go to it as arguments.
        fm.beginTransaction()
                .replace(android.R.id.empty, EmptyListFragment().withArguments("image" to R.drawable.ic_empty_order, "info" to "您暂无订单哦！"))
                .commitAllowingStateLoss()
    }


    /*
     * The names OrderListPresenter gives the list's pages and its empty state.
     */

    fun showList(items: List<OrderListResponse.OrderListItem>) = setPage(items)

    /**
     * appendPage adds the items after those already shown, while showList's setPage replaces the
     * current page.
     */
    fun appendList(items: List<OrderListResponse.OrderListItem>) = appendPage(items)

    fun showEmpty() {
        // The switch is made first and the empty fragment is filled in afterwards, so the
        // container it targets is the one being shown.
        RecyclerHost.ListViewSwitcher.showEmptyView(this)
        showEmptyView(emptyView)
    }

    /**
     * Only switches back to the list. The EmptyListFragment stays in its container and is replaced
     * on the next showEmpty.
     */
    fun hideEmpty() = RecyclerHost.ListViewSwitcher.showListView(this)

    /**
     * The first argument is 0 and the second is the list_divider dimension, resolved against the
     * activity.
     */
    override fun createItemDecoration() = LinearPaddingItemDecoration(0, activity.dimen(R.dimen.list_divider))

    override fun onItemClick(position: Int, item: OrderListResponse.OrderListItem) {
        // Each service type opens its own detail fragment, titled the same and given the order id
        // under "id". Any other serviceType value falls through the when, so the tap does nothing.
        when (item.infoOrder.serviceType) {
            1 -> startActivity(SingleFragmentActivity.createIntent(context,
                    SingleFragmentActivity.FragmentOption("订单详情", OrderDetailFragment::class.java,
                            arrayOf<Pair<String, Any?>>("id" to item.infoOrder.id))))
            2 -> startActivity(SingleFragmentActivity.createIntent(context,
                    SingleFragmentActivity.FragmentOption("订单详情", OrderCuiRuDetailFragment::class.java,
                            arrayOf<Pair<String, Any?>>("id" to item.infoOrder.id))))
            3 -> startActivity(SingleFragmentActivity.createIntent(context,
                    SingleFragmentActivity.FragmentOption("订单详情", OrderYuYingDetailFragment::class.java,
                            arrayOf<Pair<String, Any?>>("id" to item.infoOrder.id))))
        }
    }

    /**
     * Draws confinement orders (serviceType 1): caregiver, service info, pay, cancel and action
     * buttons with a countdown, follow-up and comment buttons, and a list of extra fees.
     */
    class OrderItemDelegate(val fragment: OrderListFragment) : BaseItemDelegate<OrderListResponse.OrderListItem>(R.layout.order_item_layout) {

        override fun accepts(item: Any): Boolean {
            return (item is OrderListResponse.OrderListItem && item.infoOrder.serviceType == 1)
        }

        /**
         * Opens PayFragment for this order. On an OK result the whole list is refreshed, so the
         * row's status and buttons are rebuilt from new data.
         */
        private fun openPay(orderId: Long) {
            ActivityResultManager.startActivityForResult(fragment.activity,
                    SingleFragmentActivity.createIntent(fragment.context,
                            SingleFragmentActivity.FragmentOption("确认支付", PayFragment::class.java,
                                    arrayOf<Pair<String, Any?>>("id" to orderId))),
                    object : ActivityResultManager.SimpleResultListener() {
                        override fun onResultOk(data: Intent?) {
                            fragment.refresh()
                        }
                    })
        }

        private fun bindExtFees(data: OrderListResponse.ChargeExtra?, orderStatus: Int) {
            val llAddFree = findViewById<LinearLayout>(R.id.llAddFree)
            // Rows are recycled, so the fee lines left by the previous order are removed before
            // anything else. Otherwise they would pile up.
            llAddFree.removeAllViews()
            if (data == null) {
                llAddFree.hide()
                return
            }
            llAddFree.show()
            // Becomes true as soon as any fee is not in status 3, i.e. is shown with the unpaid
            // icon.
            var newExt = false
            for (item in data.data) {
                val context = llAddFree.context
                // Inflated with a null parent and attached only afterwards through addTo.
                val view = AnkoInternals.wrapContextIfNeeded(context, 0).layoutInflater
                        .inflate(R.layout.ext_fee_item_layout, null) as LinearLayout
                (view.findViewById(R.id.tvTitle) as TextView).text = item.title
                (view.findViewById(R.id.tvInfo) as TextView).text = item.desc
                (view.findViewById(R.id.tvPrice) as TextView).text = "￥" + item.totalMoney.format()
                // Status 3 gets the paid icon; every other status gets the unpaid one and marks
                // the order as having an outstanding extra fee.
                if (item.status == 3) {
                    (view.findViewById(R.id.ivStatus) as ImageView).setImageResource(R.drawable.ic_pay_status)
                } else {
                    (view.findViewById(R.id.ivStatus) as ImageView).setImageResource(R.drawable.ic_pay_status_un)
                    newExt = true
                }
                AnkoInternals.addView(context, view)
                view.addTo(llAddFree)
            }

            val btnAction = findViewById<Button>(R.id.btnAction)
            // bindItem runs this after bindButtons, so the button is taken over for the festival
            // fee only if bindButtons left it GONE. There must also be an outstanding fee and an
            // order status of 2 or 3. For example, status 2 with one unpaid fee and a hidden
            // action button gives the festival-fee label.
            if (btnAction.visibility == View.GONE && newExt
                    && (orderStatus == 2 || orderStatus == 3)) {
                btnAction.text = "支付节日费用"
                btnAction.show()
            }
        }

        /**
         * A caregiver id of 0 stands for "not yet assigned". The row then shows a placeholder name
         * and blank avatar and makes the level and auth icons invisible, so they keep their space
         * in the layout.
         */
        private fun bindWorker(result: OrderListResponse.CaregiverInfo) {
            if (result.id == 0L) {
                findViewById<SimpleDraweeView>(R.id.avatar).setImageUrl("")
                findViewById<View>(R.id.ivLevel).makeInvisible()
                findViewById<View>(R.id.ivLevelName).makeInvisible()
                setText(R.id.tvName, "待指派")
                getView<View>(R.id.ivAuth).makeInvisible()
            } else {
                findViewById<SimpleDraweeView>(R.id.avatar).setImageUrl(result.icon)
                // setImageLevel selects the image by drawable level, so the same caregiver level
                // drives both the level badge and the level-name image.
                findViewById<ImageView>(R.id.ivLevel).show().setImageLevel(result.level)
                findViewById<ImageView>(R.id.ivLevelName).show().setImageLevel(result.level)
                setText(R.id.tvName, result.name)
                // Any non-zero isCredit value shows the verified icon; only 0 shows the unverified
                // one.
                getView<ImageView>(R.id.ivAuth).show().imageResource =
                        if (result.isCredit != 0) R.drawable.ic_auth
                        else R.drawable.ic_un_auth
            }
        }

        private fun bindButtons(result: OrderListResponse.OrderListItem) {
            val btnPay = findViewById<View>(R.id.btnPay)
            // The timer from whatever order last used this recycled row is stopped first.
            // Otherwise it would keep writing to the pay button shown for this order.
            val oldTimer = btnPay.tag as? CountdownTimer
            oldTimer?.stop()

            val createdHide = {
                findViewById<View>(R.id.btnCancel).hide()
                findViewById<View>(R.id.btnAction).hide()
                btnPay.hide()
            }
            // Status 8 hides cancel, action and pay whatever the pay status is.
            if (result.infoOrder.status == 8) {
                createdHide()
            } else {
                when (result.infoOrder.payStatus) {
                    1 -> {//已创建,待支付
                        // The countdown starts from the order's creation time in milliseconds. It
                        // is stored in the button's tag so the next bind of this view can stop it.
                        val timer = CountdownTimer(result.infoOrder.createTime.time, btnPay)
                        timer.start()
                        btnPay.tag = timer
                        btnPay.show()

                        findViewById<View>(R.id.btnCancel).show()
                        findViewById<View>(R.id.btnAction).hide()
                    }
                    2 -> {// 已定金未尾款
                        btnPay.hide()
                        findViewById<View>(R.id.btnCancel).hide()

                        // The action button's label is what its click handler dispatches on, so
                        // this text must match the case in bindItemObject.
                        setText(R.id.btnAction, "支付尾款").show()
                    }
                    else -> {
                        createdHide()
                    }
                }
            }

            // The follow-up button needs status 3 or higher and a status that OrderStatusText does
            // not treat as finished. For example, status 2 hides it, while status 4 shows it
            // unless 4 counts as finished.
            if (result.infoOrder.status >= 3) {
                if (!OrderStatusText.isFinished(result.infoOrder.status)) {
                    findViewById<View>(R.id.btnAdd).show()
                } else {
                    findViewById<View>(R.id.btnAdd).hide()
                }
            } else {
                findViewById<View>(R.id.btnAdd).hide()
            }

            // Same rule as above but from status 1 upward, so an unfinished order in status 1 or 2
            // gets a comment button and no follow-up button.
            if (result.infoOrder.status >= 1) {
                if (!OrderStatusText.isFinished(result.infoOrder.status)) {
                    findViewById<View>(R.id.btnComment).show()
                } else {
                    findViewById<View>(R.id.btnComment).hide()
                }
            } else {
                findViewById<View>(R.id.btnComment).hide()
            }

            OrderStatusText.bindStatus(findViewById<TextView>(R.id.tvStatus), result.infoOrder.status)
            // This delegate shows the amount already paid, whereas the childcare delegate shows
            // the remaining balance.
            setText(R.id.tvPay, "￥${result.infoOrder.payMoney.format()}元")
        }

        private fun bindInfo(result: OrderListResponse.OrderListItem) {
            setText(R.id.tvService, result.infoProduct.name)
            setText(R.id.tvTime, "预约时间：${DateTime(result.infoOrder.serviceDate).toString(ISODateTimeFormat.date())}")
            setText(R.id.tvPrice, "全额：￥${result.infoOrder.totalMoney.format()}元")
        }

        /**
         * bindButtons must run before bindExtFees, because the extra-fee step only claims the
         * action button when bindButtons has left it GONE.
         */
        override fun bindItem(item: OrderListResponse.OrderListItem) {
            bindWorker(item.infoCaregiver)
            bindInfo(item)
            bindButtons(item)
            bindExtFees(item.chargeExtra, item.infoOrder.status)
        }

        override fun bindItemObject(item: OrderListResponse.OrderListItem) {
            // Each click handler captures this bind's order id, so rebinding a recycled row
            // reassigns all handlers to the new order.
            val orderId = item.infoOrder.id
            findViewById<View>(R.id.btnCustomerService).setOnClickListener(fragment.customerServiceListener)
            findViewById<View>(R.id.btnAdd).onClick {
                fragment.startActivity(SingleFragmentActivity.createIntent(fragment.context,
                        SingleFragmentActivity.FragmentOption("续单", AddOrderFragment::class.java,
                                arrayOf<Pair<String, Any?>>("id" to orderId))))
            }
            findViewById<View>(R.id.btnCancel).onClick { fragment.presenter.confirmCancel(orderId) }

            val worker = item.infoCaregiver
            // With no assigned caregiver there is no one to rate, so the comment button is hidden
            // here and its listener cleared, whatever bindButtons decided.
            if (worker.id == 0L) {
                findViewById<View>(R.id.btnComment).also {
                    it.hide()
                    it.setOnClickListener(null)
                }
            } else {
                findViewById<View>(R.id.btnComment).onClick {
                    fragment.startActivity(SingleFragmentActivity.createIntent(fragment.context,
                            SingleFragmentActivity.FragmentOption("评价服务", CommentFragment::class.java,
                                    arrayOf<Pair<String, Any?>>(
                                            "yuesaoId" to worker.id, "orderId" to orderId,
                                            "name" to worker.name, "image" to worker.icon,
                                            "service" to item.infoProduct.name
                                    ))))
                }
            }

            val action = findViewById<Button>(R.id.btnAction)
            action.onClick {
                // The action is chosen by the button's current label, which bindButtons or
                // bindExtFees set. A label outside these cases makes the click do nothing.
                when (action.text) {
                    "马上付款", "支付尾款" -> {
                        openPay(orderId)
                    }
                    "支付节日费用" -> {
                        // The festival-fee label is set only in bindExtFees after its null check,
                        // which is why chargeExtra is asserted non-null here. Only fees not in
                        // status 3 are sent for payment, each as its title and total.
                        val extPays = item.chargeExtra!!.data.filter {
                            it.status != 3
                        }.map {
                            ExtFreePayFragment.Req.Item(it.title, it.totalMoney)
                        }
                        ActivityResultManager.startActivityForResult(fragment.activity,
                                SingleFragmentActivity.createIntent(fragment.context,
                                        SingleFragmentActivity.FragmentOption("确认支付", ExtFreePayFragment::class.java,
                                                arrayOf<Pair<String, Any?>>("item" to ExtFreePayFragment.Req(orderId, extPays)))),
                                object : ActivityResultManager.SimpleResultListener() {
                                    override fun onResultOk(data: Intent?) {
                                        fragment.refresh()
                                    }
                                })
                    }
                }
            }

            findViewById<View>(R.id.btnPay).onClick {
                openPay(orderId)
            }

        }

    }


    // 催乳
    class OrderCuiRuDelegate(val fragment: OrderListFragment): BaseItemDelegate<OrderListResponse.OrderListItem>(R.layout.order_cuiru_item_layout) {
        /**
         * Draws lactation orders (serviceType 2) with the lactation layout. It has no caregiver,
         * countdown or extra-fee parts.
         */
        override fun accepts(item: Any): Boolean {
            return (item is OrderListResponse.OrderListItem && item.infoOrder.serviceType == 2)
        }

        override fun bindItem(item: OrderListResponse.OrderListItem) {
            setText(R.id.tvService, item.infoProduct.name)
            // Level 1 gets one label; every other level value, including 0, gets the expert label.
            setText(R.id.tvLevel, if (item.infoOrder.level == 1) "高级" else "专家级")
            setText(R.id.tvTime, DateTime(item.infoOrder.serviceDate).toString(timeFormatter))

            setText(R.id.tvPay, "￥${item.infoOrder.totalMoney.format()}")
            // Unlike the other delegates there is no pay button or countdown here, so only cancel
            // and action are toggled.
            val createdHide = {
                findViewById<View>(R.id.btnCancel).hide()
                findViewById<View>(R.id.btnAction).hide()
            }
            if (item.infoOrder.status == 8) {
                createdHide()
            } else {
                // Pay status 1 shows cancel and action, status 2 only action, and any other value
                // hides both. Status 8 above overrides all of these.
                when (item.infoOrder.payStatus) {
                    1 -> {
                        findViewById<View>(R.id.btnCancel).show()
                        findViewById<View>(R.id.btnAction).show()
                    }
                    2 -> {
                        findViewById<View>(R.id.btnCancel).hide()
                        findViewById<View>(R.id.btnAction).show()
                    }
                    else -> {
                        createdHide()
                    }
                }
            }
            OrderStatusText.bindStatus(findViewById<TextView>(R.id.tvStatus), item.infoOrder.status)
        }

        override fun bindItemObject(item: OrderListResponse.OrderListItem) {
            val orderId = item.infoOrder.id
            findViewById<View>(R.id.btnCustomerService).setOnClickListener(fragment.customerServiceListener)
            findViewById<View>(R.id.btnCancel).onClick { fragment.presenter.confirmCancel(orderId) }
            // The action always opens PayFragment, with "earnest" false in addition to the id, and
            // refreshes the list on an OK result. It does not look at the button's label.
            findViewById<View>(R.id.btnAction).onClick {
                ActivityResultManager.startActivityForResult(fragment.activity,
                        SingleFragmentActivity.createIntent(fragment.context,
                                SingleFragmentActivity.FragmentOption("确认支付", PayFragment::class.java,
                                        arrayOf<Pair<String, Any?>>("id" to orderId, "earnest" to false))),
                        object : ActivityResultManager.SimpleResultListener() {
                            override fun onResultOk(data: Intent?) {
                                fragment.refresh()
                            }
                        })
            }
        }

        companion object {
            /**
             * Joda formatters are immutable and thread-safe, so one instance is shared by every
             * row and by Formats.
             */
            val timeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm")!!
        }
    }

    // 育婴
    class OrderYuYingDelegate(val fragment: OrderListFragment): BaseItemDelegate<OrderListResponse.OrderListItem>(R.layout.order_item_layout) {
        /**
         * Draws childcare orders (serviceType 3). It reuses the confinement row layout but has no
         * extra-fee or follow-up handling.
         */
        override fun accepts(item: Any): Boolean {
            return (item is OrderListResponse.OrderListItem && item.infoOrder.serviceType == 3)
        }

        override fun initView() {
            // super.initView runs first so that the level-name view exists, and then its image is
            // swapped for the childcare one. bindWorker later sets only that image's level.
            super.initView()
            findViewById<ImageView>(R.id.ivLevelName).setImageResource(R.drawable.ic_level_yu_ying_name)
        }

        override fun bindItem(item: OrderListResponse.OrderListItem) {
            bindWorker(item.infoCaregiver)
            bindInfo(item)
            bindButtons(item)
        }

        /**
         * Same as the confinement delegate's openPay except that the payment screen is
         * PayYuYingFragment.
         */
        private fun openPay(orderId: Long) {
            ActivityResultManager.startActivityForResult(fragment.activity,
                    SingleFragmentActivity.createIntent(fragment.context,
                            SingleFragmentActivity.FragmentOption("确认支付", PayYuYingFragment::class.java,
                                    arrayOf<Pair<String, Any?>>("id" to orderId))),
                    object : ActivityResultManager.SimpleResultListener() {
                        override fun onResultOk(data: Intent?) {
                            fragment.refresh()
                        }
                    })
        }

        private fun bindWorker(result: OrderListResponse.CaregiverInfo) {
            if (result.id == 0L) {
                findViewById<SimpleDraweeView>(R.id.avatar).setImageUrl("")
                findViewById<View>(R.id.ivLevel).makeInvisible()
                findViewById<View>(R.id.ivLevelName).makeInvisible()
                setText(R.id.tvName, "待指派")
                getView<View>(R.id.ivAuth).makeInvisible()
            } else {
                findViewById<SimpleDraweeView>(R.id.avatar).setImageUrl(result.icon)
                findViewById<ImageView>(R.id.ivLevel).show().setImageLevel(result.level)
                findViewById<ImageView>(R.id.ivLevelName).show().setImageLevel(result.level)
                setText(R.id.tvName, result.name)
                getView<ImageView>(R.id.ivAuth).show().imageResource =
                        if (result.isCredit != 0) R.drawable.ic_auth
                        else R.drawable.ic_un_auth
            }
        }

        private fun bindButtons(result: OrderListResponse.OrderListItem) {
            val btnPay = findViewById<View>(R.id.btnPay)
            (btnPay.tag as? CountdownTimer)?.stop()

            val createdHide = {
                findViewById<View>(R.id.btnCancel).hide()
                findViewById<View>(R.id.btnAction).hide()
                btnPay.hide()
            }
            if (result.infoOrder.status == 8) {
                createdHide()
            } else {
                when (result.infoOrder.payStatus) {
                    1 -> {//已创建,待支付
                        // The timer is started and kept in the pay button's tag; the let block
                        // only shows the button.
                        CountdownTimer(result.infoOrder.createTime.time, btnPay).also {
                            it.start()
                            btnPay.tag = it
                        }.let {
                            btnPay.show()
                        }

                        findViewById<View>(R.id.btnCancel).show()
                        findViewById<View>(R.id.btnAction).hide()
                    }
                    2 -> {// 已定金未尾款
                        btnPay.hide()
                        findViewById<View>(R.id.btnCancel).hide()

                        setText(R.id.btnAction, "支付尾款").show()
                    }
                    else -> {
                        createdHide()
                    }
                }
            }

            // The comment button follows the same rule as in the confinement delegate. Nothing in
            // this delegate changes the follow-up button.
            if (result.infoOrder.status >= 1) {
                if (!OrderStatusText.isFinished(result.infoOrder.status)) {
                    findViewById<View>(R.id.btnComment).show()
                } else {
                    findViewById<View>(R.id.btnComment).hide()
                }
            } else {
                findViewById<View>(R.id.btnComment).hide()
            }

            OrderStatusText.bindStatus(findViewById<TextView>(R.id.tvStatus), result.infoOrder.status)
            // Shows the remaining balance. For example, a total of 1000 with 300 paid gives
            // format()'s rendering of 700.
            setText(R.id.tvPay, "￥${result.infoOrder.totalMoney.minus(result.infoOrder.payMoney).format()}元")
        }

        private fun bindInfo(result: OrderListResponse.OrderListItem) {
            setText(R.id.tvService, result.infoProduct.name)
            setText(R.id.tvTime, "预约时间：${DateTime(result.infoOrder.serviceDate).toString(ISODateTimeFormat.date())}")
            setText(R.id.tvPrice, "全额：￥${result.infoOrder.totalMoney.format()}元")
        }

        override fun bindItemObject(item: OrderListResponse.OrderListItem) {
            val orderId = item.infoOrder.id
            findViewById<View>(R.id.btnCustomerService).setOnClickListener(fragment.customerServiceListener)
            findViewById<View>(R.id.btnCancel).onClick { fragment.presenter.confirmCancel(orderId) }

            val worker = item.infoCaregiver
            // Only the listener is cleared for an unassigned caregiver; the button's visibility
            // stays as bindButtons set it.
            if (worker.id == 0L) {
                findViewById<View>(R.id.btnComment).setOnClickListener(null)
            } else {
                findViewById<View>(R.id.btnComment).onClick {
                    // The rating screen gets "role" 2 on top of the confinement delegate's
                    // arguments and is opened for a result, so a submitted comment refreshes the
                    // list.
                    ActivityResultManager.startActivityForResult(fragment.activity,
                            SingleFragmentActivity.createIntent(fragment.context,
                                    SingleFragmentActivity.FragmentOption("评价服务", CommentFragment::class.java,
                                            arrayOf<Pair<String, Any?>>(
                                                    "role" to 2, "yuesaoId" to worker.id, "orderId" to orderId,
                                                    "name" to worker.name, "image" to worker.icon,
                                                    "service" to item.infoProduct.name
                                            ))),
                            object : ActivityResultManager.SimpleResultListener() {
                                override fun onResultOk(data: Intent?) {
                                    fragment.refresh()
                                }
                            })
                }
            }

            val action = findViewById<Button>(R.id.btnAction)
            action.onClick {
                // Only the pay labels are handled. This delegate never sets the festival-fee
                // label, since it has no extra-fee step.
                when (action.text) {
                    "马上付款", "支付尾款" -> {
                        openPay(orderId)
                    }
                }
            }

            findViewById<View>(R.id.btnPay).onClick {
                openPay(orderId)
            }

        }
    }

    /** Formats the order screens share. */
    object Formats {
        /** The date and time of a lactation service, as its list row shows them. */
        fun dateFormat() = OrderCuiRuDelegate.timeFormatter
    }
}
