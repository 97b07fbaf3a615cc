/*
 * Collects a rating and a written comment for a service and hands them to a headless presenter.
 * onViewReady fills the header and the six tag labels from the arguments and a role-dependent
 * string array, and forces the lazy presenter into being. onLoadData wires the rating label and
 * the submit button, which validates input before calling submitComment. hideLoading opens the
 * finish screen for the same order and then closes this one.
 */
package com.valrelix.fs.ui.order

import android.support.v4.app.Fragment
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.valrelix.fs.R
import com.valrelix.fs.ResourceIds
import com.valrelix.fs.ui.pub.AddImageFragment
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.SingleFragmentActivity
import com.garravio.util.Toaster
import com.garravio.util.finishWithParams
import com.garravio.util.getTextString
import unnamed.MoneyUtils

class CommentFragment : BaseFragment(), OrderCancelView {

    override fun getLayoutId(): Int {
        return R.layout.fragment_comment
    }

    override fun onViewReady(view: View) {
        // Role 2 picks the first label; any other value, including the default 1 when the key is
        // absent, picks the second.
        val role = arguments.getInt("role", 1)
        val name = when (role) {
            2 -> "育婴师"
            else -> "月嫂"
        }
        val image = requireView().findViewById<SimpleDraweeView>(ResourceIds.Id.avatar)
        val url = arguments.getString("image")
        MoneyUtils.setImageUrl(image, url)
        requireView().findViewById<TextView>(ResourceIds.Id.tvName).text = "$name：${arguments.getString("name")}"
        requireView().findViewById<TextView>(ResourceIds.Id.tvService).text = arguments.getString("service")
        requireView().findViewById<EditText>(ResourceIds.Id.etComment).hint = "${name}是否专业，态度好不好，服务项目是否让您满意"
        // The chosen array needs at least six entries, since indices 0 to 5 are read below.
        val tags = resources.getStringArray(if (role == 2) {
            R.array.yuying_comment
        } else {
            R.array.yuesao_comment
        })
        requireView().findViewById<TextView>(ResourceIds.Id.textView_1).text = tags[0]
        requireView().findViewById<TextView>(ResourceIds.Id.textView_2).text = tags[1]
        requireView().findViewById<TextView>(ResourceIds.Id.textView_3).text = tags[2]
        requireView().findViewById<TextView>(ResourceIds.Id.textView_4).text = tags[3]
        requireView().findViewById<TextView>(ResourceIds.Id.textView_5).text = tags[4]
        requireView().findViewById<TextView>(ResourceIds.Id.textView_6).text = tags[5]

        // creates and attaches the presenter fragment
        val presenter = presenter
    }

    override fun hideLoading() {
        // The order id is passed on to CommentFinishFragment under the key "id".
        val agrs = arrayOf(
                "id" to arguments.getLong("orderId")
        )
        startActivity(SingleFragmentActivity.createIntent(context,
                SingleFragmentActivity.FragmentOption("评价成功",
                        CommentFinishFragment::class.java,
                        agrs
                )
        ))
        finishWithParams(this)
    }

    /**
     * Same lookup as in CommentFinishFragment: reuse an attached presenter tagged with its class
     * name, otherwise add a new viewless one that shares these arguments.
     */
    private val presenterDelegate = lazy {
        val clazzName = CommentPresenter::class.java.canonicalName
        fm.let { manager ->
            val candidate = manager.findFragmentByTag(clazzName)
            if (candidate == null || candidate.isDetached) {
                val instance = Fragment.instantiate(context, clazzName, null) as CommentPresenter
                instance.arguments = arguments
                manager.beginTransaction().add(0, instance, clazzName).commitAllowingStateLoss()
                instance
            } else
                candidate as CommentPresenter
        }
    }

    private val presenter by presenterDelegate

    override fun onLoadData() {
        // The thresholds are strict, so a rating exactly on a boundary falls to the lower label:
        // 4.0 and 3.5 both show the >3 text, and 1.0 falls through to the last one.
        requireView().findViewById<RatingBar>(ResourceIds.Id.rbZH).onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { _, rate, _ ->
            requireView().findViewById<TextView>(ResourceIds.Id.tvInfo).text = when {
                rate > 4 -> "强烈推荐"
                rate > 3 -> "很满意"
                rate > 2 -> "满意"
                rate > 1 -> "一般"
                else -> "差"
            }
        }
        requireView().findViewById<Button>(ResourceIds.Id.btnSub).setOnClickListener(View.OnClickListener {
            // An overall rating of 0 means none was chosen, so submission is refused with a toast.
            if (requireView().findViewById<RatingBar>(ResourceIds.Id.rbZH).rating == 0f) {
                Toaster.show("请选择综合评分")
                return@OnClickListener
            }
            // length() counts the characters of the raw text, so 14 characters are rejected and 15
            // pass.
            if (requireView().findViewById<EditText>(ResourceIds.Id.etComment).length() < 15) {
                Toaster.show("评论必须输入15个以上文字")
                return@OnClickListener
            }
            // Tag ratings are truncated by toInt, so 3.5 stars become 3, and unrated tags send 0.
            val tag = intArrayOf(
                    requireView().findViewById<RatingBar>(ResourceIds.Id.rb_tag_1).rating.toInt(),
                    requireView().findViewById<RatingBar>(ResourceIds.Id.rb_tag_2).rating.toInt(),
                    requireView().findViewById<RatingBar>(ResourceIds.Id.rb_tag_3).rating.toInt(),
                    requireView().findViewById<RatingBar>(ResourceIds.Id.rb_tag_4).rating.toInt(),
                    requireView().findViewById<RatingBar>(ResourceIds.Id.rb_tag_5).rating.toInt(),
                    requireView().findViewById<RatingBar>(ResourceIds.Id.rb_tag_6).rating.toInt()
            )
            val comment = requireView().findViewById<EditText>(ResourceIds.Id.etComment).getTextString()
            val rate = requireView().findViewById<RatingBar>(ResourceIds.Id.rbZH).rating.toInt()
            // Images come from the AddImageFragment in R.id.content, with its placeholder entry
            // dropped; without that fragment an empty list is sent.
            val images = (fm.findFragmentById(R.id.content) as? AddImageFragment)?.run {
                list.filter { it != AddImageFragment.getPlaceholder() }
            } ?: emptyList()
            presenter.submitComment(comment, rate, tag, images)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
