/*
 * Shows a paged list of articles matching a keyword typed into a text field. The presenter is a
 * separate fragment, found by its class name in the fragment manager or created and added with
 * this fragment's arguments. Each edit of the field passes the full current text to the
 * presenter's search.
 */
package com.valrelix.fs.ui.yuesao

import android.support.v4.app.Fragment
import android.view.View
import com.valrelix.fs.R
import com.valrelix.fs.ui.WebActivity
import com.valrelix.fs.ui.pub.EmptyListFragment
import com.garravio.base.ui.base.BasePresenter
import com.garravio.base.ui.base.SingleTypePageListFragment
import com.garravio.util.hideKeyboard
import kotlinx.android.synthetic.main.fragment_search.*
import unnamed.AppConstants
import unnamed.ArticleListResponse
import unnamed.textChangedListener
import unnamed.withArgs

/**
 * 文章搜索
 *
 */
class KnowSearchFragment : SingleTypePageListFragment<ArticleListResponse.Article>() {

    // Reuses the presenter fragment already attached under its class name, or adds a new one
    override val presenter: KnowSearchPresenter by lazy {
        val tag = KnowSearchPresenter::class.java.canonicalName
        val f = fm.findFragmentByTag(tag)
        // A detached fragment under the tag counts as missing, so a new presenter is made.
        if (f == null || f.isDetached) {
            val result = Fragment.instantiate(context, tag, null) as KnowSearchPresenter
            result.arguments = arguments
            // Container id 0 adds the presenter without placing it in any view.
            fm.beginTransaction().add(0, result, tag).commitAllowingStateLoss()
            result
        } else {
            f as KnowSearchPresenter
        }
    }

    override fun onViewReady(view: View) {
        super.onViewReady(view)
        // Fills the list's empty slot with a placeholder showing image 0 and a no-results message.
        fm.beginTransaction()
                .replace(android.R.id.empty, EmptyListFragment().withArgs("image" to 0, "info" to "暂无搜索数据"))
                .commitAllowingStateLoss()
        etName.hint = "请输入关键字检索文案"
        etName.textChangedListener {
            afterTextChanged {
                // Runs on every edit, so typing five characters issues five searches.
                presenter.search(it.toString())
            }
        }
    }

    override fun onItemClick(position: Int, item: ArticleListResponse.Article) {
        // The article id goes into the articleShowPage pattern, and that result into the site
        // path: for a pattern "a/%s", id 7 gives a/7.
        startActivity(WebActivity.createIntent(context, item.title, "url" to String.format("http://m.site.example/%s", String.format(AppConstants.instance.articleShowPage, item.id))))
    }

    override fun getLayoutId(): Int = R.layout.fragment_search

    override fun createDelegate() = KnowItemFragment.ArticleDelegate()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Closes the soft keyboard whenever this screen pauses.
        activity.hideKeyboard()
    }
}
