/*
 * Turns one choice, whether to keep a disk cache, into the pipeline settings ImageLoader passes to
 * Fresco; builder collects the flag and build sizes the cache.
 */
package unnamed;

import android.content.Context;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

/**
 * Settings of the image pipeline that ImageLoader starts: whether fetched images are kept in a
 * disk cache.
 */
public final class ImageConfig {
    /**
     * Package-private so ImageLoader can read it without a getter.
     */
    final ImagePipelineConfig pipelineConfig;

    private ImageConfig(ImagePipelineConfig pipelineConfig) {
        this.pipelineConfig = pipelineConfig;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        /**
         * False unless setCache(true) is called, giving a zero-size disk cache.
         */
        private boolean cache;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setCache(boolean cache) {
            this.cache = cache;
            return this;
        }

        public ImageConfig build() {
            // Caching on: 40 MiB, with 10 MiB and 2 MiB on low and very low disk space; off: all
            // three 0.
            long size = cache ? 40L * 1024 * 1024 : 0;
            DiskCacheConfig diskCache = DiskCacheConfig.newBuilder(context)
                    .setBaseDirectoryPath(context.getCacheDir())
                    .setMaxCacheSize(size)
                    .setMaxCacheSizeOnLowDiskSpace(size / 4)
                    .setMaxCacheSizeOnVeryLowDiskSpace(size / 20)
                    .build();
            return new ImageConfig(ImagePipelineConfig.newBuilder(context)
                    .setMainDiskCacheConfig(diskCache)
                    .setDownsampleEnabled(true)
                    .build());
        }
    }
}
