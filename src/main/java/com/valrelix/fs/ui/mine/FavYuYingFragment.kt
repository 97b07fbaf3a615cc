package com.valrelix.fs.ui.mine

import android.content.Intent
import android.view.View
import android.widget.ImageView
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

class FavYuYingFragment : SingleTypePageListFragment<YueSaoModels.Item>() {
    override val presenter: FavYuYingPresenter by lazy {
        setupPresenter<FavYuYingPresenter>()
    }

    override fun onItemClick(index: Int, item: YueSaoModels.Item) {
        // Opens the detail screen with the item id and role 2; the listener calls finishWithParams on
        // this fragment only when the result is OK.
        ActivityResultManager.instance.startActivityForResult(activity, SingleFragmentActivity.createIntent(context, SingleFragmentActivity.FragmentOption("育婴师详情", YueSaoDetailFragment::class.java, "id" to item.id, "role" to 2)), object : ActivityResultManager.SimpleResultListener() {
            override fun onResultOk(intent: Intent?) {
                finishWithParams(this@FavYuYingFragment)
            }
        })
    }

    override fun onViewReady(view: View) {
        // Puts the empty-list message into android.R.id.empty; commitAllowingStateLoss lets the
        // commit go through even after state has been saved.
        fm.beginTransaction().replace(android.R.id.empty, EmptyListFragment().withArguments("image" to R.drawable.ic_empty_fav, "info" to "您暂无关注哦！")).commitAllowingStateLoss()
    }

    override fun createPresenter(): BasePresenter<*> {
        return presenter
    }

    /**
     * Each row's fav button calls this lambda with its item: it sends updateOrderStatus with the
     * item id and status 2, calls removeItem with the same item, then reads presenter so the lazy
     * presenter exists before the list uses it.
     */
    fun createItemAdapter(): FavYuYingItem {
        return FavYuYingItem {
            ApiService.updateOrderStatus(it.id, 2).subscribe({ }, ::errorAction)
            removeItem(it)
            // make sure the presenter has been created
            presenter
        }
    }

    override fun createDelegate(): ItemDelegate<YueSaoModels.Item> {
        return createItemAdapter()
    }

    class FavYuYingItem(val remove: (YueSaoModels.Item) -> Unit) : YueSaoListFragment.ModelItemAdapter(R.layout.yuesao_fav_item_layout) {
        /**
         * Uses the shared item layout and only swaps the level badge image after the parent class
         * sets up the views.
         */
        override fun onViewCreated() {
            super.onViewCreated()
            (findView(R.id.ivLevelName) as ImageView).setImageResource(R.drawable.ic_level_yu_ying_name)
        }

        override fun onBind(item: YueSaoModels.Item) {
            super.onBind(item)
            setText2(R.id.tvService, "月")
        }

        /**
         * Click binding happens in onPostBind, after onBind has filled the row, so every row's fav
         * button calls remove with the item bound to that row.
         */
        override fun onPostBind(item: YueSaoModels.Item) {
            findView<View>(R.id.btnFav).onClick {
                remove(item)
            }
        }
    }
}
