/*
 * Searches items by name and opens a detail screen for the chosen one, closing the search as well
 * when that screen returns OK. Each text edit is passed as a keyword to a presenter fragment that
 * has no view of its own. Tapped results are also saved as a short history in Prefs. onViewReady
 * reads that history back and builds quick-access entries that open the same detail screen.
 */
package com.valrelix.fs.ui.pub

import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View
import android.widget.TextView
import com.valrelix.fs.R
import com.valrelix.fs.ui.yuesao.YueSaoDetailFragment
import com.valrelix.fs.ui.yuesao.YuYingListFragment
import com.garravio.base.ui.base.DividerItemDecoration
import com.garravio.base.ui.base.SingleTypePageListFragment
import com.garravio.base.ui.pub.SingleFragmentActivity
import com.garravio.ui.ActivityResultManager
import com.garravio.util.JsonUtils
import com.garravio.util.Prefs
import com.garravio.util.addTo
import com.garravio.util.arrangeItems
import com.garravio.util.hideKeyboard
import com.garravio.util.finishWithParams
import kotlinx.android.synthetic.main.fragment_search.*
import org.jetbrains.anko.include
import org.jetbrains.anko.onClick
import org.jetbrains.anko.support.v4.withArguments
import org.jetbrains.anko.textChangedListener
import unnamed.Logger
import unnamed.YuYingListData

class SearchYuYingFragment : SingleTypePageListFragment<YuYingListData.Item>() {
    // History entries are stored as "<name>TAT<id>", newest first, at most three.
    private val historyKey = "SearchYuYingHistory"
    override fun getLayoutId(): Int = R.layout.fragment_search

    override fun onItemChanged(position: Int, item: YuYingListData.Item) {
        // Opens the detail fragment with this item's id and role 2; if that screen returns an OK
        // result, this screen finishes too.
        ActivityResultManager.startActivityForResult(
            activity,
            SingleFragmentActivity.createIntent(
                context,
                SingleFragmentActivity.FragmentOption("育婴师详情",
                    YueSaoDetailFragment::class.java,
                    "id" to item.id,
                    "role" to 2
                )
            ),
            object : ActivityResultManager.SimpleResultListener() {
                override fun onResultOk(intent: Intent?) {
                    finishWithParams()
                }
            }
        )
        val json = Prefs.getString(historyKey)
        var stored: MutableList<String>? = null
        // Stored JSON that is missing or cannot be parsed is logged, and the history is then
        // treated as empty.
        try {
            stored = JsonUtils.instance.parseList(json, String::class.java)
        } catch (e: Exception) {
            Logger.error(e, "")
        }
        val history = stored ?: mutableListOf()
        val last = "${item.name}TAT${item.id}"
        // The existing copy is removed first so entries stay unique and a repeated tap moves the
        // entry to the front: [A,B,C] tapping B gives [B,A,C].
        history.removeAll { it == last }
        history.add(0, last)
        // With three entries stored, adding a new one makes four and the oldest is dropped:
        // [A,B,C] plus D gives [D,A,B].
        if (history.size == 4) history.removeAt(3)
        Prefs.putList(historyKey, history)
    }

    override fun onViewReady(view: View) {
        // Places the empty-state fragment, with origin 3 and role 2, into the list's empty-view
        // container.
        fm.beginTransaction().replace(
            android.R.id.empty,
            SearchEmptyListFragment().withArguments("origin" to 3, "role" to 2)
        ).commitAllowingStateLoss()
        etName.hint = "输入育婴师名称搜索育婴师"

        val json = Prefs.getString(historyKey)
        var stored: MutableList<String>? = null
        try {
            stored = JsonUtils.instance.parseList(json, String::class.java)
        } catch (e: Exception) {
            Logger.error(e, "")
        }
        val history = stored ?: mutableListOf()

        if (history.isNotEmpty()) {
            history.forEach { item ->
                context.include<TextView>(R.layout.search_item_layout) {
                    // s[0] is the name shown and s[1] is the id; an entry without the separator
                    // throws at s[1] when tapped, and the catch below logs it.
                    val s = item.split("TAT")
                    text = s[0]
                    onClick {
                        try {
                            ActivityResultManager.startActivityForResult(
                                this@SearchYuYingFragment.activity,
                                SingleFragmentActivity.createIntent(
                                    this@SearchYuYingFragment.context,
                                    SingleFragmentActivity.FragmentOption(
                                        "育婴师详情",
                                        YueSaoDetailFragment::class.java,
                                        "id" to s[1],
                                        "role" to 2
                                    )
                                ),
                                object : ActivityResultManager.SimpleResultListener() {
                                    override fun onResultOk(intent: Intent?) {
                                        this@SearchYuYingFragment.finishWithParams()
                                    }
                                }
                            )
                        } catch (e: Exception) {
                            Logger.error(e, "")
                        }
                    }
                }.addTo(gl)
            }
            gl.arrangeItems()
        }

        // Each edit passes the whole current text to the presenter as the new keyword.
        etName.textChangedListener {
            afterTextChanged { presenter.setKeyword(it.toString()) }
        }
    }

    /**
     * Reuses the presenter fragment already registered under its class name. When none is found or
     * it is detached, a new one is created with this fragment's arguments and added with container
     * id 0, so it has no view.
     */
    override val presenter: SearchYuYingPresenter by lazy {
        SearchYuYingPresenter::class.java.canonicalName.let {
            val f = fm.findFragmentByTag(it)
            // A missing fragment gives null here, which is not equal to false, so it also takes
            // the create branch.
            if (f?.isDetached != false) {
                Fragment.instantiate(context, it, null).let { obj ->
                    obj as SearchYuYingPresenter
                    obj.arguments = arguments
                    fm.beginTransaction()
                        .add(0, obj, it)
                        .commitAllowingStateLoss()
                    obj
                }
            } else f as SearchYuYingPresenter
        }
    }

    override fun createDelegate() =
        YuYingListFragment.YuYingItem()

    override fun createItemDecoration() =
        DividerItemDecoration(
            activity,
            DividerItemDecoration.VERTICAL,
            R.drawable.list_divide
        )

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard whenever the screen leaves the foreground.
        activity.hideKeyboard()
    }
}
