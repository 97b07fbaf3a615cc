package com.valrelix.fs.ui.yuesao;

import com.garravio.base.ui.base.SimpleListPresenter;
import com.garravio.util.CommonExtensionsKt;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

import unnamed.ApiResponse;
import unnamed.ApiService;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ListResponse;
import rx.Observable;
import unnamed.YuYingListResponse;

/**
 * List presenter whose search filters are set through setters and sent on the next request. Null
 * filters are passed as they are; sortField starts at 1 and sortType at -1.
 */
public final class YuYingListPresenter extends SimpleListPresenter {
    private Date date;
    private Integer category;
    private Integer subType;
    private Integer region;
    private int sortField = 1;
    private int sortType = -1;
    private HashMap cache;

    @Override
    public void onDataLoaded(ApiResponse response) {
        this.showList((YuYingListResponse) response);
    }

    @Override
    public void onDataLoaded(ListResponse response) {
        this.showList((YuYingListResponse) response);
    }

    @Override
    public Observable<YuYingListResponse> createObservable() {
        // getPage() and sortField are separate values, and both are sent with each request.
        return ApiService.INSTANCE.searchYuesaoListByDate(this.getPage(), this.date, Integer.valueOf(this.sortField), Integer.valueOf(this.sortType), this.subType, this.category, this.region).cast(YuYingListResponse.class);
    }

    @Override
    public void onMoreDataLoaded(ListResponse listResponse) {
        this.showResult((YuYingListResponse) listResponse);
    }

    /**
     * Appends the next page to the list.
     */
    public void showResult(YuYingListResponse res) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        super.onMoreDataLoaded((ListResponse) res);
        ((YuYingListFragment) this.getMvpView()).appendPage(res.getData());
    }

    /**
     * On first load, an empty or null result shows the empty view (showLoading). Otherwise the list
     * is shown again (hideLoading), scrolls to the top and shows the items.
     */
    protected void showList(YuYingListResponse res) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        super.onDataLoaded((ListResponse) res);
        if (CommonExtensionsKt.isNullOrEmpty((Collection) res.getData())) {
            ((YuYingListFragment) this.getMvpView()).showLoading();
        } else {
            ((YuYingListFragment) this.getMvpView()).hideLoading();
            ((YuYingListFragment) this.getMvpView()).getRecyclerView().scrollToPosition(0);
            ((YuYingListFragment) this.getMvpView()).setPage(res.getData());
        }

    }

    public final void setSortField(int sortField) {
        this.sortField = sortField;
    }

    public final int getSortField() {
        return this.sortField;
    }

    public final void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public final int getSortType() {
        return this.sortType;
    }

    /**
     * Loads the list again from its first page, for a new sort or filter.
     */
    public final void reload() {
        load();
    }

    public final void setSubType(Integer subType) {
        this.subType = subType;
    }

    public final void setCategory(Integer category) {
        this.category = category;
    }

    public final void setRegion(Integer region) {
        this.region = region;
    }

    public final void setDate(Date date) {
        this.date = date;
    }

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
