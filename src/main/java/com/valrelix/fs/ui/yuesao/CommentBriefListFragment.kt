/*
 * Shows a page of comments under a header of average scores, for a detail page. The presenter is a
 * fragment shared through the fragment manager by its class name as tag. An ItemEvent brings a
 * CommentInfo whose count and scores fill the header through bindItem. Rows are bound by
 * CommentListFragment.CommentItemBinder, whose "more" click opens the full CommentListFragment in
 * a SingleFragmentActivity, passing this id and role plus the clicked user's id.
 */
package com.valrelix.fs.ui.yuesao

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import com.valrelix.fs.R
import com.garravio.base.ui.base.SingleTypePageListFragment
import com.garravio.base.ui.pub.SingleFragmentActivity
import kotlinx.android.synthetic.main.fragment_yuesao_detail_header.*
import unnamed.CommentInfo
import unnamed.ItemEvent
import unnamed.ctx
import unnamed.withEventBlocks

/**
 * 简单评论列表,用于详情页显示
 * 1. 标题
 * 2. 平均星级评分
 * 3. 每个标签的平均星级评分
 */
class CommentBriefListFragment : SingleTypePageListFragment<CommentInfo.Comment>() {
    private val id by lazy {
        arguments.getLong("id")
    }

    private val role by lazy {
        arguments.getInt("role")
    }

    // 复用已添加的 presenter fragment,否则新建并添加
    override val presenter: CommentBriefListPresenter by lazy {
        val tag = CommentBriefListPresenter::class.java.canonicalName
        val existing = fm.findFragmentByTag(tag)
        // A new presenter is made when none is found or the found one is detached; otherwise the
        // existing instance is reused.
        if (existing?.isDetached ?: true) {
            val created = Fragment.instantiate(context, tag, null) as CommentBriefListPresenter
            // The presenter gets this fragment's own arguments bundle, so it reads the same id and
            // role.
            created.arguments = arguments
            // Container id 0 adds the presenter without a view; commitAllowingStateLoss lets the
            // add go through even after state has been saved.
            fm.beginTransaction().add(0, created, tag).commitAllowingStateLoss()
            created
        } else {
            existing as CommentBriefListPresenter
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_comment_brief_list
    }

    override fun setupListView(recyclerView: RecyclerView) {
        super.setupListView(recyclerView)
        val lm = recyclerView.layoutManager
        lm.isAutoMeasureEnabled = true
        recyclerView.layoutManager = lm
        recyclerView.setHasFixedSize(true)
        // With nested scrolling off, an enclosing scroll container can drive scrolling while the
        // list measures to its content.
        recyclerView.isNestedScrollingEnabled = false
        // bindItem's synthetic views come from this header layout, so the header must be in the
        // fragment's view before an ItemEvent arrives.
        adapter.addHeaderView(LayoutInflater.from(ctx).inflate(R.layout.fragment_yuesao_detail_header, null))
    }

    override fun onViewReady(view: View) {
        // Every ItemEvent rebinds the whole header, so the latest event's data wins.
        withEventBlocks {
            on(ItemEvent::class.java) {
                bindItem(it.item)
            }
        }
    }


    fun bindItem(item: CommentInfo) {
        // Role 2 picks the yuying labels and any other role the yuesao ones; the array needs at
        // least six entries, where index 0 to 5 title tags 1 to 6.
        var cates = resources.getStringArray(if (role == 2) R.array.yuying_comment else R.array.yuesao_comment)
        tv_tag_title_1.text = cates[0]
        tv_tag_title_2.text = cates[1]
        tv_tag_title_3.text = cates[2]
        tv_tag_title_4.text = cates[3]
        tv_tag_title_5.text = cates[4]
        tv_tag_title_6.text = cates[5]
        tvNum.text = item.count.toString()
        rbZH.rating = item.score.overall
        rb_tag_3.rating = item.score.tags.tag3
        rb_tag_1.rating = item.score.tags.tag1
        rb_tag_2.rating = item.score.tags.tag2
        rb_tag_4.rating = item.score.tags.tag4
        rb_tag_5.rating = item.score.tags.tag5
        rb_tag_6.rating = item.score.tags.tag6
        // A Float score prints with its decimal, e.g. 4.5 gives "4.5分".
        tvZH.text = item.score.overall.toString() + "分"
        tv_tag_3.text = item.score.tags.tag3.toString() + "分"
        tv_tag_1.text = item.score.tags.tag1.toString() + "分"
        tv_tag_2.text = item.score.tags.tag2.toString() + "分"
        tv_tag_4.text = item.score.tags.tag4.toString() + "分"
        tv_tag_5.text = item.score.tags.tag5.toString() + "分"
        tv_tag_6.text = item.score.tags.tag6.toString() + "分"

    }

    override fun createDelegate(): CommentListFragment.CommentItemBinder {
        // The lambda gets the clicked comment's userId as it.
        return CommentListFragment.CommentItemBinder(context) {
            val params = arrayOf<Pair<String, Any>>(
                    "id" to id,
                    "userId" to it,
                    "role" to arguments.getInt("role"))
            startActivity(SingleFragmentActivity.createIntent(context,
                    SingleFragmentActivity.FragmentOption("以往评价", CommentListFragment::class.java, params)))
        }
    }
}
