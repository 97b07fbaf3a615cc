/*
 * Shows a full-screen pager of images whose URLs come from the launching intent's "images" array.
 * It opens at the "index" extra, and a circle indicator marks the current page. For each position
 * the pager adapter builds an ItemFragment from one URL. That fragment loads the image through
 * GlideLoader and swaps a spinner for the image when the load ends, whether it succeeds or fails.
 * A single tap on the pager closes the activity.
 */
package com.valrelix.fs.ui.pub

import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.GestureDetectorCompat
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import com.valrelix.fs.R
import com.garravio.base.ui.base.BaseActivity
import com.garravio.base.ui.base.BaseFragment
import com.garravio.util.GlideLoader
import com.garravio.util.finishWithParams
import com.garravio.util.hide
import com.garravio.util.makeInvisible
import com.garravio.util.show
import kotlinx.android.synthetic.main.act_image_detail.*
import kotlinx.android.synthetic.main.fragment_show_big_image_item.*
import org.jetbrains.anko.sdk15.listeners.onTouch
import org.jetbrains.anko.support.v4.withArguments
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageDetailActivity : BaseActivity() {
    /**
     * Read from the intent on first use. A missing array is null, so getCount fails as soon as the
     * adapter is attached.
     */
    private val list by lazy { intent.getStringArrayExtra("images") }
    /**
     * Defaults to the first page when the intent carries no index.
     */
    private val index by lazy { intent.getIntExtra("index", 0) }

    override fun getLayoutRes(): Int {
        return R.layout.act_image_detail
    }

    override fun onContentReady() {
        // alphaBy adds 1 to the view's current alpha over 500 ms, fading it in from transparent.
        v.animate().alphaBy(1F).setInterpolator(DecelerateInterpolator()).setDuration(500)
        vp.adapter = ImagePagerAdapter()
        // Set after the adapter is attached so the pager has pages to select.
        vp.currentItem = index
        circlePageIndicator.setViewPager(vp)
        val gestureDetector = GestureDetectorCompat(baseContext, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent?): Boolean {
                finishWithParams()
                return super.onSingleTapUp(e)
            }
        })
        // The listener returns the detector's result. When the detector returns false, the pager
        // still handles the event and swiping keeps working.
        vp.onTouch { _, event -> gestureDetector.onTouchEvent(event) }
    }

    class ItemFragment : BaseFragment() {
        companion object {
            /**
             * The URL goes into the arguments bundle under "item", so it is still there when the
             * state pager adapter recreates the fragment.
             */
            fun newInstance(item: String): ItemFragment = ItemFragment().withArguments("item" to item)
        }

        private val item by lazy { arguments.getString("item") }
        private lateinit var iv: ImageView

        override fun getLayoutId() = R.layout.fragment_show_big_image_item
        override fun onViewReady(view: View) {
            iv = this.view?.findViewById(R.id.squareImageView) as ImageView
            // The image stays hidden with the spinner showing until the load callback reports a
            // ready resource or a failure.
            iv.makeInvisible()
            progressBar?.show()
            GlideLoader.instance.loadImage(iv, item, R.color.defE2, R.color.defE2, object : RequestListener<String, GlideDrawable> {
                override fun onResourceReady(resource: GlideDrawable?, model: String?, target: Target<GlideDrawable>?, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
                    iv.show()
                    progressBar?.hide()
                    // Returning false lets the loader put the loaded drawable into the image view
                    // itself.
                    return false
                }

                override fun onException(e: Exception?, model: String?, target: Target<GlideDrawable>?, isFirstResource: Boolean): Boolean {
                    // Returning false on failure lets the loader apply its error placeholder, which
                    // the image view then shows in place of the spinner.
                    iv.show()
                    progressBar?.hide()
                    return false
                }
            })
        }
    }

    /**
     * Inner class, so it reads the outer activity's URL list. The count and each page come
     * straight from that array.
     */
    private inner class ImagePagerAdapter : FragmentStatePagerAdapter(fm) {
        override fun getItem(position: Int) = createFragment(position)
        override fun getCount() = list.size

        fun createFragment(position: Int): ItemFragment {
            val item = list[position]
            val self = ItemFragment.newInstance(item)
            return self
        }

    }
}
