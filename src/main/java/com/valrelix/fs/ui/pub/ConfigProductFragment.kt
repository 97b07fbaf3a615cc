/*
 * Builds a row of single-choice price buttons from product prices cached as JSON in Prefs. Each
 * button is labelled with either the first or second price, depending on priceType. Items whose
 * price pair matches one already shown are skipped, so each distinct pair appears once. Setting
 * priceType rebuilds the row and keeps selectedId. Clicks update selectedId and notify listener,
 * but building the row does not notify.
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
import unnamed.ConfigProductResponse
import org.jetbrains.anko.internals.AnkoInternals
import android.view.LayoutInflater
import unnamed.Logger
import unnamed.MoneyUtils
import org.jetbrains.anko.dip
import unnamed.setOnClick

class ConfigProductFragment :BaseFragment()
{
    override fun getLayoutId() = R.layout.fragment_config_product
    var listener:SelectionListener?=null
    private var selectedButton:MRadioButton?=null
    private val items=Prefs.instance.getString("ConfigProductResponse").run {
        try {
            JsonUtils.instance.parseList(this, ConfigProductResponse.ProductPrice::class.java)
        }catch (e:Exception)
        {
            Logger.error(e,"")
            null
        }?: arrayListOf<ConfigProductResponse.ProductPrice>()
    }
    private val addedItems= mutableListOf<ConfigProductResponse.ProductPrice>()
    /**
     * True when any item that already has a button has both prices equal to this one's by isEqual.
     * E.g. A(100,120), B(100,120) and C(100,150) yield buttons for A and C only.
     */
    private fun matchesExisting(productPrice:ConfigProductResponse.ProductPrice):Boolean{
        return addedItems.fold(false){acc,v->
            if(productPrice.onePrice.isEqual(v.onePrice)
                    &&productPrice.twoPrice.isEqual(v.twoPrice)) true else acc
                    }
    }

    /**
     * 2 shows twoPrice and any other value shows onePrice; each assignment triggers a rebuild.
     */
    var priceType:Int=1
        set(value) {
            field=value
            refreshItems()
        }
    private fun refreshItems(){
        if (!items.isNullOrEmpty())
        {
            // Posted to box so the rebuild runs after layout, when root's width is known.
            box.post(ProductItemPopulator())
        }
    }
    interface SelectionListener
    {
        fun onSelected()
    }
    /**
     * first() throws on an empty list, so an empty cache gives 0.
     */
    var selectedId:Int=try {
        items.first().levelId
    }catch (e:Exception)
    {
        Logger.error(e,"")
        0
    }

    override fun onViewReady(view: View) {

        refreshItems()
    }
    private inner class ProductItemPopulator:Runnable
    {
        override fun run() {
            // Both are cleared so that repeated rebuilds neither stack buttons nor skip items left
            // over from the previous run.
            box.removeAllViews()
            addedItems.clear()
            items.forEach{
                if(!matchesExisting(it))
                {
                    val ctx =context
                    val mRadioButton=AnkoInternals.wrapContextIfNeeded(ctx, 0).run {
                        LayoutInflater.from(this)
                    }.inflate(R.layout.service_item_layout,null)as MRadioButton

                    val selectedId=it.levelId

                    // If the item holding selectedId was skipped as a duplicate, no button starts
                    // checked.
                    if(this@ConfigProductFragment.selectedId==selectedId)
                    {
                        mRadioButton.isChecked=true
                        selectedButton=mRadioButton
                    }

                    val price= if(priceType==2) it.twoPrice else it.onePrice

                    mRadioButton.run {
                        getChildAt(0)as TextView
                    }.text= MoneyUtils.format(price) + "元/天"

                    mRadioButton.layoutParams=createItemLayoutParams()
                    mRadioButton.setOnClick {
                        mRadioButton.isChecked=true
                        if(selectedButton!=mRadioButton)
                        {
                            // The local selectedId shadows the field, hence the qualified name.
                            this@ConfigProductFragment.selectedId=selectedId
                            selectedButton?.isChecked=false
                            selectedButton=mRadioButton
                            listener?.onSelected()
                        }
                    }
                    AnkoInternals.addView(ctx,mRadioButton)
                    mRadioButton.addTo(box)
                    addedItems.add(it)
                }
            }
        }

    }
    /**
     * Same sizing as the level row: 14/50 of root's width, 32dp high, with 8dp vertical margins.
     */
    private fun createItemLayoutParams()= FlexboxLayout.LayoutParams((root.width/50f *14).toInt(),activity.dip(32)
    ).apply {
        topMargin=activity.dip(8)
        bottomMargin=activity.dip(8)
    }
}
