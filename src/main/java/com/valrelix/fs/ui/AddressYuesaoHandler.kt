/*
 * On a successful address list fetch, stores the response's areainfo list in Prefs under
 * "AddressYuesaoResponse".
 */
package com.valrelix.fs.ui

import com.garravio.util.Prefs
import rx.functions.Action1
import unnamed.AddressYuesaoResponse

object AddressYuesaoHandler : Action1<AddressYuesaoResponse> {
    override fun call(t: AddressYuesaoResponse) {
        Prefs.putList("AddressYuesaoResponse", t.areainfo)
    }
}
