package unnamed

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import com.garravio.base.ui.base.FragmentSwitcher
import com.garravio.base.ui.widgets.MainTabView
import com.valrelix.fs.ui.IndexFragmentV2
import com.valrelix.fs.ui.mine.OwnerFragment
import com.valrelix.fs.ui.order.OrderListFragment
import com.valrelix.fs.ui.yuesao.KnowListFragment

/**
 * The main screen's tabs, for MainTabView: the home page, the articles, the orders (the tab bar
 * asks for a login first) and the owner's page. A tab's fragment is made when it is first asked
 * for and kept, so the fragment the screen holds is the one the tab shows.
 */
class HomeFragmentSwitcher(fragmentManager: FragmentManager, containerId: Int) :
        FragmentSwitcher(fragmentManager, containerId), MainTabView.TabAdapter {

    /**
     * One slot per tab, in TABS order; null until that tab is first asked for.
     */
    private val fragments = arrayOfNulls<Fragment>(TABS.size)

    override fun getCount(): Int = TABS.size

    @Suppress("UNCHECKED_CAST")
    override fun <T : Fragment> getFragment(i: Int): T =
            (fragments[i] ?: TABS[i].newInstance().also { fragments[i] = it }) as T

    override fun getTabTitle(context: Context, position: Int): CharSequence = context.getString(TITLES[position])

    override fun getTabIcon(position: Int): Int = ICONS[position]

    companion object {
        const val TAB_INDEX = 0
        const val TAB_LIST = 1
        const val TAB_ORDER = 2
        const val TAB_OWNER = 3

        /**
         * TABS, TITLES and ICONS are read by the same index, so they must keep the order of the
         * TAB_ constants and the same length.
         */
        private val TABS = arrayOf(IndexFragmentV2::class.java, KnowListFragment::class.java,
                OrderListFragment::class.java, OwnerFragment::class.java)
        private val TITLES = intArrayOf(R.string.tab_index, R.string.tab_list, R.string.tab_order, R.string.tab_owner)
        private val ICONS = intArrayOf(R.drawable.tab_index, R.drawable.tab_list, R.drawable.tab_order, R.drawable.tab_owner)

        /** The articles tab. */
        @JvmStatic
        fun listTab(): Int = TAB_LIST
    }
}
