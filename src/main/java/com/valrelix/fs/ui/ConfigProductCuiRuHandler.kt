package com.valrelix.fs.ui

import com.garravio.util.Prefs
import unnamed.Action
import unnamed.ConfigProductCuiruResponse

object ConfigProductCuiRuHandler : Action<ConfigProductCuiruResponse> {
    override fun call(t: ConfigProductCuiruResponse) {
        // The key is kept apart from ConfigProductResponse so the two product lists do not
        // overwrite each other.
        Prefs.putList("ConfigProductCuiRuResponse", t.products)
    }
}
