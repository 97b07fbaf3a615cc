// Stand-in for Anko 0.10 (org.jetbrains.anko, commons) written for this project: only the members the
// project's code calls.
@file:JvmName("ContextUtilsKt")
@file:Suppress("DEPRECATION", "UNCHECKED_CAST")

package org.jetbrains.anko

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Parcelable
import android.preference.PreferenceManager
import java.io.Serializable

/** The context itself; lets Activities and other Contexts be named the same way as Fragments. */
val Context.ctx: Context
    get() = this

/** The app-wide default preferences of this context. */
val Context.defaultSharedPreferences: SharedPreferences
    get() = PreferenceManager.getDefaultSharedPreferences(this)

/**
 * Builds a Bundle from key/value pairs, choosing the put method by the value's runtime type.
 * A null value is stored as a null entry. Throws IllegalArgumentException for a type a Bundle
 * cannot hold.
 */
fun bundleOf(vararg params: Pair<String, Any?>): Bundle {
    val bundle = Bundle()
    for ((key, value) in params) {
        // A value of a type a Bundle cannot hold throws IllegalArgumentException in this stub;
        // Anko throws its own AnkoException instead.
        when (value) {
            null -> bundle.putSerializable(key, null)
            is Boolean -> bundle.putBoolean(key, value)
            is Byte -> bundle.putByte(key, value)
            is Char -> bundle.putChar(key, value)
            is Short -> bundle.putShort(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Float -> bundle.putFloat(key, value)
            is Double -> bundle.putDouble(key, value)
            is String -> bundle.putString(key, value)
            is CharSequence -> bundle.putCharSequence(key, value)
            is Bundle -> bundle.putBundle(key, value)
            is Parcelable -> bundle.putParcelable(key, value)
            is IntArray -> bundle.putIntArray(key, value)
            is LongArray -> bundle.putLongArray(key, value)
            is Array<*> -> when {
                value.isArrayOf<String>() -> bundle.putStringArray(key, value as Array<String>)
                value.isArrayOf<CharSequence>() -> bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                value.isArrayOf<Parcelable>() -> bundle.putParcelableArray(key, value as Array<Parcelable>)
                else -> bundle.putSerializable(key, value)
            }
            is Serializable -> bundle.putSerializable(key, value)
            else -> throw IllegalArgumentException("Bundle cannot hold the value of \"$key\" (${value.javaClass.name})")
        }
    }
    return bundle
}
