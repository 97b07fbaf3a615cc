package com.valrelix.fs.ui.yuesao;

import com.garravio.base.ui.base.AppSingleton;

import java.util.List;

import unnamed.ArticleCategoryListResponse;

/**
 * View contract for a list of categories plus a separate empty state.
 */
public interface YueSaoListView extends AppSingleton.ValueProvider {
    /**
     * The categories the presenter loaded.
     */
    void onListLoaded(List<ArticleCategoryListResponse.Category> categories);

    /**
     * When the presenter could not load the categories: the ones kept from the last time.
     */
    void loadFromCache();
}
