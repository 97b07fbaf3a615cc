package com.valrelix.fs.ui

import unnamed.Action

/**
 * Failures are swallowed, leaving the previous stored list in place.
 */
object ConfigProductErrorHandler : Action<Throwable> {
    override fun call(t: Throwable?) {

    }
}
