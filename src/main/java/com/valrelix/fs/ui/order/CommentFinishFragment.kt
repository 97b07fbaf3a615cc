/*
 * Shows the screen that follows a finished comment. One button closes it, and the other asks a
 * headless presenter fragment to load. showDetail opens the share screen with the received title,
 * content, image and url.
 */
package com.valrelix.fs.ui.order

import android.support.v4.app.Fragment
import android.view.View
import android.widget.Button
import com.valrelix.fs.R
import com.valrelix.fs.ResourceIds
import com.valrelix.fs.ui.pub.ShareActivity
import com.garravio.base.ui.base.BaseFragment
import com.garravio.util.finishWithParams
import unnamed.ShareInfo

class CommentFinishFragment : BaseFragment(), OrderRefundView {

    override fun getLayoutId(): Int {
        return R.layout.fragment_comment_finish
    }

    override fun onViewReady(view: View) {
        // creates and attaches the presenter fragment
        val presenter = presenter
    }

    override fun showDetail(item: ShareInfo) {
        startActivity(ShareActivity.launcher
                .createIntent(context,
                        item.title,
                        item.content,
                        item.image,
                        item.url
                ))
    }

    override fun onLoadData() {
        requireView().findViewById<Button>(ResourceIds.Id.btnCancel).setOnClickListener(View.OnClickListener {
            finishWithParams(this@CommentFinishFragment)
        })
        requireView().findViewById<Button>(ResourceIds.Id.btnAction).setOnClickListener(View.OnClickListener {
            presenter.load()
        })
    }

    /**
     * Looks for an existing presenter by its class-name tag; a missing or detached one is replaced
     * by a new instance that shares this fragment's arguments. The new instance is added with
     * container 0, so it has no view. Reusing the tag keeps a single presenter across lookups, and
     * commitAllowingStateLoss lets the add go through even after state has been saved.
     */
    private val presenterDelegate = lazy {
        val clazzName = CommentFinishPresenter::class.java.canonicalName
        fm.let { manager ->
            val candidate = manager.findFragmentByTag(clazzName)
            if (candidate == null || candidate.isDetached) {
                val instance = Fragment.instantiate(context, clazzName, null) as CommentFinishPresenter
                instance.arguments = arguments
                manager.beginTransaction().add(0, instance, clazzName).commitAllowingStateLoss()
                instance
            } else
                candidate as CommentFinishPresenter
        }
    }

    private val presenter by presenterDelegate

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
