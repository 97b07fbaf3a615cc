package unnamed;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Starts the image pipeline that the app's SimpleDraweeViews load through.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static void init(Context context, ImageConfig config) {
        // Call once, before any SimpleDraweeView is made; views made earlier fail.
        Fresco.initialize(context, config.pipelineConfig);
    }
}
