/*
 * Uploads one image File and returns the string result, turning a null upload result into a
 * RuntimeException.
 */
package com.valrelix.fs.ui.order;

import java.io.File;
import java.util.HashMap;

import unnamed.FileUploader;
import rx.functions.Func1;

final class ImageUploader<T, R> implements Func1<T, R> {
    public static final ImageUploader INSTANCE = new ImageUploader<>();

    public final String uploadFile(File it) {
        String uploadImage = FileUploader.INSTANCE.uploadImage("", it, new HashMap(), 1000, 1000);
        if (uploadImage != null) {
            return uploadImage;
        }
        // An exception thrown inside map ends the upload stream with an error, so the evaluation
        // is not submitted.
        throw new RuntimeException("上传失败");
    }

    @Override
    public Object call(Object obj) {
        return uploadFile((File) obj);
    }
}
