/*
 * Asks the server to start payment of the order in the "item" Req and hands the returned charge to
 * the view.
 */
package com.valrelix.fs.ui.order

import com.valrelix.fs.ui.yuesao.YueSaoTextView
import com.garravio.base.ui.base.BasePresenter
import unnamed.ApiService
import unnamed.bindSubscription
import unnamed.errorAction
import unnamed.loadingTransformer

class ExtFreePayPresenter : BasePresenter<YueSaoTextView>() {

    /**
     * On success, the response's charge goes to the view's startPayment. Errors go to errorAction,
     * and the subscription is tied to the view's provide().
     */
    fun requestPay(channel: String) {
        val req = arguments.getSerializable("item") as ExtFreePayFragment.Req
        ApiService.payOrderByMethod(req.id, channel)
                .compose(loadingTransformer(this))
                .subscribe({
                    mvpView.startPayment(it.charge)
                }, ::errorAction).bindSubscription(mvpView.provide())
    }
}
