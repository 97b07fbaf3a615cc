package com.garravio.base.ui.base;

import rx.subscriptions.CompositeSubscription;

/**
 * Contracts of the model-view-presenter screens.
 */
public interface MVP {

    /**
     * The view a BasePresenter finds on its parent fragment or activity; the presenter binds its
     * subscriptions to the view's, which are released with the view.
     */
    interface View {
        /**
         * The subscriptions that are released with the view; presenters add theirs to this one.
         */
        CompositeSubscription provide();
    }
}
