package com.valrelix.fs.ui.yuesao;

import com.garravio.base.ui.base.AppSingleton;

import java.util.List;

import unnamed.ArticleCategoryListResponse;

/**
 * View contract for a list of categories plus a separate empty state.
 */
public interface YueSaoListView extends AppSingleton.ValueProvider {
    void onListLoaded(List<ArticleCategoryListResponse.Category> categories);

    void loadFromCache();

    /*
     * The names the presenter gives these calls: the categories it loaded, or, when it could not
     * load them, the categories kept from the last time.
     */

    default void showItems(List<ArticleCategoryListResponse.Category> categories) {
        onListLoaded(categories);
    }

    default void showEmpty() {
        loadFromCache();
    }
}
