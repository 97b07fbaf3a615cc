/*
 * Shows the signed-in user's avatar, name and date, all read from ServerClock, and turns row
 * clicks into profile actions. A headless MinePresenter fragment, found or added lazily under its
 * class name, receives uploads and date saves. A picked image is uploaded through it, and a chosen
 * date goes to saveDate. The name editor only triggers onListRefresh when it returns OK.
 * onViewReady must run first: it attaches the presenter and fills the views. The action button
 * asks for confirmation, posts a ResumeEvent and finishes.
 */
package com.valrelix.fs.ui.mine

import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View
import com.valrelix.fs.R
import com.valrelix.fs.ui.pub.SelectDateFragment
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.DialogActivity
import com.garravio.base.ui.pub.SingleFragmentActivity
import com.garravio.ui.ActivityResultManager
import com.garravio.util.Dialogs
import com.garravio.util.ImagePicker
import com.garravio.util.finishWithParams
import com.garravio.util.toPath
import java.io.File
import java.util.Date
import kotlinx.android.synthetic.main.fragment_mine.*
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import unnamed.ResumeEvent
import unnamed.RxBus
import unnamed.ServerClock
import unnamed.onClick
import unnamed.setImageUrl

class MineFragment : BaseFragment(), RefreshCallback {
    override fun getLayoutId(): Int
        = R.layout.fragment_mine

    // Reuses the attached presenter fragment, otherwise creates and adds a new one
    private val presenter by lazy {
        val tag = MinePresenter::class.java.canonicalName
        val existing = fm.findFragmentByTag(tag)
        // A missing tag (null) and a detached fragment both lead to a new instance; only an
        // attached one is reused.
        if (existing?.isDetached ?: true) {
            val created = Fragment.instantiate(context, tag, null) as MinePresenter
            // The presenter shares this fragment's arguments bundle.
            created.arguments = arguments
            // Container id 0 adds the fragment with no view. commitAllowingStateLoss lets the add
            // proceed even after state has been saved.
            fm.beginTransaction().add(0, created, tag).commitAllowingStateLoss()
            created
        } else {
            existing as MinePresenter
        }
    }

    override fun onViewReady(view: View) {
        // touch the lazy presenter so it gets attached
        presenter
        onListRefresh()
    }

    override fun onListRefresh() {
        avatar.setImageUrl(ServerClock.avatarUrl())
        tvName.text = ServerClock.userName()
        // When ServerClock has no birth date, tvDate keeps whatever text it already shows.
        ServerClock.birthDate()?.let {
            // ISODateTimeFormat.date() prints only the date part, as yyyy-MM-dd.
            tvDate.text = DateTime(it).toString(ISODateTimeFormat.date())
        }
    }

    override fun onLoadData() {
        ll.onClick {
            ImagePicker.pickImage(this@MineFragment) {
                presenter.uploadFile(File(it.data.toPath()))
            }
        }
        llName.onClick {
            ActivityResultManager.startActivityForResult(activity,
                    SingleFragmentActivity.createIntent(context,
                            SingleFragmentActivity.FragmentOption("修改昵称", ChangeNameFragment::class.java, arrayOf())),
                    object : ActivityResultManager.SimpleResultListener() {
                override fun onResultOk(intent: Intent) {
                    onListRefresh()
                }
            })
        }
        llPredictDay.onClick {
            ActivityResultManager.startActivityForResult(activity,
                    DialogActivity.createIntent(activity,
                            SingleFragmentActivity.FragmentOption("", SelectDateFragment::class.java,
                                    arrayOf("maxDate" to DateTime().plusDays(280)))),
                    object : ActivityResultManager.SimpleResultListener() {
                override fun onResultOk(intent: Intent) {
                    // A missing "item" extra falls back to 0, which becomes the epoch date.
                    presenter.saveDate(Date(intent.getLongExtra("item", 0)))
                }
            })
        }
        btnAction.onClick {
            Dialogs.showPositiveDialog(activity, "确定要退出登录吗？", { _, _ ->
                RxBus.instance.post(ResumeEvent())
                finishWithParams()
            })
        }
    }

}
