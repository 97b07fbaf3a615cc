/*
 * Static Android helpers: clamping a value, blending colours, converting dp to pixels, reading the
 * action bar height, turning a file or content URI into a filesystem path, hiding the soft
 * keyboard, checking a phone number and encoding a bitmap as PNG. The methods keep no state and do
 * not call one another. Every method but getPathFromUri takes its Context or Activity as an
 * argument. getPathFromUri reads its context from AppHolder.getContext(), so that must be usable
 * before it is called.
 */
package com.garravio.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.inputmethod.InputMethodManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import unnamed.Logger;

public class AndroidUtils {

    /**
     * Note the argument order: max comes before min. The value is first raised to min, then
     * lowered to max, so clamp(5, 3, 0) gives 3 and clamp(-1, 3, 0) gives 0. If min exceeds max,
     * the result is always max.
     */
    public static float clamp(float val, float max, float min) {
        return Math.min(Math.max(val, min), max);
    }

    /**
     * v weights color0 and 1 - v weights color1, channel by channel, and the int cast truncates
     * each sum. At v = 0.25, reds of 200 and 100 give 50 + 75 = 125. Both inputs lose their alpha,
     * because Color.rgb returns an opaque colour.
     */
    public static int blendColors(int color0, int color1, float v) {
        float i = 1.0f - v;
        int r = (int) (Color.red(color0) * v + Color.red(color1) * i);
        int g = (int) (Color.green(color0) * v + Color.green(color1) * i);
        int b = (int) (Color.blue(color0) * v + Color.blue(color1) * i);
        return Color.rgb(r, g, b);
    }

    public static int getActionBarSize(Context context) {
        // The fallback is 50 dp in pixels, which is 100 px at density 2. It is kept only when the
        // theme does not resolve actionBarSize.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                50, context.getResources().getDisplayMetrics());
        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true))
            size = TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
        return size;
    }

    /**
     * This method converts dp unit to equivalent pixels, depending on device density.
     *
     * @param dp      A value in dp (density independent pixels) unit. Which we need to convert into pixels
     * @param context Context to get resources and device specific display metrics
     * @return An int value to represent px equivalent to dp depending on device density
     */
    public static int dpToPx(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel instead of truncating: 3 dp at
        // density 1.5 is 4.5, which becomes 5.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * The suppression covers the DocumentsContract calls. The SDK_INT >= 19 test guards them, and
     * && short-circuits, so they are skipped on older releases.
     */
    @SuppressLint("NewApi")
    public static String getPathFromUri(Uri uri) {
        Context context = AppHolder.getContext();
        // Left as initialised when the query returns a null cursor or no rows.
        String result = "";
        if ("file".equals(uri.getScheme())) {
            result = uri.getPath();
        } else {
            String[] proj = { MediaStore.Images.Media.DATA };
            Cursor cursor;
            // Only an image document of the media provider (id image:N) names a row of the image
            // table; other documents are looked up through the resolver like other content URIs.
            if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)
                    && DocumentsContract.getDocumentId(uri).startsWith("image:")) {
                String wholeId = DocumentsContract.getDocumentId(uri);

                // A document id such as image:42 splits into "image" and "42". The second part is
                // the _ID bound to the ? in the selection below.
                String id = wholeId.split(":")[1];

                String sel = MediaStore.Images.Media._ID + "=?";
                cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        proj, sel, new String[] { id }, null);
            } else {
                cursor = context.getContentResolver().query(uri, proj, null, null, null);
            }

            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        result = cursor.getString(cursor.getColumnIndex(proj[0]));
                    }
                } finally {
                    // Closing in finally releases the cursor even when reading the column throws.
                    cursor.close();
                }
            }
        }
        return result;
    }

    public static void hideKeyboard(Activity activity) {
        // With no focused view there is no window token to hide the keyboard from, so nothing is
        // done. Flag 0 sets no extra hide conditions.
        if (activity != null && activity.getCurrentFocus() != null)
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).
                    hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }

    public static boolean isValidPhoneNumber(String phone) {
        // Spaces are removed only for the length test; the first-character test reads the raw
        // string. "138 0013 8000" passes, but " 13800138000" fails because it starts with a space.
        // An empty string fails the length test before substring runs, and a null phone throws.
        return phone.replace(" ", "").length() == 11 && phone.substring(0, 1).equals("1");
    }

    public static byte[] toPngBytes(Bitmap bmp) {
        byte bytesResult[] = null;
        ByteArrayOutputStream stream = null;

        try {
            stream = new ByteArrayOutputStream();
            // PNG is lossless, so Bitmap.compress ignores the quality value 85.
            bmp.compress(Bitmap.CompressFormat.PNG, 85, stream);
            bytesResult = stream.toByteArray();
        } catch (Exception e) {
            // Any failure, including a null bmp, is logged here and leaves bytesResult null, which
            // is what the caller then receives.
            Logger.error(e, "");
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ex) {
                    // ignore
                }
            }
        }
        return bytesResult;
    }

}
