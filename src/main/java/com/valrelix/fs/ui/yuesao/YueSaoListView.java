package com.valrelix.fs.ui.yuesao;

import com.garravio.base.ui.base.AppSingleton;

import java.util.List;

import unnamed.ArticleCategoryListResponse;

/**
 * View contract for a list of categories plus a separate empty state.
 */
public interface YueSaoListView extends AppSingleton.ValueProvider {
    void showCategories(List<ArticleCategoryListResponse.Category> categories);

    void showEmpty();
}
