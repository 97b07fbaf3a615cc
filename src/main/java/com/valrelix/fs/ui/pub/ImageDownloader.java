package com.valrelix.fs.ui.pub;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

import rx.functions.Func1;

/**
 * Turns the captured image link into a bitmap; used as the map step of the share download.
 */
final class ImageDownloader implements Func1 {
    final String image;

    ImageDownloader(String image) {
        this.image = image;
    }

    // Decodes the image at the captured URL; the emitted value itself is not used.
    public final Bitmap downloadBitmap(String value) {
        try {
            // Blocking network read; only run it off the main thread, as the share fragment's
            // observable does.
            try (InputStream in = (new URL(this.image)).openConnection().getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public Object call(Object value) {
        return this.downloadBitmap((String) value);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
