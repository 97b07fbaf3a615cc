/*
 * Shows a paged list of YuYingListData.Item rows with three sort headers (llZH, llJG, llPJ), a
 * filter panel and a search menu. The presenter is a view-less fragment that holds the sort field,
 * sort type and filter values. Every sort or filter change writes to the presenter, hides the
 * filter panel and then calls reload. The filter panel is a YuYingFilterFragment that is placed
 * into flFilter on demand and reports back through ReadyEvent and FilterEvent. An item tap opens a
 * detail screen for a result, and an OK result calls finishWithParams on this screen.
 */
package com.valrelix.fs.ui.yuesao

import android.content.Intent
import android.net.Uri
import android.support.v4.app.Fragment
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.valrelix.fs.R
import com.valrelix.fs.ui.pub.SearchActivity
import com.valrelix.fs.ui.pub.SearchEmptyListFragment
import com.garravio.base.ui.base.BasePresenter
import com.garravio.base.ui.base.DividerItemDecoration
import com.garravio.base.ui.base.SingleTypePageListFragment
import com.garravio.base.ui.pub.SingleFragmentActivity
import com.garravio.ui.ActivityResultManager
import com.garravio.util.hide
import com.garravio.util.finishWithParams
import com.garravio.util.show
import kotlinx.android.synthetic.main.fragment_yuesao_list.*
import org.jetbrains.anko.sdk15.listeners.onClick
import unnamed.withEventBlocks
import unnamed.FilterEvent
import unnamed.MoneyUtils
import org.jetbrains.anko.internals.AnkoInternals
import unnamed.ReadyEvent
import unnamed.TextImageDelegate
import unnamed.YuYingListData
import unnamed.setImageRes
import unnamed.withArguments

class YuYingListFragment : SingleTypePageListFragment<YuYingListData.Item>() {
    /**
     * The canonical class name is the lookup tag, so a recreated fragment reuses a presenter that
     * is already added instead of adding a second one. A new presenter gets this fragment's
     * arguments and is added with container id 0, so it has no view.
     */
    override val presenter: YuYingListPresenter by lazy {
        val tag = YuYingListPresenter::class.java.canonicalName
        var p = fm.findFragmentByTag(tag)
        if (p == null || p.isDetached) {
            p = Fragment.instantiate(context, tag, null) as YuYingListPresenter
            p.arguments = arguments
            fm.beginTransaction().add(0, p, tag).commitAllowingStateLoss()
        }
        p as YuYingListPresenter
    }

