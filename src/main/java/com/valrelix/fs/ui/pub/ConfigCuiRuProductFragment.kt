/*
 * Builds a row of single-choice buttons from a list of product levels cached as JSON in Prefs, and
 * tracks the chosen level's id. onViewReady posts the building step to the view so that root has
 * been laid out and its width can size each button. Clicking a button checks it, unchecks the
 * previous one, updates selectedId and notifies listener. The listener is also notified once after
 * the buttons are built, so it sees the default choice.
 */
package com.valrelix.fs.ui.pub

import android.view.View
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.valrelix.fs.R
import com.garravio.base.ui.base.BaseFragment
import com.garravio.ui.widgets.MRadioButton
import com.garravio.util.JsonUtils
import com.garravio.util.Prefs
import com.garravio.util.addTo
import com.garravio.util.isNullOrEmpty
import kotlinx.android.synthetic.main.fragment_config_product.*
import unnamed.ConfigProductCuiruResponse
import org.jetbrains.anko.internals.AnkoInternals
import android.view.LayoutInflater
import unnamed.Logger
import org.jetbrains.anko.dip
import unnamed.setOnClick

class ConfigCuiRuProductFragment: BaseFragment(){
    override fun getLayoutId() = R.layout.fragment_config_product

    interface SelectionListener {
        fun onSelected()
    }

    var listener:SelectionListener?=null
    var selectedId:Long=0
    private var selectedButton:MRadioButton?=null
    /**
     * A parse failure is logged and, like a null result, falls back to an empty list, so items is
     * never null.
     */
    private val items=Prefs.instance.getString("ConfigProductCuiRuResponse").run {
        try {
            JsonUtils.instance.parseList(this, ConfigProductCuiruResponse.ProductLevel::class.java)
        }catch (e:Exception)
        {
           Logger.error(e,"")
            null
        }?: arrayListOf<ConfigProductCuiruResponse.ProductLevel>()
    }

    override fun onViewReady(view: View) {
        if (!items.isNullOrEmpty())
        {
            // Nothing is built when the cache holds no levels.
            view.post(CuiRuItemPopulator())
        }
    }
    private inner class CuiRuItemPopulator :Runnable
    {
        override fun run() {
            // Defaults the choice to the first level; this id decides which button starts checked.
            selectedId=items.first().levelId

            items.forEach {
                val ctx =context

                val mRadioButton=AnkoInternals.wrapContextIfNeeded(ctx, 0).run {
                    LayoutInflater.from(this)
                }.inflate(R.layout.service_item_layout,null)as MRadioButton
                val levelId=it.levelId
                if(selectedId==levelId)
                {
                    mRadioButton.isChecked=true
                    selectedButton=mRadioButton
                }
                mRadioButton.run {
                    getChildAt(0)as TextView
                }.text=it.name

                mRadioButton.layoutParams=createItemLayoutParams()
                mRadioButton.setOnClick {
                    mRadioButton.isChecked=true
                    // Clicking the button that is already selected changes nothing and does not
                    // notify.
                    if(selectedButton!=mRadioButton)
                    {
                        selectedId=levelId
                        selectedButton?.isChecked=false
                        selectedButton=mRadioButton
                        listener?.onSelected()
                    }
                }
                AnkoInternals.addView(ctx,mRadioButton)
                mRadioButton.addTo(box)
            }
            listener?.onSelected()
        }

    }
    /**
     * Width is 14/50 of root's width, e.g. 1000 px gives 280 px; height is 32dp, with 8dp above
     * and below.
     */
    private fun createItemLayoutParams()= FlexboxLayout.LayoutParams((root.width/50f *14).toInt(),activity.dip(32)
    ).apply {
        topMargin=activity.dip(8)
        bottomMargin=activity.dip(8)
    }
}
