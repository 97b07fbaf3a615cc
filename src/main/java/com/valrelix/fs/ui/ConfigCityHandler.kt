/*
 * Stores the current city from a province list response. Only the first entry of a non-empty data
 * list is used: two codes are parsed with toInt and saved with the city name to Prefs, where
 * IndexActivity reads the name. A null argument makes the cast throw, and a non-numeric code
 * throws NumberFormatException.
 */
package com.valrelix.fs.ui

import com.garravio.util.CommonExtensionsKt
import com.garravio.util.Prefs
import rx.functions.Action1
import unnamed.AppConstants
import unnamed.ProvinceListResponse

object ConfigCityHandler : Action1<ProvinceListResponse> {
    override fun call(t: ProvinceListResponse?) {
        val response = t as ProvinceListResponse
        if (!CommonExtensionsKt.isNullOrEmpty(response.data)) {
            Prefs.putInt(AppConstants.cityCodeKey, response.data!!.first().province.code.toInt())
            Prefs.putInt(AppConstants.provinceCodeKey, response.data!!.first().code.toInt())
            Prefs.putString(AppConstants.cityNameKey, response.data!!.first().city)
        }
    }
}
