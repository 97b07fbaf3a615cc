package com.garravio.util;

import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.garravio.ui.ActivityResultExtKt;

import unnamed.aja;
import unnamed.akf;
import unnamed.aks;

public final class ImagePicker {
    public static final void pickImage(Fragment fragment, akf<? super Intent, aja> resultOk) {
        aks.b(fragment, "$receiver");
        aks.b(resultOk, "resultOk");
        // Opens the gallery picker; resultOk gets the result intent.
        ActivityResultExtKt.startForResult(fragment, new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), resultOk);
    }
}
