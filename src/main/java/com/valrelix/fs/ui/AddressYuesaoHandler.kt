package com.valrelix.fs.ui

import com.garravio.util.Prefs
import unnamed.Action
import unnamed.AddressYuesaoResponse

object AddressYuesaoHandler : Action<AddressYuesaoResponse> {
    override fun call(t: AddressYuesaoResponse) {
        // Overwrites the stored area list under this fixed key on each success.
        Prefs.putList("AddressYuesaoResponse", t.areainfo)
    }
}
