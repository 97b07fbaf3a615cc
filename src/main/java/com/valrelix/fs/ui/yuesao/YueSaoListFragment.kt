/*
 * Shows a paged list of YueSaoItem rows with three sort tabs, a filter panel and a search menu,
 * keeping the query fields in a presenter fragment that is attached without a view and found again
 * by tag. A sort tab writes presenter.pageNo and presenter.sortOrder and reloads. An OrderEvent
 * copies its date, codes and type into the presenter, sets the screen title and reloads. A
 * BottomSheetStateEvent only closes the filter panel. ListAdapter binds the rows of this list, and
 * ModelItemAdapter binds YueSaoModels.Item with the same row layout.
 */
package com.valrelix.fs.ui.yuesao

import android.content.Intent
import android.net.Uri
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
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
import com.garravio.base.ui.base.DividerItemDecoration
import com.garravio.base.ui.base.SingleTypePageListFragment
import com.garravio.base.ui.pub.SingleFragmentActivity
import com.garravio.ui.ActivityResultManager
import com.garravio.util.show
import com.garravio.util.hide
import com.garravio.util.finishWithParams
import kotlinx.android.synthetic.main.fragment_yuesao_list.*
import unnamed.BottomSheetStateEvent
import unnamed.withEventBlocks
import unnamed.TextImageDelegate
import unnamed.MoneyUtils
import unnamed.OrderEvent
import unnamed.YueSaoListResponse.YueSaoItem
import unnamed.YueSaoModels
import org.jetbrains.anko.sdk15.listeners.onClick
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.support.v4.withArguments

class YueSaoListFragment : SingleTypePageListFragment<YueSaoItem>() {
    override fun getLayoutId(): Int = R.layout.fragment_yuesao_list

    /**
     * Opening a row passes the item id and the presenter's current day to the detail screen; an OK
     * result from it runs finishWithParams on this fragment.
     */
    override fun onItemChanged(i: Int, t: YueSaoItem) {
        ActivityResultManager.startActivityForResult(activity,
                SingleFragmentActivity.createIntent(context,
                        SingleFragmentActivity.FragmentOption(
                                "月嫂详情", com.valrelix.fs.ui.yuesao.YueSaoDetailFragment::class.java,
                                "id" to t.getId(), "day" to presenter.day
                        )),
                object : ActivityResultManager.SimpleResultListener() {
                    override fun onResultOk(data: Intent?) {
                        finishWithParams()
                    }
                })
    }

    override fun onViewReady(view: View) {
        // Without this call onCreateOptionsMenu and onOptionsItemSelected below are never invoked
        // for this fragment.
        setHasOptionsMenu(true);

        // The list shows the view with id android.R.id.empty when it has no rows, so a
        // SearchEmptyListFragment with origin 2 is placed there; commitAllowingStateLoss lets this
        // run even after the state is saved.
        fm.beginTransaction()
                .replace(android.R.id.empty,
                        SearchEmptyListFragment().withArguments("origin" to 2))
                .commitAllowingStateLoss()
    }


    override fun onLoadData() {
        // keeps clicks on the filter overlay from reaching the list below
        flFilter.onClick { }
        // The llZH tab starts out selected, so a first tap on it goes to the flip branch of
        // selectSortTab instead of resetting the order.
        llZH.let {
            it.isSelected = true
            it.setOnClickListener { selectSortTab(it) }
        }
        llJG.setOnClickListener { selectSortTab(it) }
        llPJ.setOnClickListener { selectSortTab(it) }
        // The llSX tab opens the filter panel and never changes the sort.
        llSX.onClick { showFilter() }

        // The handlers are registered once the data starts loading; each OrderEvent overwrites all
        // five query fields, then reloads.
        withEventBlocks {
            on(BottomSheetStateEvent::class.java) {
                hideFilter()
            }
            on(OrderEvent::class.java) {
                presenter.date = it.getDate()
                presenter.secondCode = it.getSecondCode()
                presenter.serviceType = it.getType()
                presenter.firstCode = it.getFirstCode()
                // The event's third code is stored as presenter.district.
                presenter.district = it.getThirdCode()
                // The test is strictly greater than 10: day 26 picks the first title and day 10
                // the second.
                activity.setTitle(if (presenter.day > 10)
                    "${presenter.day}天住家月子服务" else "${presenter.day}天入院月子服务")
                hideFilter()
                // The reload comes after every field is set, so it runs with the complete new
                // filter.
                presenter.reload()
            }
        }

    }

