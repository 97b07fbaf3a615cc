package com.valrelix.fs.ui

import unnamed.Action

/**
 * Drops every error on purpose, so a failed coupon request stays silent.
 */
object IgnoreErrorAction : Action<Throwable> {
    override fun call(t: Throwable?) {

    }
}
