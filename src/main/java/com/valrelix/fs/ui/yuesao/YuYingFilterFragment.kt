/*
 * Collects filter choices (a date, a level, an age and a province) and posts them as one
 * FilterEvent on the RxBus when submit is pressed, while cancel posts a ReadyEvent. The choices
 * live in four fields that the radio group listeners and the two picker dialogs update. The two
 * level groups act as one exclusive choice: checking a button in one clears the other, and a tag
 * on the cleared group tells its listener to ignore that clear.
 */
package com.valrelix.fs.ui.yuesao

import android.content.Intent
import android.view.View
import com.valrelix.fs.R
import unnamed.AddressAreainfoResponse
import com.valrelix.fs.ui.pub.SelectDateFragment
import com.valrelix.fs.ui.pub.SelectProviceFragment
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.DialogActivity
import com.garravio.base.ui.pub.SingleFragmentActivity
import com.garravio.ui.ActivityResultManager
import com.garravio.ui.widgets.MRadioGroup
import kotlinx.android.synthetic.main.fragment_yu_ying_filter.*
import unnamed.FilterEvent
import unnamed.ReadyEvent
import unnamed.RxBus
import org.jetbrains.anko.sdk15.listeners.onClick
import java.util.Date
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

class YuYingFilterFragment : BaseFragment() {

    /**
     * Null until a date is picked, and set back to null after each submit.
     */
    private var filterDate: Date? = null
    /**
     * Level and age start at 0 until a listener sets them from a button tag; the province stays
     * null until one is picked.
     */
    private var levelId: Int? = 0
    private var ageId: Int? = 0
    private var provinceId: Int? = null

    override fun getLayoutId() = R.layout.fragment_yu_ying_filter

    override fun onViewReady(view: View) {

    }

    override fun onLoadData() {
        btnCancel.onClick {
            RxBus.instance.post(ReadyEvent())
        }

        mrgLevel1.check(R.id.mrb_tag_1)
        mrgLevel1
                .setOnCheckedChangeListener(object : MRadioGroup.OnGroupCheckedChangeListener {
                    override fun onCheckedChanged(rg: MRadioGroup, checkedId: Int) {
                        // a tag on the group marks a clear triggered from the other level group
                        if (-1 != checkedId && rg.tag == null) {
                            // The button tag must hold an integer string, otherwise toInt throws
                            // NumberFormatException.
                            levelId = (rg.findViewById<View>(checkedId) as View).tag.toString().toInt()
                            mrgLevel2.setTag("clearCheck")
                            mrgLevel2.clearCheckedId()
                        }

                        // The reset runs on every event, so the marker set by the other listener
                        // suppresses only one change.
                        rg.setTag(null)
                    }
                })

        mrgLevel2
                .setOnCheckedChangeListener(object : MRadioGroup.OnGroupCheckedChangeListener {
                    override fun onCheckedChanged(rg: MRadioGroup, checkedId: Int) {
                        if (-1 != checkedId && rg.tag == null) {
                            levelId = (rg.findViewById<View>(checkedId) as View).tag.toString().toInt()
                            // Mirrors the first group: the first group is marked before it is
                            // cleared so its listener skips the clear.
                            mrgLevel1.setTag("clearCheck")
                            mrgLevel1.clearCheckedId()
                        }

                        rg.setTag(null)
                    }
                })

        mrgAge.check(R.id.mrb_tag_1)
        mrgAge
                .setOnCheckedChangeListener(object : MRadioGroup.OnGroupCheckedChangeListener {
                    override fun onCheckedChanged(rg: MRadioGroup, checkedId: Int) {
                        // A button without a tag sets ageId to null instead of throwing.
                        ageId = (rg.findViewById<View>(checkedId) as View).tag?.toString()?.toInt()
                    }
                })

        btnSub.onClick {
            RxBus.instance.post(FilterEvent(filterDate, levelId, ageId, provinceId))
            // Only the date is reset after submitting; level, age and province carry over into the
            // next event.
            filterDate = null
            tvDate.text = ""
        }

        llDate.onClick {
            ActivityResultManager.instance.startActivityForResult(activity,
                    DialogActivity.createIntent(activity,
                            SingleFragmentActivity.FragmentOption("请选择", SelectDateFragment::class.java)),
                    object : ActivityResultManager.SimpleResultListener() {
                        override fun onResultOk(data: Intent) {
                            // A result without the extra falls back to 0, the epoch.
                            filterDate = Date(data.getLongExtra("item", 0))
                            // Shown as an ISO calendar date in yyyy-MM-dd form.
                            tvDate.text = DateTime(filterDate).toString(ISODateTimeFormat.date())
                        }
                    })
        }

        llProvince.onClick {
            ActivityResultManager.instance.startActivityForResult(activity,
                DialogActivity.createIntent(activity,
                    SingleFragmentActivity.FragmentOption("请选择", SelectProviceFragment::class.java)),
                object  : ActivityResultManager.SimpleResultListener() {
                    override fun onResultOk(data: Intent) {
                        // This cast throws if the item extra is missing or is not an AreaInfo.
                        val item = data.getSerializableExtra("item") as AddressAreainfoResponse.AreaInfo
                        // The province code is what goes into the event; the city name only labels
                        // the choice.
                        provinceId = item.code
                        tvProvince.text = item.cityName
                    }
                })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
