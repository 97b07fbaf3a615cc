/*
 * Shows a baby-progress page as a list of mixed row types and handles taps on those rows. The rows
 * come from BabyHelperItemPresenter, a child fragment with no view that is found or created lazily
 * through the fragment manager. Each row object is matched to one of five delegates by its runtime
 * type. Every time the header is bound, it posts a ShareEvent on RxBus carrying the computed
 * pregnancy day, its text, the first tip and the picture. Taps on article rows and on the two
 * title rows open web pages or a knowledge list.
 */
package com.valrelix.fs.ui.baby

import android.content.Context
import android.graphics.Color
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.View
import android.widget.ImageView
import com.valrelix.fs.R
import com.valrelix.fs.ui.WebActivity
import com.valrelix.fs.ui.video.VideoPlayerActivity
import com.valrelix.fs.ui.yuesao.KnowListFragment
import com.garravio.base.ui.base.BasePresenter
import com.garravio.base.ui.base.SingleTypePageListFragment
import com.garravio.base.ui.pub.SingleFragmentActivity
import com.garravio.util.GlideLoader
import org.jetbrains.anko.support.v4.ctx
import unnamed.AppConstants
import unnamed.ArticleListResponse
import unnamed.BabyInfoResponse
import unnamed.ItemDelegate
import unnamed.TextImageDelegate
import unnamed.Logger
import unnamed.RxBus
import unnamed.ShareEvent
import org.jetbrains.anko.sdk15.listeners.onClick
import org.jetbrains.anko.backgroundColor

class BabyHelperItemFragment : SingleTypePageListFragment<Any>() {
    /**
     * Only articles and the two section-title strings react to a tap here; tips, nutrition rows
     * and the header get nothing beyond the base behaviour.
     */
    override fun onItemChanged(position: Int, item: Any) {
        super.onItemChanged(position, item)
        if (item is ArticleListResponse.Article) {
            // The article id is first put into the articleShowPage pattern, and the resulting path
            // is then placed into the site's base address.
            startActivity(WebActivity.createIntent(context, item.title, "url" to String.format("http://m.app-site.example/%s", String.format(AppConstants.instance.articleShowPage, item.id))))
        }
        if (item is String) {
            // Title rows are plain strings, so they are told apart only by comparing their text
            // with the string resources; if two titles had equal text, only the first branch would
            // ever run.
            if (item == getString(R.string.baby_item_title_1)) {
                startActivity(WebActivity.createIntent(ctx, getString(R.string.baby_item_title_1), "url" to String.format("http://m.app-site.example/%s", AppConstants.instance.toolRecipeIndexPage)))
            } else if (item == getString(R.string.baby_item_title_2)) {
                // The second title opens the knowledge list with jumpType 1 and an empty screen
                // title.
                startActivity(SingleFragmentActivity.createIntent(context, SingleFragmentActivity.FragmentOption("", KnowListFragment::class.java, "jumpType" to 1)))
            }
        }


    }

    class TipItemDelegate : TextImageDelegate<Any>(R.layout.baby_item_tip_layout) {
        override fun isForViewType(item: Any): Boolean {
            return item is BabyInfoResponse.BabyTip
        }

        override fun onBind(item: Any) {
            val tip = item as BabyInfoResponse.BabyTip
            setText2(R.id.tvTitle, tip.title)
            setText2(R.id.tvContent, tip.des)
        }

    }

    class TitleItemDelegate : TextImageDelegate<Any>(R.layout.baby_item_title_layout) {
        override fun isForViewType(item: Any): Boolean {
            return item is String
        }

        override fun onBind(item: Any) {
            setText2(R.id.tvTitle, item as String)
        }

    }

    class LabelItemDelegate : TextImageDelegate<Any>(R.layout.baby_item_label_layout) {
        override fun onBind(item: Any) {
            val nutrition = item as BabyInfoResponse.BabyNutrition
            GlideLoader.loadImage(findView<ImageView>(R.id.ivPic), nutrition.pic)
            setText2(R.id.tvContent, Html.fromHtml(nutrition.content))
        }

        override fun isForViewType(item: Any): Boolean {
            return item is BabyInfoResponse.BabyNutrition
        }
    }

