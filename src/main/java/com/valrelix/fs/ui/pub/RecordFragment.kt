package com.valrelix.fs.ui.pub

import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View
import android.widget.TextView
import com.valrelix.fs.R
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.DialogActivity
import com.garravio.base.ui.pub.SingleFragmentActivity
import com.garravio.ui.ActivityResultManager
import com.garravio.util.AndroidUtils
import com.garravio.util.checkNotEmptyShowHint
import com.garravio.util.finishWithParams
import com.garravio.util.getTextString
import kotlinx.android.synthetic.main.fragment_record.*
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import java.util.Date
import unnamed.onClick

class RecordFragment : BaseFragment(), RecordView {

    /**
     * Reuses a presenter already held by fm under its class name, so a recreated view does not
     * add a second one; a missing or detached one is created with this fragment's arguments and
     * added with no container view.
     */
    private val presenter by lazy {
        val tag = RecordPresenter::class.java.canonicalName
        val existing = fm.findFragmentByTag(tag)
        if (existing == null || existing.isDetached) {
            (Fragment.instantiate(context, tag, null) as RecordPresenter).apply {
                arguments = this@RecordFragment.arguments
                this@RecordFragment.fm.beginTransaction().add(0, this, tag).commitAllowingStateLoss()
            }
        } else {
            existing as RecordPresenter
        }
    }

    override fun getLayoutId() = R.layout.fragment_record

    private var date = Date()

    private var role = 1

    override fun onViewReady(view: View) {
        // Role 1 is the default; role 2 swaps the remark hint wording and retitles the date row as
        // an appointment time.
        role = arguments.getInt("role", 1)

        if (role == 2) {
            etRemark.hint = etRemark.hint.toString().replace("月嫂", "育婴师")
            tvTitle.text = "预约时间"
            tvDate.hint = "请选择预约时间"
        }

        // accessing the presenter creates and attaches it
        presenter
    }

    /**
     * Opens the success screen, then calls finishWithParams.
     */
    override fun onConfirm() {
        startActivity(SingleFragmentActivity.createIntent(context,
                SingleFragmentActivity.FragmentOption("提交成功",
                        RecordFinishFragment::class.java)))
        finishWithParams()
    }

    override fun onLoadData() {
        llDate.onClick {
            ActivityResultManager.instance.startActivityForResult(
                    activity,
                    DialogActivity.factory.createIntent(activity,
                            SingleFragmentActivity.FragmentOption("请选择",
                                    SelectDateFragment::class.java,
                                    "item" to date.time)),
                    object : ActivityResultManager.SimpleResultListener() {
                        override fun onResultOk(data: Intent) {
                            // Falls back to epoch 0 if the picker returns no "item" extra.
                            date = Date(data.getLongExtra("item", 0))
                            // Shown as an ISO calendar date, e.g. 2020-03-05, with no time part.
                            tvDate.text = DateTime(date).toString(ISODateTimeFormat.date())
                        }
                    })
        }
        btnSub.onClick {
            // Submits only when remark, contact, phone and the date label all have text; the date
            // label holds its prompt as a hint, so it is empty until a pick.
            if (checkNotEmptyShowHint(etRemark, etContact, etPhone, tvDate)) {
                presenter.saveRecord(etContact.getTextString(), etPhone.getTextString(), date, etRemark.getTextString(), role)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        AndroidUtils.hideKeyboard(activity)
    }
}
