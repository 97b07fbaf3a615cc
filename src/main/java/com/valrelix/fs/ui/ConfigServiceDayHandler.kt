/*
 * Stores the serviceDay list from the settings response in Prefs under "ConfigServiceDayResponse".
 */
package com.valrelix.fs.ui

import com.garravio.util.Prefs
import rx.functions.Action1
import unnamed.ConfigServiceDayResponse

object ConfigServiceDayHandler : Action1<ConfigServiceDayResponse> {
    override fun call(t: ConfigServiceDayResponse) {
        Prefs.putList("ConfigServiceDayResponse", t.serviceDay)
    }
}
