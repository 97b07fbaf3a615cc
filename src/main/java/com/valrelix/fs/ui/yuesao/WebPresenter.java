/*
 * Presenter for a page view that adds only teardown: after the base onDestroyView, it clears its
 * cache map if one exists.
 */
package com.valrelix.fs.ui.yuesao;

import com.valrelix.fs.ui.PageViewContract;
import com.garravio.base.ui.base.BasePresenter;

import java.util.HashMap;

public final class WebPresenter extends BasePresenter<PageViewContract> {

    private HashMap cache;

    @Override
    public void clearViewCache() {
        if (this.cache != null) {
            this.cache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }
}
