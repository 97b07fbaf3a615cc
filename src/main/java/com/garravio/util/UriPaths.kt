package com.garravio.util

import android.net.Uri
import android.provider.MediaStore

/**
 * The file of a picked image: the path of a file Uri, or the MediaStore data column of a content
 * Uri (the path itself when the column cannot be read).
 */
fun Uri.toPath(): String {
    if ("file" != scheme) {
        AppHolder.getContext().contentResolver
                .query(this, arrayOf(MediaStore.Images.Media.DATA), null, null, null)
                ?.use { if (it.moveToFirst() && !it.isNull(0)) return it.getString(0) }
    }
    return path ?: toString()
}
