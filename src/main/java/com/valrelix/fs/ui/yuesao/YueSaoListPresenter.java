/*
 * Holds the search state for a list screen (day, date, sort order, page number, service type,
 * level, district and age) and builds the search request from it in createObservable. The screen
 * sets fields through the accessors and then calls reload. A first-load response goes to
 * onListRefreshed, which replaces the list; a reload response goes to onListLoaded, which appends
 * it.
 */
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
import unnamed.YueSaoListResponse;

public final class YueSaoListPresenter extends SimpleListPresenter {
    private int day;
    private int sortOrder;
    private Date date;
    private int pageNo;
    private Integer serviceType;
    private Integer level;
    private Integer district;
    /**
     * The age filter; the list request does not take it.
     */
    private Integer age;
    private HashMap cache;

    public YueSaoListPresenter() {
        // The defaults are sort order -1 and page number 1 until the screen sets other values.
        this.sortOrder = -1;
        this.pageNo = 1;
    }

    public final int getDay() {
        return this.day;
    }

    public final void setDay(int day) {
        this.day = day;
    }

    public final int getSortOrder() {
        return this.sortOrder;
    }

    public final void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start overwrites day from the "day" argument, default 26, so a setDay call made
        // before onStart is lost.
        this.day = getArguments().getInt("day", 26);
    }

    public final void setServiceType(Integer serviceType) {
        this.serviceType = serviceType;
    }

    public final void setLevel(Integer level) {
        this.level = level;
    }

    public final void setDistrict(Integer district) {
        this.district = district;
    }

    public final void setDate(Date date) {
        this.date = date;
    }

    /*
     * The filter as the list screen reads and sets it: date, service days (serviceType), level
     * (firstCode), age (secondCode) and area (district).
     */

    public final Date getDate() {
        return this.date;
    }

    public final Integer getServiceType() {
        return this.serviceType;
    }

    public final Integer getFirstCode() {
        return this.level;
    }

    /**
     * Writes the same field as setLevel, so the level filter can be set through either name.
     */
    public final void setFirstCode(Integer level) {
        this.level = level;
    }

    public final Integer getSecondCode() {
        return this.age;
    }

    public final void setSecondCode(Integer age) {
        this.age = age;
    }

    public final Integer getDistrict() {
        return this.district;
    }

    public final void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public final int getPageNo() {
        return this.pageNo;
    }

    /**
     * Loads the list again from its first page, for a new sort or filter.
     */
    public final void reload() {
        load();
    }

    @Override
    public void onDataLoaded(ApiResponse res) {
        // Both onDataLoaded overloads cast to YueSaoListResponse and throw ClassCastException for
        // any other response type.
        onListRefreshed((YueSaoListResponse) res);
    }

    @Override
    public void onReloaded(ListResponse res) {
        onListLoaded((YueSaoListResponse) res);
    }

    @Override
    public void onDataLoaded(ListResponse listResponse) {
        onListRefreshed((YueSaoListResponse) listResponse);
    }

    @Override
    public Observable<YueSaoListResponse> createObservable() {
        // Passes the base class's getPage() and this class's pageNo as separate arguments; this
        // class does not advance pageNo itself. Null filters are passed through unchanged, and
        // cast turns any emission of another type into an error.
        return ApiService.INSTANCE.searchYuesaoListByDate(getPage(), this.day, this.date, Integer.valueOf(this.pageNo), Integer.valueOf(this.sortOrder), this.level, this.serviceType, this.district).cast(YueSaoListResponse.class);
    }

    protected void onListRefreshed(YueSaoListResponse res) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        super.onDataLoaded((ListResponse) res);
        // A null or empty list calls showLoading, which shows the empty view over the list, and
        // stops early, leaving the previous items in the hidden list.
        if (CommonExtensionsKt.isNullOrEmpty((Collection) res.getList())) {
            ((YueSaoListFragment) getMvpView()).showLoading();
            return;
        }
        ((YueSaoListFragment) getMvpView()).hideLoading();
        ((YueSaoListFragment) getMvpView()).getRecyclerView().scrollToPosition(0);
        ((YueSaoListFragment) getMvpView()).setPage(res.getList());
    }

    public void onListLoaded(YueSaoListResponse res) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        super.onReloaded((ListResponse) res);
        ((YueSaoListFragment) getMvpView()).appendPage(res.getList());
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
        clearViewCache();
    }
}
