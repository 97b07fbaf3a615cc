/*
 * Creates one instance when the class loads, which the private constructor stores, and declares a
 * view that supplies a CompositeSubscription.
 */
package com.garravio.base.ui.base;

import rx.subscriptions.CompositeSubscription;

public final class AppSingleton {
    public static AppSingleton instance;

    private AppSingleton() {
        instance = (AppSingleton)this;
    }

    static {
        new AppSingleton();
    }

    public interface ValueProvider extends MVP.View {
        CompositeSubscription provide();
    }
}
