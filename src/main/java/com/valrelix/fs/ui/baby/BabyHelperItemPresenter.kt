/*
 * Loads the data for BabyHelperItemFragment by running the schedule-info and article-list requests
 * together and flattening both results into the fragment's single list. onReady attaches this
 * presenter to its view, and load just calls loadData, so every reload repeats both requests.
 */
package com.valrelix.fs.ui.baby

import com.valrelix.fs.R
import com.garravio.base.ui.base.BaseListPresenter
import unnamed.ApiResponse
import unnamed.ApiService
import unnamed.AppConstants
import unnamed.ArticleListResponse
import unnamed.BabyInfoResponse
import rx.Observable
import unnamed.PageInfo
import rx.functions.Action1
import unnamed.bindSubscription
import unnamed.errorAction
import unnamed.loadingTransformer
import java.util.Date

class BabyHelperItemPresenter : BaseListPresenter<BabyInfoResponse, BabyHelperItemFragment>() {
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onReady() {
        super.onReady()
        mvpView.attachPresenter()
    }

    override fun load() = loadData()

    override fun loadData() {
        // Zip emits only after both requests succeed. The schedule date must be stored in the
        // arguments as a Date, or the cast fails, and a missing day count is read as 0.
        Observable.zip(ApiService.fetchScheduleInfo(arguments.get(AppConstants.instance.scheduleDateKey) as Date,
                arguments.getInt(AppConstants.instance.dayCountKey)), ApiService.fetchArticleList(PageInfo(1, 3), 12),
                { baby: BabyInfoResponse, articles: ArticleListResponse -> arrayOf<ApiResponse>(baby, articles) })
                .compose(loadingTransformer<Array<ApiResponse>>(this)).subscribe(
                        object : Action1<Array<ApiResponse>> {
                            override fun call(t: Array<ApiResponse>) {
                                val response0 = t[0] as BabyInfoResponse
                                val response1 = t[1] as ArticleListResponse
                                val fragment = mvpView
                                // Clearing first makes a reload replace the rows instead of
                                // appending to them.
                                fragment.list.clear()
                                // The order of these additions is the row order on screen: header,
                                // tips, first title, nutrition items, second title, articles. The
                                // header's share text reads tipsLists[0].
                                fragment.list.addAll(listOf(response0))
                                fragment.list.addAll(response0.tipsLists)
                                fragment.list.addAll(listOf(getString(R.string.baby_item_title_1)))
                                fragment.list.addAll(response0.nutritionsLists)
                                fragment.list.addAll(listOf(getString(R.string.baby_item_title_2)))
                                fragment.list.addAll(response1.data)
                                fragment.onDataChanged()
                                fragment.onRefreshComplete()
                            }
                        }, ::errorAction)
                .bindSubscription(mvpView.provide())

    }

}
