/*
 * Shows an action bar row with a title centred on the screen and optional back and finish icons.
 * withFinishIcon and setBackIconRes only store icon resources, and onViewReady applies them,
 * hiding an icon whose resource is zero. The title is then filled with the activity title and
 * centred by a call posted to run after layout.
 */
package com.garravio.base.ui.pub

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.garravio.base.ui.base.BaseFragment
import com.garravio.util.finishActivity
import com.garravio.util.getDisplayWidth
import com.garravio.util.getLocationOnScreen
import com.garravio.util.hide
import com.garravio.util.show
import unnamed.R
import unnamed.onClick

class TitleFragment : BaseFragment()
{
    private var finishIconRes: Int = 0
    private var backIconRes: Int = 0
    /**
     * Called when the back icon is tapped; with no listener set, a tap does nothing.
     */
    var backClickListener: TitleFragment.OnBackClickListener? = null

    /**
     * The JVM name keeps this method from clashing with the setter generated for the
     * backClickListener property.
     */
    @JvmName("putBackClickListener")
    fun setBackClickListener(listener: TitleFragment.OnBackClickListener?) {
        backClickListener = listener
    }

    override fun getLayoutId(): Int {
        return R.layout.actionbar_title_layout
    }

    private fun applyFinishIcon(iconRes: Int) {
        if (iconRes == 0) {
            hide(requireView().findViewById<ImageView>(R.id.ivFinish))
        }
        else {
            show(requireView().findViewById<ImageView>(R.id.ivFinish))
            requireView().findViewById<ImageView>(R.id.ivFinish).setImageResource(iconRes)
            // Tapping the finish icon finishes the hosting activity.
            requireView().findViewById<ImageView>(R.id.ivFinish).onClick { finishActivity() }
        }
    }

    fun setTitle(title: CharSequence?) {
        requireView().findViewById<TextView>(R.id.tvTitle).setText(title)
    }

    override fun onViewReady(view: View) {

        // Posted so that centring runs after the title has been laid out and has a position on
        // screen.
        requireView().findViewById<TextView>(R.id.tvTitle).post { centerTitle() }
        this.applyFinishIcon(this.finishIconRes)
        this.applyBackIcon(this.backIconRes)
    }

    private fun centerTitle() {


        val tvTitle = view!!.findViewById(R.id.tvTitle) as TextView
        tvTitle.setText(activity.title)

        tvTitle.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val locations = getLocationOnScreen(tvTitle)
        val screenWidth = getDisplayWidth(context)
        val titleWidth = tvTitle.getMeasuredWidth()
        val lp = tvTitle.getLayoutParams() as FrameLayout.LayoutParams
        // The margin puts the title's centre at half the screen width: on a 1080 px screen, a 300
        // px title at x 200 with a 40 px left margin (container start 160) gets mLeft = 540 - 160
        // - 150 = 230, placing it from 390 to 690.
        val mLeft = screenWidth / 2 - (locations[0] - lp.leftMargin) - titleWidth / 2
        lp.setMargins(mLeft, lp.topMargin, lp.rightMargin, lp.bottomMargin)

    }

    /**
     * The value is only stored, so a change made after onViewReady does not reach the view.
     */
    fun setBackIconRes(iconRes: Int) {
        this.backIconRes = iconRes
    }

    private fun applyBackIcon(iconRes: Int) {
        if (iconRes == 0) {
            hide(requireView().findViewById<ImageView>(R.id.ivBack))
        }
        else {
            show(requireView().findViewById<ImageView>(R.id.ivBack))
            requireView().findViewById<ImageView>(R.id.ivBack).setImageResource(iconRes)
            requireView().findViewById<ImageView>(R.id.ivBack).onClick { v ->
                if (backClickListener != null) {
                    backClickListener!!.onBackClick(v)
                }
            }
        }
    }

    fun withFinishIcon(iconRes: Int): TitleFragment {
        this.finishIconRes = iconRes
        return this
    }

    interface OnBackClickListener {

        fun onBackClick(view: View?)

    }
}
