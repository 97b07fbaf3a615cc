/*
 * Ignores errors from the price config fetch, so nothing is stored on failure.
 */
package com.valrelix.fs.ui

import rx.functions.Action1

object ConfigProductErrorHandler : Action1<Throwable> {
    override fun call(t: Throwable?) {

    }
}
