package com.valrelix.fs.ui

import com.garravio.util.Prefs
import unnamed.Action
import unnamed.ConfigServiceDayResponse

object ConfigServiceDayHandler : Action<ConfigServiceDayResponse> {
    override fun call(t: ConfigServiceDayResponse) {
        // Overwrites the stored service-day list under this fixed key on each success.
        Prefs.putList("ConfigServiceDayResponse", t.serviceDay)
    }
}
