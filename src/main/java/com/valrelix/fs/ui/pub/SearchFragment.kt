/*
 * Shows a searchable list of YueSao items along with a short history of recent picks. Text typed
 * into etName goes to a SearchPresenter that is found in or added to fm, and the base list
 * fragment shows its results. Tapping a result opens the detail screen, saves the pick to Prefs,
 * and finishes this screen with params once that detail screen returns OK. When the view is ready,
 * the saved history becomes tappable TextViews in gl, each one opening the detail screen for its
 * stored id.
 */
package com.valrelix.fs.ui.pub

import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View
import android.widget.TextView
import com.valrelix.fs.R
import com.valrelix.fs.ui.yuesao.YueSaoDetailFragment
import com.valrelix.fs.ui.yuesao.YueSaoListFragment
import com.garravio.base.ui.base.BasePresenter
import com.garravio.base.ui.base.DividerItemDecoration
import com.garravio.base.ui.base.SingleTypePageListFragment
import com.garravio.base.ui.pub.SingleFragmentActivity
import com.garravio.ui.ActivityResultManager
import com.garravio.util.AndroidUtils
import com.garravio.util.Prefs
import com.garravio.util.addTo
import com.garravio.util.arrangeItems
import com.garravio.util.finishWithParams
import kotlinx.android.synthetic.main.fragment_search.*
import unnamed.Logger
import unnamed.YueSaoModels
import unnamed.include
import unnamed.onClick
import unnamed.textChangedListener
import unnamed.withArguments

class SearchFragment : SingleTypePageListFragment<YueSaoModels.Item>() {

    /**
     * Prefs key for a list of "name" + "TAT" + "id" strings, newest first.
     */
    private val historyKey = "SearchHistory"

    override fun getLayoutId(): Int {
        return R.layout.fragment_search
    }

    /**
     * The history update below runs as soon as the detail screen is launched, not in the result
     * callback, so a pick is recorded even if the detail screen never returns OK.
     */
    override fun onItemClick(position: Int, item: YueSaoModels.Item) {
        ActivityResultManager.instance.startActivityForResult(activity,
                SingleFragmentActivity.createIntent(context,
                        SingleFragmentActivity.FragmentOption("月嫂详情",
                                YueSaoDetailFragment::class.java,
                                "id" to item.id)),
                object : ActivityResultManager.SimpleResultListener() {
                    override fun onResultOk(data: Intent) {
                        finishWithParams()
                    }
                })
        // keep the three most recent entries, newest first, as "name" + "TAT" + "id"
        val history = Prefs.instance.getList<String>(historyKey)
        val entry = item.name + "TAT" + item.id
        // Removing an equal entry first moves a repeated pick to the front instead of storing it
        // twice.
        history.removeAll { it == entry }
        history.add(0, entry)
        // This method only ever saves lists of at most three, so one add reaches at most four:
        // with A, B, C stored and a new D, the list becomes D, A, B, C and C is dropped.
        if (history.size == 4) {
            history.removeAt(3)
        }
        Prefs.instance.putList(historyKey, history)
    }

    /**
     * Same lookup-or-create pattern as the record screen, keyed by the presenter's class name in
     * fm.
     */
    override val presenter by lazy {
        val tag = SearchPresenter::class.java.canonicalName
        val existing = fm.findFragmentByTag(tag)
        if (existing == null || existing.isDetached) {
            (Fragment.instantiate(context, tag, null) as SearchPresenter).apply {
                arguments = this@SearchFragment.arguments
                this@SearchFragment.fm.beginTransaction().add(0, this, tag).commitAllowingStateLoss()
            }
        } else {
            existing as SearchPresenter
        }
    }

    override fun onViewReady(view: View) {
        // The list's empty-view slot gets a SearchEmptyListFragment with origin 3.
        fm.beginTransaction()
                .replace(android.R.id.empty,
                        SearchEmptyListFragment().withArguments("origin" to 3))
                .commitAllowingStateLoss()

        val list = Prefs.instance.getList<String>(historyKey)
        if (list.isNotEmpty()) {
            list.forEach {
                context.include<TextView>(R.layout.search_item_layout) {
                    val splits = it.split("TAT")
                    text = splits[0]
                    onClick {
                        // splits[1] is the id part; if it is missing or not a number, the
                        // exception is logged and the tap opens nothing.
                        try {
                            this@SearchFragment.startActivity(SingleFragmentActivity.createIntent(
                                    this@SearchFragment.context,
                                    SingleFragmentActivity.FragmentOption("月嫂详情",
                                            YueSaoDetailFragment::class.java,
                                            "id" to splits[1].toLong())))
                        } catch (e: Exception) {
                            Logger.error(e, "")
                        }
                    }
                }.addTo(gl)
            }
            // Called once, after every history view has been added to gl.
            gl.arrangeItems()
        }
        // Every text change, including clearing the field, passes the whole current text to
        // setKeyword.
        etName.textChangedListener {
            afterTextChanged { presenter.setKeyword(it.toString()) }
        }
    }

    /**
     * Returns the same lazy instance, so the base list and the keyword listener share one
     * presenter.
     */
    override fun createPresenter(): BasePresenter<*> {
        return presenter
    }


    override fun createDelegate() = createListAdapter()

    fun createListAdapter() = YueSaoListFragment.ModelItemAdapter()
    override fun createItemDecoration() = createDivider()
    fun createDivider() = DividerItemDecoration(activity, DividerItemDecoration.HORIZONTAL, R.drawable.list_divide)


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        AndroidUtils.hideKeyboard(activity)
    }
}
