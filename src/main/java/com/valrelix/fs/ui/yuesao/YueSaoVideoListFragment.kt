/*
 * Shows video items as pages in an auto-scrolling ViewPager with a circle indicator; each page is
 * a child fragment with an image and a title that opens the video player when clicked. onViewReady
 * hides the parent container, reads the presenter and installs the pager adapter. onItemsLoaded
 * replaces the shared videos list, shows the container only when items arrived, refreshes the
 * pager and starts scrolling. The scroller stops in onPause and starts again in onResume.
 */
package com.valrelix.fs.ui.yuesao

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.valrelix.fs.R
import com.valrelix.fs.ResourceIds
import com.valrelix.fs.ui.video.VideoPlayerActivity
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.AutoScroller
import com.garravio.util.hide
import com.garravio.util.show
import com.viewpagerindicator.CirclePageIndicator
import unnamed.VideoListResponse
import unnamed.setImageUrl
import unnamed.setOnClick
import unnamed.withArgs

class YueSaoVideoListFragment : BaseFragment(),ItemListCallback{

  override fun onViewReady(view: View) {
    // the container stays hidden until videos are loaded
    val parent = view.parent
    if(parent is View) {
      parent.hide()
    }
    // Reading the delegated property runs its delegate here, during view setup, rather than at
    // some later first use.
    presenter
    val viewPager=view.findViewById<ViewPager>(ResourceIds.Id.vp)
    viewPager.adapter=VideoPagerAdapter()
    view.findViewById<CirclePageIndicator>(ResourceIds.Id.circlePageIndicator).setViewPager(view.findViewById(ResourceIds.Id.vp))

  }
  override fun onItemsLoaded(items: MutableList<VideoListResponse.VideoItem>) {
    // An empty result leaves the container hidden, but the old videos are still cleared and the
    // pager is refreshed.
    if(items.isNotEmpty()) {
      val p = root.parent
      if(p is View) {
        p.show()
      }
    }
    // The list is replaced, not appended, so each load shows only the latest items.
    videos.clear()
    videos.addAll(items)
    val viewPager=view.findViewById<ViewPager>(ResourceIds.Id.vp)
    viewPager.adapter.notifyDataSetChanged()
    playDelegate.start()
  }

  override fun getLayoutId(): Int
    = R.layout.fragment_yuesao_video

 class VideoItemFragment:BaseFragment(){
    override fun getLayoutId(): Int
        = R.layout.fragment_yuesao_video_item
    /**
     * Reads the "item" argument that createItem stores, on first access only.
     */
    private val item by lazy { arguments.getSerializable("item") as VideoListResponse.VideoItem }
     override fun onViewReady(view: View) {
       view.findViewById<SimpleDraweeView>(ResourceIds.Id.sdv).setImageUrl(item.image)
       view.findViewById<TextView>(ResourceIds.Id.tvTitle).text = item.title
     }

   override fun onLoadData() {
     root.setOnClick {
       startActivity(VideoPlayerActivity.createIntent(context,item.video))
     }
   }
 }
  private val presenter by presenter<YueSaoVideoListPresenter>()
  private val videos=ArrayList<VideoListResponse.VideoItem>()
  /**
   * Built on first use, and it keeps the pager it found at that moment for every later start and
   * stop call.
   */
  private val playDelegate by lazy {
    val viewPager=view.findViewById<ViewPager>(ResourceIds.Id.vp)
    AutoScroller(viewPager)
  }
  override fun onPause() {
    playDelegate.stop()
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    playDelegate.start()
  }

  /**
   * The adapter reads count and page content from the fragment's videos list, so that list must
   * change before notifyDataSetChanged is called.
   */
  private inner class VideoPagerAdapter:FragmentStatePagerAdapter(fm){
    override fun getCount(): Int {
      return videos.size
    }

    override fun getItem(position: Int): Fragment {
      return createItem(position)
    }

    fun createItem(position: Int): VideoItemFragment {
      // Passes the video under the key "item", which VideoItemFragment reads back as a
      // Serializable.
      return VideoItemFragment() withArgs ("item" to videos[position])
    }

  }
}
