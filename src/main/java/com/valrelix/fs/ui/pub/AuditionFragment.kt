/*
 * Collects a name, phone number, date and optional remark, and passes them to a presenter fragment
 * for submission. The date comes back from a dialog activity that hosts SelectDateFragment,
 * through ActivityResultManager. It is kept in date and shown in tvDate. The submit button checks
 * that the fields are filled and the phone number is valid before handing off. onConfirm is the
 * view callback that then shows a non-cancelable success dialog. The presenter is created or
 * reused on first access, which onViewReady forces.
 */
package com.valrelix.fs.ui.pub

import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View
import com.valrelix.fs.R
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.DialogActivity
import com.garravio.base.ui.pub.SingleFragmentActivity
import com.garravio.ui.ActivityResultManager
import com.garravio.util.AndroidUtils
import com.garravio.util.Dialogs
import com.garravio.util.Toaster
import com.garravio.util.checkNotEmptyShowHint
import com.garravio.util.getTextString
import kotlinx.android.synthetic.main.fragment_audition.*
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import unnamed.act
import unnamed.setOnClick
import java.util.Date

class AuditionFragment :BaseFragment(), AuditionView
{

    // Set only by the date picker result, so it stays null until a date is chosen.
    private var date: Date?=null

    override fun onConfirm()
    {

        Dialogs.factory.showNonCancelableDialog(act,"安心家政客服将在24小时内与您联系，请耐心等待。",{_,_->}){
            it.setTitle("恭喜你，预约成功")
        }
    }

    override fun getLayoutId() = R.layout.fragment_audition

    override fun onLoadData()
    {
        tvDate.setOnClick {
            ActivityResultManager
                    .instance
                    .startActivityForResult(
                            activity,
                            DialogActivity.factory.createIntent(activity, SingleFragmentActivity.FragmentOption("请选择",SelectDateFragment::class.java)),
                            object:ActivityResultManager.SimpleResultListener()
                            {
                                override fun onResultOk(data: Intent)
                                {
                                    // The picker returns epoch milliseconds under "item"; a
                                    // missing extra gives 0, which is the epoch itself.
                                    date=Date(data.getLongExtra("item",0))
                                    // Shown in ISO yyyy-MM-dd form.
                                    tvDate.text=DateTime(date).toString(ISODateTimeFormat.date())
                                }
                            })
        }
        btnAction.setOnClick {
            if(checkNotEmptyShowHint(etName,etPhone,tvDate)){
                if(!AndroidUtils.isValidPhoneNumber(etPhone.text.toString())) {
                    Toaster.show("请填写正确手机号码")
                }else{
                    AndroidUtils.hideKeyboard(act)
                    // date!! relies on tvDate being among the checked fields, since tvDate only
                    // gets text once date is set.
                    presenter.submitAudition(etName.getTextString(),etPhone.getTextString(),date!!,etRemark.text.toString())
                }
            }
        }

    }

    // Looked up in fm with its canonical class name as the tag, so an existing attached instance
    // is reused. Otherwise a new one is added with no container (id 0) and given this fragment's
    // arguments. commitAllowingStateLoss lets the add go through even after state has been saved.
    private val presenter: AuditionPresenter by lazy {
        val className = AuditionPresenter::class.java.canonicalName
        val presenter = fm.findFragmentByTag(className)
        if (presenter == null || presenter.isDetached)
        {//新建
            val newInstance = Fragment.instantiate(context, className, null) as AuditionPresenter
            newInstance.arguments = arguments
            fm.beginTransaction().add(0, newInstance, className).commitAllowingStateLoss()
            newInstance as AuditionPresenter
        }
        else
        { //复用
            presenter as AuditionPresenter
        }
    }

    override fun onViewReady(view: View)
    {
        //初始化presenter
        presenter
    }

    override fun onPause()
    {
        super.onPause()
        // Dismisses the keyboard whenever the screen is left.
        AndroidUtils.hideKeyboard(act)
    }
}
