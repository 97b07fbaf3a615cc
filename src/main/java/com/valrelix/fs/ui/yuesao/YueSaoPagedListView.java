package com.valrelix.fs.ui.yuesao;

import com.garravio.base.ui.base.AppSingleton;

import java.util.List;

import unnamed.ProductListResponse;

/**
 * Paged view contract: showPage replaces the items and appendPage adds further ones.
 */
public interface YueSaoPagedListView extends AppSingleton.ValueProvider {
    void appendPage(List<ProductListResponse.Item> list);

    void showPage(List<ProductListResponse.Item> list);
}
