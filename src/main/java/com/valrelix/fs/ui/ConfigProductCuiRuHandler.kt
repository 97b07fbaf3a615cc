/*
 * Stores the products list of a promotion config response in Prefs under
 * "ConfigProductCuiRuResponse".
 */
package com.valrelix.fs.ui

import com.garravio.util.Prefs
import rx.functions.Action1
import unnamed.ConfigProductCuiruResponse

object ConfigProductCuiRuHandler : Action1<ConfigProductCuiruResponse> {
    override fun call(t: ConfigProductCuiruResponse) {
        Prefs.putList("ConfigProductCuiRuResponse", t.products)
    }
}
