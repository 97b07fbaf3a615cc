package com.valrelix.fs.host;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The JVM that hosts the app has no native library folder for SoLoader to read, so its start-up
 * runs in SoLoader's own test mode (robolectric.properties registers this shadow).
 */
@Implements(SoLoader.class)
public class ShadowSoLoader {
    @Implementation
    protected static void init(Context context, int flags) {
        // Every init, whatever its flags, goes to test mode, so no native folder is read.
        SoLoader.setInTestMode();
    }
}
