// Stand-in for Anko 0.10 (org.jetbrains.anko, sdk15) written for this project: only the property
// setters the project's code calls.
@file:JvmName("Sdk15PropertiesKt")

package org.jetbrains.anko

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

/** Write-only: an ImageView does not keep the id of the resource it shows. */
var ImageView.imageResource: Int
    get() = throw UnsupportedOperationException("imageResource cannot be read")
    set(value) = setImageResource(value)

/** Reads back only a plain colour background; any other background cannot be read as a colour. */
var View.backgroundColor: Int
    get() = (background as? ColorDrawable)?.color
            ?: throw UnsupportedOperationException("the background is not a plain colour")
    set(value) = setBackgroundColor(value)

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)
