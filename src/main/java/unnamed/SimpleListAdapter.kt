/*
 * Base ListView adapter over a fixed list, where subclasses supply holder creation and binding.
 * getView creates a holder and tags its view with it when no recycled view is given, or else takes
 * the holder back from the recycled view's tag; either way convert then fills it with the item at
 * that position.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

/**
 * 通用简单的ListView适配器
 */
abstract class SimpleListAdapter<D, K : SimpleListAdapter.ViewHolder>
/**
 * @param context 上下文
 * @param list   数据集合
 */
    (val context: Context, /**
     * 获得所有的数据集合
     */
    val list: List<D>) : BaseAdapter() {
    /**
     * Built once from the context and passed to every createViewHolder call.
     */
    val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * 获取对应的ViewHolder.刚创建的时候会被调用,具体由子类重写.
     */
    abstract fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup,
                                  position: Int): K

    /**
     * 根据当前的数据和位置转换对应的ViewHolder. 由子类重写,具体看需求.
     */
    abstract fun convert(holder: K, item: D, position: Int)

    override fun getCount(): Int {
        return this.list!!.size
    }

    override fun getItem(position: Int): D {
        return this.list!![position]
    }

    override fun getItemId(position: Int): Long {
        // Ids are just positions, so an item's id changes when the list shifts.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: K
        if (convertView == null) {
            holder = createViewHolder(this.inflater, parent, position)
            convertView = holder.view
            // The tag is how a recycled view gives back its holder; any convertView passed in must
            // come from this adapter.
            convertView.tag = holder
        } else {
            @Suppress("UNCHECKED_CAST")
            holder = convertView.tag as K
        }
        convert(holder, list!![position], position)
        return convertView
    }

    abstract class ViewHolder(val view: View)
}
