package com.garravio.util;

import android.content.Context;

import unnamed.bb;
import unnamed.bc;
import unnamed.bp;
import unnamed.fy;

public class GlideConfiguration implements fy {
    @Override
    public void a(Context context, bc builder) {
        // Requests 32-bit ARGB bitmaps from the image loader rather than a lower-memory format.
        builder.a(bp.PREFER_ARGB_8888);
    }

    @Override
    public void a(Context context, bb glide) {
    }
}
