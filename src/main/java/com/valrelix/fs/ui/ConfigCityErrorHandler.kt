/*
 * Ignores errors from the city config fetch, so previously stored city values stay as they were.
 */
package com.valrelix.fs.ui

import rx.functions.Action1

object ConfigCityErrorHandler : Action1<Throwable> {
    override fun call(t: Throwable?) {

    }
}
