/*
 * Shows the full paged comment list and holds the row binder and image grid adapter that the brief
 * list also uses. The presenter is found or added by tag, as in the brief list. Each row shows
 * avatar, name, service days, HTML content, date, score and a grid of images. Tapping an image
 * opens ImageDetailActivity at that image, and the "more" link, shown only when pastCommentCount
 * is above zero, opens another CommentListFragment for that comment's user.
 */
package com.valrelix.fs.ui.yuesao

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import com.facebook.drawee.view.SimpleDraweeView
import com.valrelix.fs.R
import com.valrelix.fs.ui.pub.ImageDetailActivity
import com.garravio.base.ui.base.SingleTypePageListFragment
import com.garravio.base.ui.pub.SingleFragmentActivity
import com.garravio.base.ui.widgets.MyGridView
import com.garravio.base.ui.widgets.SquareImageView
import com.garravio.util.GlideLoader
import com.garravio.util.fromHtml
import com.garravio.util.hide
import com.garravio.util.show
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import unnamed.CommentInfo
import unnamed.SimpleItemDelegate
import unnamed.SimpleListAdapter
import unnamed.setImageUrl
import unnamed.setOnClick

class CommentListFragment : SingleTypePageListFragment<CommentInfo.Comment>() {

    private val id by lazy {
        arguments.getLong("id")
    }

    // 复用已添加的 presenter fragment,否则新建并添加
    override val presenter: CommentListPresenter by lazy {
        val tag = CommentListPresenter::class.java.canonicalName
        val existing = fm.findFragmentByTag(tag)
        // Only a missing or detached presenter leads to a new instance; a live one under the same
        // tag is reused.
        if (existing?.isDetached ?: true) {
            val created = Fragment.instantiate(context, tag, null) as CommentListPresenter
            created.arguments = arguments
            // Container id 0 adds the presenter with no view of its own.
            fm.beginTransaction().add(0, created, tag).commitAllowingStateLoss()
            created
        } else {
            existing as CommentListPresenter
        }
    }

    override fun onViewReady(view: View) {

    }

    override fun createDelegate(): CommentItemBinder {
        return CommentItemBinder(context) {
            val params = arrayOf<Pair<String, Any>>(
                    "id" to id,
                    "userId" to it,
                    "role" to arguments.getInt("role"))
            startActivity(SingleFragmentActivity.createIntent(context,
                    SingleFragmentActivity.FragmentOption("以往评价", CommentListFragment::class.java, params)))
        }
    }

    /**
     * moreClick gets the userId of the comment whose "more" link was tapped; each fragment decides
     * where it navigates.
     */
    class CommentItemBinder(private val context: Context, val moreClick: (Long) -> Unit)
        : SimpleItemDelegate<CommentInfo.Comment>(R.layout.comment_item_layout) {

        override fun bindView(item: CommentInfo.Comment) {
            findView<SimpleDraweeView>(R.id.avatar).setImageUrl(item.avatar)
            // An empty or null name becomes an empty string.
            setText(R.id.tvName, if(TextUtils.isEmpty(item.name)) "" else item.name.toString())
            // A serviceDays of "30" gives "服务天数30天"; an empty value leaves the field blank.
            setText(R.id.tvServiceDay, if(!TextUtils.isEmpty(item.serviceDays)) "服务天数"+item.serviceDays+"天" else "")
            setText(R.id.tvComment, item.content.fromHtml())
            // Joda's ISODateTimeFormat.date() prints yyyy-MM-dd, in Joda's default time zone.
            setText(R.id.tvDate, DateTime(item.time).toString(ISODateTimeFormat.date()))
            // A score of 4.0 prints "4.0分" and sets the rating bar to the same value.
            setText(R.id.tvScore, "${item.score}分")
            findView<RatingBar>(R.id.rbScore).rating = item.score
            // Each bind sets a fresh adapter over this comment's image URLs, so a recycled row
            // never shows the previous comment's images.
            findView<MyGridView>(R.id.content).adapter = ImageListAdapter(context,item.images)
            // The link appears only when the user has earlier comments to list.
            if (item.pastCommentCount > 0) {
                findView<View>(R.id.tvMore).show()
            } else {
                findView<View>(R.id.tvMore).hide()
            }
        }

        override fun isForViewType(item: Any) = item is CommentInfo.Comment

        /**
         * The click handler is set in bindMore and passes item.userId to moreClick.
         */
        override fun bindMore(item: CommentInfo.Comment) {
            findView<View>(R.id.tvMore).setOnClick {
               moreClick(item.userId)
            }
        }
    }

    /**
     * Binds each image URL into a square cell of the comment's grid.
     */
    open class ImageListAdapter(context: Context, lists: List<String>)
        : SimpleListAdapter<String, ImageListAdapter.ImageViewHolder>(context, lists) {

        override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ImageListAdapter.ImageViewHolder {
            val view = inflater.inflate(R.layout.fragment_image_item, parent, false)
            return ImageViewHolder(view)
        }

        override fun convert(viewHolder: ImageViewHolder, data: String, position: Int) {
            // GlideLoader loads the URL into the cell's image view.
            GlideLoader.loadImage(viewHolder.imageView as ImageView, data)
            viewHolder.imageView.setOnClick {
                val intent = Intent(context, ImageDetailActivity::class.java)
                // index is the tapped cell's position; tapping the third of five images sends 2
                // together with all five URLs.
                intent.putExtra("index", position)
                intent.putExtra("images", list!!.toTypedArray())
                context!!.startActivity(intent)
            }

        }


        inner class ImageViewHolder(itemView: View) : SimpleListAdapter.ViewHolder(itemView) {
            private val rootView: View = itemView
            /**
             * Null when the layout's ivShowImage is missing or is not a SquareImageView.
             */
            val imageView: SquareImageView?

            init {
                val view: View? = rootView.findViewById(R.id.ivShowImage)
                imageView = view as? SquareImageView
            }

        }
    }
}
