package com.garravio.util;

import android.content.Context;

import java.io.File;

import unnamed.aja;
import unnamed.ajz;
import unnamed.ake;
import unnamed.aks;

/**
 * Singleton set by its own constructor when the class loads.
 */
public final class LocationDb {

    public static LocationDb INSTANCE = null;

    static {
        new LocationDb();
    }

    private LocationDb() {
        INSTANCE = this;
    }

    // Copies the bundled location database on a background thread
    public final void copyLocationDb(Context context, ake<aja> onComplete) {
        aks.b(context, "context");
        ajz.a(false, false, null, null, 0, (ake) new DatabaseCopier(context, onComplete), 31, null);
    }

    public final boolean hasLocationDb(Context context) {
        aks.b(context, "context");
        return getLocationDbFile(context).isFile();
    }

    public final File getLocationDbFile(Context context) {
        aks.b(context, "context");
        File databasePath = context.getDatabasePath("location.db");
        aks.a((Object) databasePath, "context.getDatabasePath(\"location.db\")");
        return databasePath;
    }

    /**
     * Bit 2 of the mask marks onComplete as omitted, leaving it null.
     */
    public static void copyLocationDb$default(LocationDb locationDb, Context context, ake onComplete, int i, Object obj) {
        if ((i & 2) != 0) {
            onComplete = (ake) null;
        }
        locationDb.copyLocationDb(context, onComplete);
    }
}
