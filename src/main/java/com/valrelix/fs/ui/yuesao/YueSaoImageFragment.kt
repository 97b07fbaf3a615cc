/*
 * Shows a paged three-column grid of image URLs from a YueSaoImagePresenter. That presenter is
 * looked up by tag, or created, in the same way as in the list fragment. Tapping a cell opens
 * ImageDetailActivity with all loaded URLs and the tapped position.
 */
package com.valrelix.fs.ui.yuesao

import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.valrelix.fs.R
import com.valrelix.fs.ui.pub.ImageDetailActivity
import com.garravio.base.ui.base.BasePresenter
import com.garravio.base.ui.base.SingleTypePageListFragment
import unnamed.MoneyUtils
import org.jetbrains.anko.internals.AnkoInternals
import unnamed.TextImageDelegate
import unnamed.YueSaoImageData

class YueSaoImageFragment : SingleTypePageListFragment<YueSaoImageData.VideoUrl>() {
    /**
     * Reuses a presenter found under the class-name tag, or adds a view-less one that carries this
     * fragment's arguments.
     */
    override val presenter: YueSaoImagePresenter by lazy {
        val tag = YueSaoImagePresenter::class.java.canonicalName
        var p = fm.findFragmentByTag(tag)
        if (p == null || p.isDetached) {
            p = Fragment.instantiate(context, tag, null) as YueSaoImagePresenter
            p.arguments = arguments
            fm.beginTransaction().add(0, p, tag).commitAllowingStateLoss()
        }
        p as YueSaoImagePresenter
    }




    /**
     * Copies the URLs in list order, so position indexes the tapped image. Only the pages loaded
     * so far are included.
     */
    override fun onItemClick(position: Int, item: YueSaoImageData.VideoUrl) {
        val images = ArrayList<String>(list.size)
        for (u in list)
            images.add(u.url)
        AnkoInternals.internalStartActivity(activity, ImageDetailActivity::class.java, arrayOf("index" to position,
                "images" to images.toTypedArray()))
    }

    override fun setupListView(recyclerView: RecyclerView) {
        recyclerView.setHasFixedSize(true)
        // Fixed size lets the RecyclerView skip re-measuring itself when items change. The grid
        // always has 3 columns.
        recyclerView.layoutManager = GridLayoutManager(activity, 3)
    }


    override fun createDelegate(): ImageItem {
        return ImageItem()
    }


    class ImageItem : TextImageDelegate<YueSaoImageData.VideoUrl>(R.layout.yuesao_image_item_layout) {

        /**
         * Loads item.url into the cell's image view through MoneyUtils.setImageUrl.
         */
        protected fun setHolder(item: YueSaoImageData.VideoUrl) {
            MoneyUtils.setImageUrl(findView(R.id.sdv) as SimpleDraweeView, item.url)
        }

        override fun isForViewType(item: Any): Boolean {
            return item is YueSaoImageData.VideoUrl
        }

        override fun onBind(item: YueSaoImageData.VideoUrl) {
            setHolder(item as YueSaoImageData.VideoUrl)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
