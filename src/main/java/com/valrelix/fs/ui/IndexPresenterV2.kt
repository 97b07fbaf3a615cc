/*
 * Builds the home feed list: it shows cached responses right away, then fetches fresh home info,
 * comments and articles together, caches them and renders again. onReady runs an optional
 * unpaid-order check and then load, which reads login and date state from ServerClock.
 * tryLoadCache and the network callback both feed renderData, which rebuilds mvpView.list from
 * scratch. The Prefs keys written in load must match the ones read in tryLoadCache.
 */
package com.valrelix.fs.ui

import com.valrelix.fs.R
import com.garravio.base.ui.base.NoRefreshListPresenter
import com.garravio.util.JsonUtils
import com.garravio.util.Prefs
import com.garravio.util.isNullOrEmpty
import org.joda.time.DateTime
import unnamed.ApiResponse
import unnamed.ApiService
import unnamed.ArticleListResponse
import rx.functions.Func3
import unnamed.CommentListResponse
import unnamed.Logger
import rx.Observable
import unnamed.PageInfo
import unnamed.ServerClock
import unnamed.YuesaoHomeResponse
import unnamed.bindSubscription
import unnamed.errorAction
import unnamed.loadingTransformer
import java.util.Date

class IndexPresenterV2 : NoRefreshListPresenter<ArticleListResponse, IndexFragmentV2>() {

  override fun onReady() {
    super.onReady()

    // The unpaid-order check runs only for logged-in users, and the dialog appears only when the
    // count is above zero.
    if (ServerClock.isLogin()) {
      ApiService.fetchOrderCheck()
          .subscribe({
            if (it.orderUnpay > 0) {
              mvpView.showUnhandledOrderDialog()
            }
          }, ::errorAction)
          .bindSubscription(mvpView.provide())
    }

    load()
  }

  fun loadByDate(date: Date) {
    val applyDate = {
      ServerClock.setDate(date)
      mvpView.onBabyInfoChanged()
    }
    // When logged in, the date is saved on the server first and applied locally only after that
    // call succeeds, so a failed call leaves the local date unchanged.
    if (ServerClock.isLogin()) {
      ApiService.addRecord(null, null, date, 0)
          .subscribe({
            applyDate()
          }, ::errorAction)
          .bindSubscription(mvpView.provide())
    } else {
      applyDate()
    }
  }

  /**
   * Any exception while reading, parsing or rendering the three cached strings returns false, and
   * load then adds the loading indicator.
   */
  private fun tryLoadCache(): Boolean {
    try {
      val home = JsonUtils.fromJson(Prefs.getString("YuesaoHomeResponse"), YuesaoHomeResponse::class.java)
      val comments = JsonUtils.fromJson(Prefs.getString("guangZhouCommentResponse"), CommentListResponse::class.java)
      val articles = JsonUtils.fromJson(Prefs.getString("IndexKnowResponse"), ArticleListResponse::class.java)
      renderData(home, comments, articles)
    } catch (e: Exception) {
      Logger.error(e, "")
      return false
    }
    return true
  }

  fun load() {
    var days = 250
    if (ServerClock.isLogin() && ServerClock.currentDate() != null && ServerClock.currentDate()!!.time != 0L) {
      val ld = DateTime(ServerClock.currentDate()).toDate().time
      val nd = DateTime.now().toDate().time
      val diffDays = (ld - nd) / 1000 / 60 / 60 / 24
      // days is 280 minus the days until currentDate. For example, a date 100 days ahead gives
      // 180. A past date, or one more than 280 days ahead, uses 30 and gives 250, the same as the
      // logged-out default.
      days = 280 - (if (diffDays.toInt() > 280 || diffDays.toInt() < 0) 30 else diffDays).toInt()
    }

    val hasCache = tryLoadCache()

    // zip emits only once all three requests succeed. An error in any of them goes to errorAction,
    // and nothing is cached.
    var observable = Observable.zip(
        ApiService.fetchYuesaoHomeInfo(days),
        ApiService.fetchGuangZhouList(PageInfo(1, 3)),
        ApiService.fetchArticles(PageInfo(1, 3)),
        Func3<YuesaoHomeResponse, CommentListResponse, ArticleListResponse, Array<ApiResponse>>
        { t1, t2, t3 ->
          arrayOf<ApiResponse>(t1, t2, t3)
        }
    )
    // cached content is already shown, so the loading indicator is only used without a cache
    if (!hasCache) {
      observable = observable.compose(loadingTransformer())
    }

    observable.subscribe({
      Prefs.putString("YuesaoHomeResponse", JsonUtils.toJson(it[0]))
      Prefs.putString("guangZhouCommentResponse", JsonUtils.toJson(it[1]))
      Prefs.putString("IndexKnowResponse", JsonUtils.toJson(it[2]))
      // These casts rely on the argument order given to zip above.
      val home = it[0] as YuesaoHomeResponse
      val comments = it[1] as CommentListResponse
      val articles = it[2] as ArticleListResponse
      renderData(home, comments, articles)
    }, ::errorAction).bindSubscription(mvpView.provide())
  }

  private fun renderData(home: YuesaoHomeResponse, comments: CommentListResponse, articles: ArticleListResponse) {
    // Clearing first stops the second render (cache, then network) from duplicating rows. The
    // resulting order is: home, optional header and comments, second header, articles, and a
    // trailing 1.
    mvpView.list.clear()
    mvpView.list.addAll(listOf(home))

    if (!comments.data.isNullOrEmpty()) {
      mvpView.list.addAll(listOf(getString(R.string.index_title_1)))
      mvpView.list.addAll(listOf(comments))
    }
    mvpView.list.addAll(listOf(getString(R.string.index_title_2)))
    mvpView.list.addAll(articles.data)
    mvpView.list.addAll(listOf(1))
    mvpView.onDataChanged()
    mvpView.bindBabyInfo(home.babyInfo)
    mvpView.onDataLoaded()
  }
}