    override fun createDelegate() = ListAdapter()

    // reuses the presenter fragment attached under its class name, or creates and attaches one
    override val presenter: YueSaoListPresenter by lazy {
        // The canonical class name serves both as the lookup tag and as the class name that
        // Fragment.instantiate needs.
        val tag = YueSaoListPresenter::class.java.canonicalName
        val found = fm.findFragmentByTag(tag)
        // A null result (nothing added yet) and a detached presenter both lead to a new instance.
        if (found?.isDetached ?: true) {
            val created = Fragment.instantiate(context, tag, null) as YueSaoListPresenter
            created.arguments = arguments
            // Container id 0 adds the presenter without a view, so it holds state only; it
            // receives this fragment's arguments.
            fm.beginTransaction().add(0, created, tag).commitAllowingStateLoss()
            created
        } else {
            found as YueSaoListPresenter
        }
    }

    /**
     * i of 0 draws the up arrow, 1 the down arrow, and any other value, such as the -1 used in
     * selectSortTab, the empty icon; the drawable goes on the right of the tab's first child,
     * which is cast to TextView.
     */
    private fun setSortIcon(view: View, i: Int) {
        val resId = when (i) {
            0 -> R.drawable.ic_seq_up
            1 -> R.drawable.ic_seq_down
            else -> R.drawable.ic_seq_empty
        }
        val vg = view as ViewGroup
        val iv = vg.getChildAt(0) as TextView
        iv.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0)
    }

    /**
     * Tapping an unselected tab makes its tag the sort key and resets the order to 1, then shows
     * the arrow only on that tab. Tapping the tab that is already selected flips the order, unless
     * the sort key (pageNo) is 3. The filter is closed and the list reloaded only when something
     * changed.
     */
    private fun selectSortTab(view: View) {
        var execCompare = false
        when {
            !view.isSelected -> {
                // The tab's tag must parse as an Int, or toInt throws NumberFormatException.
                presenter.pageNo = view.tag.toString().toInt()
                presenter.sortOrder = 1
                execCompare = true;
                updateSortSelection(view)
                // Example: tapping llJG sets sortOrder 1, so llJG shows the down arrow while llZH
                // and llPJ show the empty icon.
                arrayOf<LinearLayout>(llZH, llJG, llPJ)
                        .forEach {
                            setSortIcon(it, if (it == view) presenter.sortOrder else -1)
                        }
            }
            // Tapping the selected tab when pageNo is 3 changes nothing, so there is no reload.
            presenter.pageNo != 3 -> {
                execCompare = true;
                toggleSortOrder(view)
            }
        }
        if (execCompare) {
            hideFilter()
            presenter.reload()
        }
    }

    private fun toggleSortOrder(view: View) {
        // Only 0 switches to 1; 1 and any other value become 0.
        presenter.sortOrder = if (presenter.sortOrder == 0) 1
        else 0
        setSortIcon(view, presenter.sortOrder)
    }

    private fun updateSortSelection(view: View) {
        arrayOf<LinearLayout>(llZH, llJG, llPJ)
                .forEach {
                    it.isSelected = it == view
                }
    }

    private fun showFilter() {
        // A FilterFragment already in the container is kept with its state, and only the first
        // opening creates one, with the current day.
        if (fm.findFragmentById(R.id.flFilter) !is FilterFragment) {
            fm.beginTransaction()
                    .replace(R.id.flFilter,
                            FilterFragment().withArguments("day" to presenter.day))
                    .commitAllowingStateLoss();
        }
        flFilter.show()
        // llSX stays selected while the panel is shown, and hideFilter clears it.
        llSX.isSelected=true
    }

    private fun hideFilter() {
        flFilter.hide()
        llSX.isSelected=false
    }

    /**
     * Draws list_divide between rows in the horizontal direction; createItemDecoration attaches it
     * to the list.
     */
    fun createDivider(): DividerItemDecoration {
        return DividerItemDecoration(activity,
                DividerItemDecoration.HORIZONTAL, R.drawable.list_divide)
    }

    open class ListAdapter(layoutRes: Int = R.layout.yuesao_item_layout) : TextImageDelegate<YueSaoItem>(layoutRes) {

        override fun isForViewType(item: Any): Boolean {
            return item is YueSaoItem;
        }

        override fun onBind(t: YueSaoItem) {
            // The avatar string is passed through Uri.parse before Fresco loads it.
            findView<SimpleDraweeView>(R.id.avatar).setImageURI(Uri.parse(t.getAvatar()), null);

            // The same level value goes to both level images, which show the drawable chosen for
            // that level.
            findView<ImageView>(R.id.ivLevel).setImageLevel(t.getLevel())
            findView<ImageView>(R.id.ivLevelName).setImageLevel(t.getLevel())
            setText(R.id.tvName, t.getName())
            setText(R.id.tvInfo, t.getInfo())

            // The price is checked for null before MoneyUtils.format is called.
            if (t.getPrice() != null)
                setText(R.id.tvPrice, "￥" + MoneyUtils.format(t.getPrice()))
            else setText(R.id.tvPrice, "￥0")
            setText(R.id.tvService, "${t.getServiceDays()}天")
            setText(R.id.tvScore, "${t.getScore()}分")
            findView<RatingBar>(R.id.rbScore).rating = t.getScore()
            // Any non-zero auth value, not only 1, shows the authorised icon.
            findImageView(R.id.ivAuth).imageResource =
                    if (t.getAuth() != 0) R.drawable.ic_auth else R.drawable.ic_un_auth
        }

    }

    /**
     * A nanny of the favourite lists and the search, in the layout given (the list's row by
     * default): bound as ListAdapter binds the nannies of this list.
     */
    open class ModelItemAdapter(layoutRes: Int = R.layout.yuesao_item_layout) : TextImageDelegate<YueSaoModels.Item>(layoutRes) {

        override fun isForViewType(item: Any): Boolean {
            return item is YueSaoModels.Item
        }

        override fun onBind(item: YueSaoModels.Item) {
            // The fields are Kotlin properties here, and isAuth is a Boolean in place of the
            // list's Int test.
            findView<SimpleDraweeView>(R.id.avatar).setImageURI(Uri.parse(item.avatar), null)
            findView<ImageView>(R.id.ivLevel).setImageLevel(item.level)
            findView<ImageView>(R.id.ivLevelName).setImageLevel(item.level)
            setText(R.id.tvName, item.name)
            setText(R.id.tvInfo, item.info)
            // A null price shows as ￥0, as in the list.
            setText(R.id.tvPrice, "￥" + (item.price?.let { MoneyUtils.format(it) } ?: "0"))
            setText(R.id.tvService, "${item.serviceDays}天")
            setText(R.id.tvScore, "${item.score}分")
            findView<RatingBar>(R.id.rbScore).rating = item.score
            findImageView(R.id.ivAuth).imageResource = if (item.isAuth) R.drawable.ic_auth else R.drawable.ic_un_auth
        }
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return createDivider()
    }
    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater) {
        inflater.inflate(R.menu.search, menu)
        // The search menu is inflated before the superclass adds its own items.
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Every menu item opens SearchActivity with no extras, and returning true marks the tap as
        // handled.
        AnkoInternals.internalStartActivity(activity, SearchActivity::class.java, arrayOf<Pair<String, Any?>>());
        return true
    }

}