    /**
     * Takes its own context, which the click handler below uses to start the video player.
     */
    inner class HeaderItemDelegate(private val context: Context) : TextImageDelegate<Any>(R.layout.baby_item_header) {

        override fun onPostBind(item: Any) {
            super.onPostBind(item)
            val baby = item as BabyInfoResponse
            // The listener is set again on every post-bind, so a recycled header view plays the
            // video of the item it now shows.
            findView<View>(R.id.cardViewVideo).onClick {
                context.startActivity(VideoPlayerActivity.createIntent(context, baby.videoPlay))
            }

        }

        override fun isForViewType(item: Any): Boolean {
            return item is BabyInfoResponse
        }

        override fun onBind(item: Any) {
            val baby = item as BabyInfoResponse
            GlideLoader.loadImage(findView<ImageView>(R.id.ivBabyPic), baby.pic)
            setText2(R.id.tvExpectDay, "${baby.expectBabyDay}")
            setText2(R.id.tvHeightBaby, "${baby.heightBoy}mm")
            setText2(R.id.tvWeightBaby, "${baby.weightBoy}")
            // days of pregnancy so far, out of a 40-week term
            val pregnantDay = 40 * 7 - baby.expectBabyDay - 1
            // Weeks and day-of-week are joined with no separator, for example expectBabyDay 100
            // gives pregnantDay 179, 25 weeks and day 5, so the text is "255".
            val pregnantText = "${pregnantDay / 7}${pregnantDay % 7 + 1}"
            var tipText = ""
            try {
                // This throws if tipsLists is empty or its first entry is not a BabyTip; the catch
                // still posts the event with tipText left empty before returning, so each bind
                // posts one ShareEvent.
                tipText = (baby.tipsLists[0] as BabyInfoResponse.BabyTip).des
            } catch (e: Exception) {
                Logger.error(e, "")
                RxBus.instance.post(ShareEvent(pregnantDay, pregnantText, tipText, baby.pic))
                return
            }
            RxBus.instance.post(ShareEvent(pregnantDay, pregnantText, tipText, baby.pic))

        }


    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun createPresenter(): BasePresenter<*> {
        // Reading the lazy presenter here runs its find-or-create step on first use.
        return presenter
    }

    override fun createDelegates(): Array<ItemDelegate<Any>> {
        // There is one delegate for each row type the presenter adds: BabyInfoResponse, BabyTip,
        // String titles, BabyNutrition and Article.
        return arrayOf<ItemDelegate<Any>>(HeaderItemDelegate(ctx), TipItemDelegate(), TitleItemDelegate(), LabelItemDelegate(), KnowItemDelegate())
    }

    override fun setupListView(mListView: RecyclerView) {
        super.setupListView(mListView)
        mListView.backgroundColor = Color.WHITE
    }

    override fun createItemDecoration(): Nothing? {
        return null
    }

    // reuses the attached presenter fragment, otherwise adds a new one with this fragment's arguments
    override val presenter by lazy {
        // The canonical class name serves both as the fragment-manager tag and as the class name
        // given to Fragment.instantiate, so lookup and creation always refer to the same fragment.
        val tag = BabyHelperItemPresenter::class.java.canonicalName
        val childFragment = fm.findFragmentByTag(tag)
        val fragment: BabyHelperItemPresenter
        if (childFragment == null || childFragment.isDetached) {
            fragment = Fragment.instantiate(context, tag, null) as BabyHelperItemPresenter
            fragment.arguments = arguments
            // Container id 0 adds the presenter without a view, and allowing state loss lets this
            // commit run even after the host has saved its state.
            fm.beginTransaction().add(0, fragment, tag).commitAllowingStateLoss()
        } else {
            fragment = childFragment as BabyHelperItemPresenter
        }
        fragment
    }


    override fun createDelegate(): Nothing? {
        return null
    }

    class KnowItemDelegate : TextImageDelegate<Any>(R.layout.index_know_item_layout) {
        override fun onBind(item: Any) {
            val article = item as ArticleListResponse.Article
            GlideLoader.loadImage(findView<ImageView>(R.id.sdvImage), article.image)
            setText2(R.id.tvTitle, article.title)
            setText2(R.id.tvDes, article.desp)
        }

        // articles need no extra binding after onBind
        override fun onPostBind(item: Any) {
        }

        override fun isForViewType(item: Any): Boolean {
            return item is ArticleListResponse.Article
        }

    }
}
