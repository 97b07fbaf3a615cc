package com.garravio.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.io.ByteStreamsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Background task that copies the raw location resource into the app database path once.
 */
final class DatabaseCopier extends Lambda implements Function0 {
    final Context $context;
    final Function0 $onComplete;

    DatabaseCopier(Context context, Function0 onComplete) {
        super(0);
        this.$context = context;
        this.$onComplete = onComplete;
    }

    @Override
    public Object invoke() {
        copy();
        return Unit.INSTANCE;
    }

    public final void copy() {
        try {
            File locationDbFile = LocationDb.instance.getLocationDbFile(this.$context);
            // Skips everything when the file exists, so an existing database is never overwritten
            // and onComplete is not called.
            if (!locationDbFile.isFile()) {
                // Removes a non-regular entry such as a directory at the path before creating the
                // file.
                locationDbFile.delete();
                // Each copy is written to its own file beside the database and takes the database's
                // name only once whole, so a copy cut short is not taken for the database and is
                // made again on a later call.
                File partFile = File.createTempFile("location", ".part", locationDbFile.getParentFile());
                try (FileOutputStream fileOutputStream = new FileOutputStream(partFile);
                     InputStream openRawResource = this.$context.getResources().openRawResource(AppRes.RawRes.location)) {
                    ByteStreamsKt.copyTo(openRawResource, fileOutputStream, 8 * 1024);
                }
                if (!partFile.renameTo(locationDbFile)) {
                    throw new IOException("cannot rename " + partFile + " to " + locationDbFile);
                }
                // Runs on the copying thread, not the main thread.
                if (this.$onComplete != null) {
                    this.$onComplete.invoke();
                }
            }
        } catch (IOException e) {
            // Passes the IOException on unchecked, because the callback interface cannot declare
            // it.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
