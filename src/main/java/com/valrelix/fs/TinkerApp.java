package com.valrelix.fs;

import com.tencent.tinker.loader.app.TinkerApplication;

public final class TinkerApp extends TinkerApplication {
    public TinkerApp() {
        // Tinker loads com.valrelix.fs.App by this name, so renaming or moving that class breaks
        // startup.
        super(7, "com.valrelix.fs.App",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
