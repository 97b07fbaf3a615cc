/*
 * Error callback that discards the throwable; IndexActivity uses it for the finished-coupon fetch.
 */
package com.valrelix.fs.ui

import rx.functions.Action1

object IgnoreErrorAction : Action1<Throwable> {
    override fun call(t: Throwable?) {

    }
}
