/*
 * Collects order filters (a date, a service-day count, a level, an age and a province) and posts
 * them in an OrderEvent on RxBus when submit is tapped, or posts a ReadyEvent on cancel. The two
 * level radio groups act as one choice: a pick in either sets level and clears the other, using
 * the group's tag as a one-shot flag so the cleared group's listener skips that change. Date,
 * service days and province come from DialogActivity screens started through
 * ActivityResultManager, whose OK results update both the field and its label. All listeners are
 * wired in onLoadData, and the fields keep their values between submits except the date.
 */
package com.valrelix.fs.ui.yuesao

import android.content.Intent
import android.view.View
import com.valrelix.fs.R
import com.valrelix.fs.ui.pub.SelectDateFragment
import com.valrelix.fs.ui.pub.SelectProviceFragment
import com.valrelix.fs.ui.pub.SelectServiceDayFragment
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.DialogActivity
import com.garravio.base.ui.pub.SingleFragmentActivity
import com.garravio.ui.ActivityResultManager
import com.garravio.ui.widgets.MRadioGroup
import kotlinx.android.synthetic.main.fragment_filter.*
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import unnamed.AddressAreainfoResponse
import unnamed.OrderEvent
import unnamed.ReadyEvent
import unnamed.RxBus
import unnamed.clickTo
import java.util.Date

class FilterFragment : BaseFragment() {
    private var selectedDate: Date? = null
    private var provinceId: Int? = null
    /**
     * age and level start at 0 although nullable; age becomes null when the chosen age button has
     * no tag, and both go into OrderEvent as they stand.
     */
    private var age: Int? = 0
    private var level: Int? = 0
    /**
     * Default service-day count, shown by onViewReady and replaced only by a
     * SelectServiceDayFragment result.
     */
    private var serviceDay: Int = 26

    override fun getLayoutId(): Int {
        return R.layout.fragment_filter
    }

    override fun onViewReady(view: View) {
        tvServiceDay.text = serviceDay.toString()
    }

    override fun onLoadData() {
        btnCancel clickTo {
            RxBus.instance.post(ReadyEvent())
        }
        // The check happens before the listener is attached, so level keeps its initial 0 instead
        // of this button's tag value.
        mrgLevel1.check(R.id.mrb_tag_1)
            mrgLevel1.setOnCheckedChangeListener(object : MRadioGroup.OnGroupCheckedChangeListener{
                override fun onCheckedChanged(group: MRadioGroup, checkedId: Int) {
                    // a group tagged "clearCheck" is being cleared from code, so its change is ignored
                    if (-1 != checkedId && group.tag == null) {
                        val radioButton = group.findViewById(checkedId) as View
                        // The level comes from the button's tag text, e.g. tag "2" gives 2;
                        // parseInt throws on text that is not a number.
                        level = Integer.parseInt(radioButton.tag.toString())
                        // The flag is set before clearing so that, if clearing fires mrgLevel2's
                        // listener, that listener skips the change instead of overwriting level.
                        mrgLevel2.tag = "clearCheck"
                        mrgLevel2.clearCheckedId()
                    }
                    // Reset on every call, so a flag set by the other group suppresses just one
                    // change.
                    group.tag = null
                }
            })
        mrgLevel2.setOnCheckedChangeListener(object : MRadioGroup.OnGroupCheckedChangeListener {
            override fun onCheckedChanged(group: MRadioGroup, checkedId: Int) {
                // Same as the mrgLevel1 listener with the groups swapped, so only one of the two
                // groups keeps a visible selection.
                if (-1 != checkedId && group.tag == null) {
                    val radioButton = group.findViewById(checkedId) as View
                    level = Integer.parseInt(radioButton.tag.toString())
                    mrgLevel1.tag = "clearCheck"
                    mrgLevel1.clearCheckedId()
                }
                group.tag = null
            }
        })
        mrgAge.check(R.id.mrb_tag_1)
        mrgAge.setOnCheckedChangeListener(object : MRadioGroup.OnGroupCheckedChangeListener {
            override fun onCheckedChanged(group: MRadioGroup, checkedId: Int) {
                val radioButton = group.findViewById(checkedId) as View
                val tag = radioButton.tag
                // A tagged button gives its parsed tag, e.g. "30" gives 30; a button without a tag
                // sets age to null.
                age = if (tag != null) Integer.parseInt(tag.toString()) else null
            }
        })
        btnSub clickTo {
            RxBus.instance.post(OrderEvent(selectedDate , serviceDay, level, age,provinceId));
            // Only the date and its label are reset after posting; service days, level, age and
            // province carry over to the next submit.
            selectedDate = null
            tvDate.text = ""
        }
        llDate clickTo {
            ActivityResultManager.instance
                .startActivityForResult(activity, DialogActivity.createIntent(activity, SingleFragmentActivity.FragmentOption("请选择", SelectDateFragment::class.java, arrayOf())), object : ActivityResultManager.SimpleResultListener() {
                    override fun onResultOk(intent: Intent) {
                        // A result without the extra falls back to 0 milliseconds, which Date
                        // reads as the epoch.
                        selectedDate = Date(intent.getLongExtra("item", 0))
                        // ISODateTimeFormat.date() prints the calendar date alone in yyyy-MM-dd
                        // form.
                        tvDate.text = DateTime(selectedDate).toString(ISODateTimeFormat.date())
                    }

                })
        }
        llServiceDay clickTo {
            ActivityResultManager.instance
                .startActivityForResult(activity, DialogActivity.createIntent(activity, SingleFragmentActivity.FragmentOption("请选择", SelectServiceDayFragment::class.java, arrayOf())), object : ActivityResultManager.SimpleResultListener() {
                    override fun onResultOk(intent: Intent) {
                        // A result without the extra sets serviceDay to 0.
                        serviceDay = intent.getIntExtra("item", 0)
                        tvServiceDay.text = serviceDay.toString()
                    }

                })
        }
        llProvince clickTo {
            ActivityResultManager.instance
                .startActivityForResult(activity, DialogActivity.createIntent(activity, SingleFragmentActivity.FragmentOption("请选择", SelectProviceFragment::class.java, arrayOf())), object : ActivityResultManager.SimpleResultListener() {
                    override fun onResultOk(intent: Intent) {
                        // The cast throws if the extra is not an AreaInfo; the area's code is what
                        // OrderEvent carries, while its cityName is only shown.
                        val item = intent.getSerializableExtra("item") as AddressAreainfoResponse.AreaInfo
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
