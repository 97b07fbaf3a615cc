/*
 * Shrinks an image file into a JPEG. getImageSize reads only the bounds, calculateInSampleSize
 * picks a power-of-two scale-down factor from them, the file is decoded at that factor, and
 * saveBitmap writes it at quality 80. saveBitmap throws IOException when compressing, flushing or
 * closing fails.
 */
package com.garravio.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    /**
     * imageSize holds width then height, as getImageSize returns it. The factor doubles while both
     * halved sides, divided by it, still exceed their limits. For 4000x3000 with limits 1000x1000
     * the halves are 2000x1500, so 1 becomes 2; at 2 the width 1000 is not over 1000, so the
     * result is 2.
     */
    public static int calculateInSampleSize(int[] imageSize, int maxWidth, int maxHeight) {
        final int inWidth = imageSize[0];
        final int inHeight = imageSize[1];
        int inSampleSize = 1;

        if (inHeight > maxHeight || inWidth > maxWidth) {
            final int halfWidth = inWidth / 2;
            final int halfHeight = inHeight / 2;

            while ((halfHeight / inSampleSize) > maxHeight && (halfWidth / inSampleSize) > maxWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public static void compressImage(File sourceImageFile, int maxWidth, int maxHeight, File targetImageFile) throws Exception {
        final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inPreferQualityOverSpeed = true;
        decodeOptions.inSampleSize = BitmapUtils.calculateInSampleSize(BitmapUtils.getImageSize(sourceImageFile.getPath()), maxWidth, maxHeight);
        final Bitmap original = BitmapFactory.decodeFile(sourceImageFile.getPath(), decodeOptions);
        saveBitmap(original, targetImageFile);
        // The decoded bitmap is recycled only after saveBitmap returns without throwing.
        original.recycle();
    }

    public static int[] getImageSize(String filePath) {
        final int[] result = {0, 0};
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        result[0] = options.outWidth;
        result[1] = options.outHeight;
        return result;
    }

    public static void saveBitmap(Bitmap target, File dest) throws IOException {
        final FileOutputStream targetStream = new FileOutputStream(dest);
        boolean saved = target.compress(Bitmap.CompressFormat.JPEG, 80, targetStream);
        try {
            targetStream.flush();
        } catch (IOException e) {
            Log.e("", "", e);
            saved = false;
        }
        try {
            targetStream.close();
        } catch (IOException e) {
            Log.e("", "", e);
            saved = false;
        }
        // A failed write is the caller's failure, not a saved image.
        if (!saved) {
            throw new IOException("image not saved to " + dest);
        }
    }
}
