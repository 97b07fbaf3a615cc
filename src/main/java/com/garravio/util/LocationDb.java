/*
 * Finds the bundled location database at the app's database path location.db, reports whether it
 * exists, and starts a copy of it from the raw resources. The copy runs on a newly started thread
 * through DatabaseCopier, which calls onComplete on that thread only when a copy was made. The
 * single instance is created in the static block.
 */
package com.garravio.util;

import android.content.Context;

import java.io.File;

import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LocationDb {

    public static LocationDb instance = null;

    static {
        new LocationDb();
    }

    private LocationDb() {
        instance = this;
    }

    // Copies the bundled location database on a background thread
    public final void copyLocationDb(Context context, Function0<Unit> onComplete) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        ThreadsKt.thread(true, false, null, null, -1, new DatabaseCopier(context, onComplete));
    }

    public final boolean hasLocationDb(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return getLocationDbFile(context).isFile();
    }

    public final File getLocationDbFile(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        File databasePath = context.getDatabasePath("location.db");
        Intrinsics.checkExpressionValueIsNotNull(databasePath, "context.getDatabasePath(\"location.db\")");
        return databasePath;
    }

    public static void copyLocationDb$default(LocationDb locationDb, Context context, Function0 onComplete, int i, Object obj) {
        // Bit 2 of the mask marks onComplete as left out, so it becomes null and no callback runs.
        if ((i & 2) != 0) {
            onComplete = null;
        }
        locationDb.copyLocationDb(context, onComplete);
    }
}
