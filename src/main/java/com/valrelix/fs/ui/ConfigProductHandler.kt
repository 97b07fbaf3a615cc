/*
 * Stores the products list of the price config response in Prefs under "ConfigProductResponse".
 */
package com.valrelix.fs.ui

import com.garravio.util.Prefs
import rx.functions.Action1
import unnamed.ConfigProductResponse

object ConfigProductHandler : Action1<ConfigProductResponse> {
    override fun call(t: ConfigProductResponse) {
        Prefs.putList("ConfigProductResponse", t.products)
    }
}
