package com.valrelix.fs.ui.mine

import android.content.Intent
import android.view.View
import com.valrelix.fs.R
import com.valrelix.fs.ui.pub.EmptyListFragment
import com.valrelix.fs.ui.yuesao.YueSaoDetailFragment
import com.valrelix.fs.ui.yuesao.YueSaoListFragment
import com.garravio.base.ui.base.BasePresenter
import com.garravio.base.ui.base.SingleTypePageListFragment
import com.garravio.base.ui.pub.SingleFragmentActivity
import com.garravio.ui.ActivityResultManager
import com.garravio.util.finishWithParams
import unnamed.ApiService
import org.jetbrains.anko.sdk15.listeners.onClick
import unnamed.ItemDelegate
import unnamed.YueSaoModels
import unnamed.errorAction
import unnamed.withArguments

class FavYueSaoFragment : SingleTypePageListFragment<YueSaoModels.Item>() {
    override val presenter: FavYueSaoPresenter by lazy {
        setupPresenter<FavYueSaoPresenter>()
    }

    override fun onItemClick(index: Int, item: YueSaoModels.Item) {
        // Opens the detail screen with only the item id and no role; finishWithParams runs on this
        // fragment only when the result is OK.
        ActivityResultManager.instance.startActivityForResult(activity, SingleFragmentActivity.createIntent(context, SingleFragmentActivity.FragmentOption("月嫂详情", YueSaoDetailFragment::class.java, "id" to item.id)), object : ActivityResultManager.SimpleResultListener() {
            override fun onResultOk(intent: Intent?) {
                finishWithParams(this@FavYueSaoFragment)
            }
        })
    }

    override fun onViewReady(view: View) {
        // commitAllowingStateLoss lets the empty-view commit go through even when state has
        // already been saved.
        fm.beginTransaction().replace(android.R.id.empty, EmptyListFragment().withArguments("image" to R.drawable.ic_empty_fav, "info" to "您暂无关注哦！")).commitAllowingStateLoss()
    }

    override fun createPresenter(): BasePresenter<*> {
        return presenter
    }

    /**
     * Same flow as the other favourites list, except this one sends updateOrderStatus with status
     * 1 before calling removeItem, and then reads presenter to build the lazy instance.
     */
    fun createItemAdapter(): FavYueSaoItem {
        return FavYueSaoItem {
            ApiService.updateOrderStatus(it.id, 1).subscribe({ }, ::errorAction)
            removeItem(it)
            // make sure the presenter has been created
            presenter
        }
    }

    override fun createDelegate(): ItemDelegate<YueSaoModels.Item> {
        return createItemAdapter()
    }

    class FavYueSaoItem(val remove: (YueSaoModels.Item) -> Unit) : YueSaoListFragment.ModelItemAdapter(R.layout.yuesao_fav_item_layout) {
        /**
         * The row's fav button is bound after each bind, so the click always reports the item now
         * shown in that row.
         */
        override fun onPostBind(item: YueSaoModels.Item) {
            findView<View>(R.id.btnFav).onClick {
                remove(item)
            }
        }
    }
}
