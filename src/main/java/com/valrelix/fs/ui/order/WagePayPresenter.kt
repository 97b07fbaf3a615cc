package com.valrelix.fs.ui.order

import com.valrelix.fs.ui.yuesao.StringCallback
import com.garravio.base.ui.base.BasePresenter
import unnamed.ApiService
import unnamed.bindSubscription
import unnamed.errorAction
import unnamed.loadingTransformer

/**
 * Requests a payment charge for the wage period and returns it to the view through
 * StringCallback.onResult.
 */
class WagePayPresenter : BasePresenter<StringCallback>() {

    fun pay(channel: String) {
        // Reads the same "item" argument as the fragment and throws if it is absent.
        val item: WagePayFragment.Req =  arguments.getSerializable("item") as WagePayFragment.Req
        ApiService.payOrderByChannelAndId(item.endTime, item.startTime, channel)
                .compose(loadingTransformer(this))
                .subscribe({
                    mvpView.onResult(it.charge)
                },
                        ::errorAction).let {
            // Binding ties the request to the view's lifecycle, so the callback to mvpView does
            // not run after the view is gone.
            bindSubscription(it, this@WagePayPresenter.mvpView.provide())
        }
    }
}
