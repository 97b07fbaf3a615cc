package com.valrelix.fs.ui.yuesao;

import com.garravio.base.ui.base.AppSingleton;

import java.util.List;

import unnamed.WageListResponse;

/**
 * View of the wage list of a child-care order: the unpaid wage rows, and the paid ones.
 */
public interface YueSaoPagedListView extends AppSingleton.ValueProvider {
    void showPaidItems(List<WageListResponse.WageItem> list);

    void showUnpaidItems(List<WageListResponse.WageItem> list);
}
