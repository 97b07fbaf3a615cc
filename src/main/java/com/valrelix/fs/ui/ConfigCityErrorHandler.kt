package com.valrelix.fs.ui

import unnamed.Action

/**
 * Failures are swallowed, leaving the cached city untouched.
 */
object ConfigCityErrorHandler : Action<Throwable> {
    override fun call(t: Throwable?) {

    }
}