    /**
     * Puts the icon on the right side of child 0, so the view must be a ViewGroup whose first
     * child is a TextView, or the casts throw.
     */
    private fun setSortIcon(view: View, sortType: Int) {
        // 0 shows the up arrow, 1 the down arrow, anything else no arrow
        val resId = when (sortType) {
            1 -> R.drawable.ic_seq_down
            0 -> R.drawable.ic_seq_up
            else -> R.drawable.ic_seq_empty
        }
        val tv = (view as ViewGroup).getChildAt(0) as TextView
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0)
    }

    /**
     * A tap on an unselected header makes it the only selected header. Its numeric tag becomes the
     * sort field and the sort type resets to 1. For example, a header with tag "2" gives sortField
     * 2 and a down arrow, while the other two headers get -1, which means no arrow.
     */
    private fun onSortSelected(view: View) {
        var needReload = false

        if (!view.isSelected) {
            // toInt throws if a header's tag is not a numeric string.
            presenter.setSortField(view.tag.toString().toInt())
            presenter.setSortType(1)
            updateSelection(view)
            for (ll in arrayOf<LinearLayout>(llZH, llJG, llPJ))
                setSortIcon(ll, if (ll == view) presenter.sortType else -1)
            needReload = true
        } else if (presenter.sortField != 3) {
            // a second click on the selected item toggles the order, except when sortField is 3
            toggleSortOrder(view)
            needReload = true
        }

        // Nothing reloads when the tap changed nothing, which is a repeat tap while sortField is
        // 3.
        if (needReload) {
            hideFilter()
            presenter.reload()
        }
    }

    /**
     * Maps 0 to 1 and any other value to 0, so 1 becomes 0 and back again.
     */
    private fun toggleSortOrder(view: View) {
        presenter.setSortType(if (presenter.sortType == 0) 1 else 0)
        setSortIcon(view, presenter.sortType)
    }

    private fun updateSelection(view: View) {
        for (ll in arrayOf<LinearLayout>(llZH, llJG, llPJ))
            ll.isSelected = ll == view
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_yuesao_list
    }

    /**
     * Opens the detail screen with the tapped item's id and role 2. An OK result from it also
     * closes this screen through finishWithParams.
     */
    override fun onItemClick(position: Int, item: YuYingListData.Item) {
        ActivityResultManager.startActivityForResult(activity,
                SingleFragmentActivity.createIntent(context,
                        SingleFragmentActivity.FragmentOption("育婴师详情", YueSaoDetailFragment::class.java,
                                "id" to item.id,
                                "role" to 2)
                ),
                object : ActivityResultManager.SimpleResultListener() {
                    override fun onResultOk(intent: Intent?) {
                        finishWithParams()
                    }
                }
        )
    }

    /**
     * Fills the android.R.id.empty container with a SearchEmptyListFragment that gets origin 2 and
     * role 2.
     */
    override fun onViewReady(view: View) {
        setHasOptionsMenu(true)
        val fragment = SearchEmptyListFragment()
        fm.beginTransaction().replace(android.R.id.empty, fragment.withArguments(
                "origin" to 2,
                "role" to 2)).commitAllowingStateLoss()
    }

    override fun createDelegate(): YuYingItem {
        return YuYingItem()
    }

    /**
     * llZH starts selected, so the first tap on it goes to the toggle branch rather than resetting
     * the sort type to 1.
     */
    override fun onLoadData() {
        // Giving the panel a click listener makes it consume taps, so they do not reach the views
        // beneath it.
        flFilter.onClick({
            // clicks on the filter area are taken here and do nothing
        })
        llZH.isSelected = true
        llZH.setOnClickListener {
            onSortSelected(it)
        }
        llJG.setOnClickListener { onSortSelected(it) }
        llPJ.setOnClickListener { onSortSelected(it) }

        llSX.onClick {
            showFilter()
        }

        // ReadyEvent only closes the panel. FilterEvent copies its date, category, sub type and
        // region into the presenter before it closes the panel and reloads.
        withEventBlocks {
            on(ReadyEvent::class.java) {
                hideFilter()
            }
            on(FilterEvent::class.java) {
                presenter.setDate(it.date)
                presenter.setCategory(it.category)
                presenter.setSubType(it.subType)
                presenter.setRegion(it.region)
                hideFilter()
                presenter.reload()
            }
        }
    }

    override fun createItemDecoration(): DividerItemDecoration {
        return DividerItemDecoration(
                activity,
                DividerItemDecoration.VERTICAL, R.drawable.list_divide
        )
    }

    /**
     * The fragment is replaced only when flFilter does not already hold a YuYingFilterFragment, so
     * reopening keeps the existing filter fragment and its state.
     */
    private fun showFilter() {
        if (fm.findFragmentById(R.id.flFilter) !is YuYingFilterFragment) {
            fm.beginTransaction().replace(R.id.flFilter, YuYingFilterFragment()).commitAllowingStateLoss()
        }
        show(flFilter)
        llSX.isSelected = true
    }

    /**
     * Only hides the container, and the filter fragment stays in flFilter.
     */
    private fun hideFilter() {
        hide(flFilter)
        llSX.isSelected = false
    }

    /**
     * The class is open and has a default layout, so subclasses can bind a different layout and
     * override setHolder.
     */
    open class YuYingItem @JvmOverloads constructor(layoutId: Int = R.layout.yuesao_item_layout) : TextImageDelegate<YuYingListData.Item>(layoutId) {

        /**
         * Sets the parts of the row that stay the same for every item, once per created view.
         */
        override fun onViewCreated() {
            super.onViewCreated()
            (findView(R.id.ivLevelName) as ImageView).setImageResource(R.drawable.ic_level_yu_ying_name)
            setText(R.id.tvService, "月")
        }

        /**
         * item.level is the drawable level of both level images, so their drawables choose the
         * image for each level. The rating bar shows item.score unchanged.
         */
        protected open fun setHolder(item: YuYingListData.Item) {
            (findView(R.id.avatar) as SimpleDraweeView).setImageURI(Uri.parse(item.avatar), null)
            (findView(R.id.ivLevel) as ImageView).setImageLevel(item.level)
            (findView(R.id.ivLevelName) as ImageView).setImageLevel(item.level)
            setText(R.id.tvName, item.name)
            setText(R.id.tvInfo, item.info)
            setText(R.id.tvPrice, "￥" + MoneyUtils.format(item.price))
            setText(R.id.tvScore, item.score.toString() + "分")
            (findView(R.id.rbScore) as RatingBar).rating = item.score

            // Any nonzero auth shows ic_auth, and only 0 shows ic_un_auth.
            findImageView(R.id.ivAuth).setImageRes(if (item.auth != 0) R.drawable.ic_auth else R.drawable.ic_un_auth)

        }

        override fun isForViewType(item: Any): Boolean {
            return item is YuYingListData.Item
        }

        override fun onBind(item: YuYingListData.Item) {
            setHolder(item as YuYingListData.Item)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater) {
        inflater.inflate(R.menu.search, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Every menu item, not just search, starts SearchActivity with role 2 and reports the event
     * handled.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
//搜索
        AnkoInternals.internalStartActivity(activity, SearchActivity::class.java, arrayOf("role" to 2))
        return true
    }
}
