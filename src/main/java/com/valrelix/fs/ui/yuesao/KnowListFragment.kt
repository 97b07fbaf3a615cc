/*
 * Shows one tab per article category, pairing tabLayout with a ViewPager whose pages are
 * KnowItemFragment instances built from each category's id and index. Categories arrive through
 * onListLoaded, either from KnowListPresenter or from loadFromCache, which parses a JSON list
 * stored in Prefs. Each load replaces the shared categories list and installs a new adapter,
 * because the adapter reads that list for titles, page count and pages.
 */
package com.valrelix.fs.ui.yuesao

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentStatePagerAdapter
import android.view.View
import com.valrelix.fs.R
import com.garravio.base.ui.base.BaseFragment
import com.garravio.util.JsonUtils
import com.garravio.util.Prefs
import kotlinx.android.synthetic.main.fragment_know_list.*
import unnamed.ArticleCategoryListResponse
import org.jetbrains.anko.bundleOf
import unnamed.Logger
import java.util.ArrayList

class KnowListFragment : BaseFragment(), YueSaoListView{
    private val presenter: KnowListPresenter by lazy {
        val tag = KnowListPresenter::class.java.canonicalName
        var fragment = fm.findFragmentByTag(tag)
        if (null == fragment || fragment.isDetached) {
            fragment = Fragment.instantiate(context, tag, null) as KnowListPresenter
            fragment.arguments = arguments
            fm.beginTransaction().add(0, fragment, tag).commitAllowingStateLoss()
        }
        fragment as KnowListPresenter
    }

    private val categories = mutableListOf<ArticleCategoryListResponse.Category>()
    override fun getLayoutId(): Int {
        return R.layout.fragment_know_list
    }

    override fun onViewReady(view: View) {
        super.onViewReady(view)
        tabLayout.setupWithViewPager(vp)
        // reading the lazy property attaches the presenter fragment
        presenter

    }

    override fun onListLoaded(data: MutableList<ArticleCategoryListResponse.Category>) {
        categories.clear()
        categories.addAll(data)
        vp.adapter = TabPagerAdapter()
        // With jumpType 1 the pager opens on the category whose id is 12 instead of the first tab;
        // an exception is logged and falls back to tab 0.
        if(1 == arguments?.getInt("jumpType")) {
            vp.currentItem = try{
                categories.indexOf(categories.firstOrNull { it.id == 12L })
            }catch (e:java.lang.Exception){
                Logger.error(e, "")
                0
            }
        }
    }

    override fun loadFromCache() {
        var list: MutableList<ArticleCategoryListResponse.Category>?
        val json = Prefs.instance.getString("ArticleCategoryResponse")
        try {
            list = JsonUtils.instance.parseList(json, ArticleCategoryListResponse.Category::class.java)

        } catch (ex: Exception) {
            Logger.error(ex, "")
            list = null
        }
        // A parse failure is logged and becomes an empty list, so onListLoaded still runs and
        // installs an adapter with no tabs.
        onListLoaded(if(null == list) ArrayList() else list)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * As an inner class it reads the fragment's categories directly, which is why onListLoaded
     * sets a new adapter after changing the list.
     */
    private inner class TabPagerAdapter : FragmentStatePagerAdapter(fm) {
        override fun getPageTitle(position: Int): CharSequence? {
            return categories[position].title
        }

        override fun getCount(): Int {
            return categories.size
        }

        override fun getItem(position: Int): Fragment {
            val fragment = KnowItemFragment()
            // KnowItemFragment uses position to pick its web page template, so tab 0 opens
            // articles differently from the rest.
            fragment.arguments = bundleOf("id" to categories[position].id, "position" to position)
            return fragment
        }
    }
}
