package com.garravio.base.ui.base;

import unnamed.EventBus;

public final class AppSingleton {
    public static AppSingleton instance;

    private AppSingleton() {
        instance = (AppSingleton)this;
    }

    static {
        new AppSingleton();
    }

    public interface ValueProvider {
        EventBus provide();
    }
}
