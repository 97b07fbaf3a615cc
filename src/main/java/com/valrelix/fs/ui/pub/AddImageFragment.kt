/*
 * Shows picked image files in a three-column grid that ends with a placeholder cell. Tapping the
 * placeholder opens the image picker, and the chosen file is inserted just before it, so the
 * placeholder stays last. A long press on a real image asks for confirmation and then removes it.
 * A data observer resizes the grid's parent container so that up to three rows of square cells
 * show without scrolling.
 */
package com.valrelix.fs.ui.pub

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.valrelix.fs.R
import com.garravio.base.ui.base.SimpleDataObserver
import com.garravio.base.ui.base.SingleTypeListFragment
import com.garravio.base.ui.base.adapter.AbsDelegationAdapter
import com.garravio.util.AndroidUtils
import com.garravio.util.Dialogs
import com.garravio.util.ImagePicker
import java.io.File
import unnamed.ItemDelegate
import unnamed.ViewHolderBase
import unnamed.backgroundColor

class AddImageFragment : SingleTypeListFragment<File>() {

    companion object {

        // Marker item for the "add image" cell
        private val placeholder = File("xxoo")

        /**
         * Items are matched against it with File equality, which compares paths.
         */
        fun getPlaceholder() = placeholder
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_add_image
    }

    override fun createDelegate() = createAdapter() as ItemDelegate<File>

    override fun onItemClick(position: Int, item: File) {

        if (getPlaceholder() == item) {
            ImagePicker.pickImage(this) {
                val path = AndroidUtils.getPathFromUri(it.data)
                // Inserting at lastIndex puts the file before the placeholder, e.g. [placeholder]
                // with lastIndex 0 becomes [file, placeholder].
                addItemAt(list.lastIndex, File(path))
                null
            }

        }

    }

    override fun onAdapterCreated(adapter: AbsDelegationAdapter) {
        super.onAdapterCreated(adapter)
        adapter.registerAdapterDataObserver(object : SimpleDataObserver() {
            override fun onChanged() {
                val container = recyclerView.parent as ViewGroup
                container.post {
                    // Posted so the container width is measured first; e.g. 5 items give
                    // ceil(5/3)=2 rows and height 2*width/3, and the count is capped at 9, so the
                    // height never exceeds three rows.
                    val rowCount = Math.ceil(minOf(adapter.itemCount, 9) / 3.0).toInt()
                    container.layoutParams.height = rowCount * container.width / 3
                    container.requestLayout()
                }

            }
        })
    }

    override fun setupListView(recyclerView: RecyclerView) {
        recyclerView.backgroundColor = 0
        // Nested scrolling is off because the container grows to fit the rows instead of
        // scrolling.
        recyclerView.setNestedScrollingEnabled(false)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
    }

    override fun onViewReady(view: View) {
        appendAll(mutableListOf(getPlaceholder()))
    }

    override fun onItemLongClick(position: Int, item: File): Boolean {
        // The placeholder ignores the long press, but true is still returned, so the event counts
        // as handled.
        if (getPlaceholder() != item) {
            Dialogs.showPositiveDialog(requireContext(), "确定删除？", { v, which -> removeItem(item) })
        }
        return true
    }

    /**
     * The adapter shares the fragment's list, so addItemAt and removeItem changes show in the
     * grid.
     */
    fun createAdapter() = ThumbnailAdapter(list)
}
