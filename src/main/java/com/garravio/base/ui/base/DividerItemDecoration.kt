/*
 * Draws a divider drawable between RecyclerView items, below each item in a vertical list or to
 * the right of each in a horizontal one. A constructor takes the drawable from the theme's
 * listDivider attribute or from a resource id, then checks the orientation. getItemOffsets
 * reserves room the size of the drawable's intrinsic height or width after each item, and onDraw
 * uses the same orientation to choose drawVertical or drawHorizontal, which paint into that room.
 */
package com.garravio.base.ui.base

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewCompat
import android.support.v7.widget.RecyclerView
import android.widget.LinearLayout

class DividerItemDecoration : RecyclerView.ItemDecoration {

    companion object {
        val HORIZONTAL = LinearLayout.HORIZONTAL
        var VERTICAL = LinearLayout.VERTICAL
            private set

        /**
         * A single-attribute array, so obtainStyledAttributes returns the theme's listDivider
         * drawable at index 0.
         */
        private val attrs =intArrayOf(android.R.attr.listDivider)
    }

    private  val divider:Drawable
    private var orientation:Int = 0

    constructor(context: Context, orientation:Int) : super()
    {
        val styleAttrids = context.obtainStyledAttributes(attrs)
        divider = styleAttrids.getDrawable(0)
        styleAttrids.recycle()
        this.setOrientation(orientation)
    }

    constructor(context: Context, orientation: Int, resId:Int) : super()
    {
        divider = ContextCompat.getDrawable(context, resId)
        this.setOrientation(orientation)
    }

    fun setOrientation(value:Int)
    {

        // Any value other than the two LinearLayout constants is rejected, so onDraw and
        // getItemOffsets only ever see those two.
        if (value != HORIZONTAL && value != VERTICAL) {
            throw IllegalArgumentException("invalid orientation")
        }

        this.orientation = value
    }


    fun drawVertical(c:Canvas, parent:RecyclerView) {
        val left =parent.getPaddingLeft()
        val right = parent.getWidth()- parent.getPaddingRight()

        // The last index is childCount minus 2, so every attached child except the last gets a
        // divider; with zero or one child the range is empty.
        val childCount= parent.getChildCount()-2
        for (i in 0..childCount)  {
            val child = parent.getChildAt(i)

            val params:RecyclerView.LayoutParams = child.getLayoutParams() as RecyclerView.LayoutParams
            // The divider starts just under the child's bottom margin and shifts with the child's
            // Y translation, so it follows items while they animate.
            val top = child.getBottom()+ params.bottomMargin+ Math.round(ViewCompat.getTranslationY(child))
            val bottom = top + divider.intrinsicHeight

            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }


    fun drawHorizontal(c:Canvas, parent:RecyclerView)
    {
        val top = parent.paddingTop
        val bottom = parent.height - parent.paddingBottom

        val childCount = parent.childCount-1
        for (i in 0..childCount)
        {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val left = child.right + params.rightMargin+ Math.round(ViewCompat.getTranslationX(child))
            // The width of this strip is the drawable's intrinsic width, as getItemOffsets reserves.
            val right = left+ divider.intrinsicWidth

            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }


    override fun getItemOffsets(outRect:Rect, i:Int, view:RecyclerView? ) {
        if(orientation == VERTICAL)
        {
            outRect.set(0,0,0,divider.getIntrinsicHeight())
        }
        else
        {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0)
        }

    }

    override fun onDraw(c: Canvas, parent: RecyclerView) {
        if(orientation ==VERTICAL)
        {
            drawVertical(c, parent)
        }
        else {
            drawHorizontal(c, parent)
        }
    }



}
