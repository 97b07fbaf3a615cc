/*
 * Shows a paged list of articles for one category: items of type 1 use a header layout and items
 * of type 0 a row with image, title and description. The presenter is a headless KnowItemPresenter
 * fragment, looked up in fm by its class name or created with this fragment's arguments. Tapping
 * position 0 opens SearchActivity, and any other row opens WebActivity on a page built from one of
 * two AppConstants templates, chosen by the pager position stored in the arguments.
 */
package com.valrelix.fs.ui.yuesao

import android.support.v4.app.Fragment
import android.view.View
import android.widget.ImageView
import com.valrelix.fs.R
import com.valrelix.fs.ui.WebActivity
import com.valrelix.fs.ui.pub.EmptyListFragment
import com.valrelix.fs.ui.pub.SearchActivity
import com.garravio.base.ui.base.BasePresenter
import com.garravio.base.ui.base.SingleTypePageListFragment
import com.garravio.util.GlideLoader
import org.jetbrains.anko.internals.AnkoInternals
import unnamed.AppConstants
import unnamed.ArticleListResponse
import unnamed.ItemDelegate
import unnamed.TextImageDelegate
import unnamed.withArguments

open class KnowItemFragment : SingleTypePageListFragment<ArticleListResponse.Article>() {
    /**
     * Lazy, so the lookup runs on first use; reusing the fragment found under the tag keeps one
     * presenter per fragment manager, and container id 0 adds it without a view.
     */
    override val presenter: KnowItemPresenter by lazy {
        val tag = KnowItemPresenter::class.java.canonicalName
        var fragment = fm.findFragmentByTag(tag)
        if (null == fragment || fragment.isDetached) {
            fragment = Fragment.instantiate(context, tag, null) as KnowItemPresenter
            fragment.arguments = arguments
            fm.beginTransaction().add(0, fragment, tag).commitAllowingStateLoss()
        }
        fragment as KnowItemPresenter
    }

    override fun createDelegate(): ItemDelegate<ArticleListResponse.Article>? {
        return emptyPlaceholder()
    }

    override fun createDelegates(): Array<ItemDelegate<ArticleListResponse.Article>> {
        return arrayOf(HeaderDelegate(), ArticleDelegate())
    }

    override fun onItemChanged(position: Int, item: ArticleListResponse.Article) {
        if (0 == position) {
            AnkoInternals.internalStartActivity(activity, SearchActivity::class.java, arrayOf("role" to 3))
        } else {
            // Tab 0 uses articleNiceViewPage and every other tab articleShowPage; the template is
            // filled with the article id, then placed into the site address.
            val url = if (arguments.getInt("position") == 0) AppConstants.instance.articleNiceViewPage else AppConstants.instance.articleShowPage
            startActivity(WebActivity.createIntent(context, item.title,
                "url" to String.format("http://m.app-site.example/%s", String.format(url, item.id))))
        }
    }

    override fun onViewReady(view: View) {
        super.onViewReady(view)
        // Places an EmptyListFragment in the android.R.id.empty slot, with image 0 and a fixed
        // message, for when the list has no data.
        fm.beginTransaction().replace(android.R.id.empty, withArguments(EmptyListFragment(), "image" to 0, "info" to "暂无数据")).commitAllowingStateLoss()
    }

    /**
     * The inferred return type is Nothing?, so an override can only return null as well, and
     * createDelegate yields no single delegate.
     */
    open fun emptyPlaceholder() = null

    override fun onDestroyView() {
        super.onDestroyView()

    }

    open class HeaderDelegate : TextImageDelegate<ArticleListResponse.Article>(R.layout.fragment_know_item_header) {
        override fun isForViewType(item: Any): Boolean {
            // Type 1 selects the header layout and type 0 the article row; an item of any other
            // type matches neither delegate.
            return item is ArticleListResponse.Article && 1 == item.type
        }

        /**
         * The header draws no data from the item.
         */
        override fun onBind(item: ArticleListResponse.Article) {}
    }

    open class ArticleDelegate : TextImageDelegate<ArticleListResponse.Article>(R.layout.index_know_item_layout) {
        override fun isForViewType(item: Any): Boolean {
            return item is ArticleListResponse.Article && 0 == item.type
        }

        override fun onBind(item: ArticleListResponse.Article) {
            // Image, title and description are bound in that order from the article's image, title
            // and desp.
            GlideLoader.instance.loadImage<ImageView>(findView<ImageView>(R.id.sdvImage), item.image)
            setText2(R.id.tvTitle, item.title)
            setText2(R.id.tvDes, item.desp)
        }

        override fun onPostBind(item: ArticleListResponse.Article) {}
    }
}
