package com.garravio.ui

import android.content.Intent
import android.support.v4.app.Fragment

/**
 * The Kotlin form of ActivityResultExtKt.startForResult: starts the intent from the fragment's
 * activity and runs resultOk with the data of an OK result.
 */
fun Fragment.startForResult(intent: Intent, resultOk: (Intent) -> Unit) =
        ActivityResultExtKt.startForResult(this, intent, resultOk)
