/*
 * Asks the system to pick an image from external media storage, as a result request from a
 * fragment. resultOk is handed to startForResult, which decides when it runs with the returned
 * Intent.
 */
package com.garravio.util;

import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.garravio.ui.ActivityResultExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ImagePicker {
    public static final void pickImage(Fragment fragment, Function1<? super Intent, Unit> resultOk) {
        Intrinsics.checkParameterIsNotNull(fragment, "$receiver");
        Intrinsics.checkParameterIsNotNull(resultOk, "resultOk");
        ActivityResultExtKt.startForResult(fragment, new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), resultOk);
    }
}
