/*
 * Favorites screen with two tabs in a ViewPager. FavPagerAdapter builds FavYueSaoFragment for
 * position 0 and FavYuYingFragment for position 1, each with a matching title. onViewReady
 * installs the adapter on the pager found through findCachedView, so it relies on the view
 * existing by then. Views are cached per id, and the cache is cleared in onDestroyView.
 */
package com.valrelix.fs.ui.mine;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.valrelix.fs.R;
import com.valrelix.fs.ResourceIds.Id;
import com.garravio.base.ui.base.BaseFragment;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class FavListFragment extends BaseFragment {
    private HashMap cache;

    private final class FavPagerAdapter extends FragmentStatePagerAdapter {
        @Override
        public int getCount() {
            // Must match the cases below; a higher count without new cases would give untitled
            // blank fragments.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int i) {
            switch (i) {
                case 0:
                    return "月嫂";
                case 1:
                    return "育婴师";
                default:
                    // Titles exist only for positions 0 and 1; any other position gets an empty
                    // title.
                    return "";
            }
        }

        @Override
        public Fragment getItem(int i) {
            switch (i) {
                case 0:
                    return new FavYueSaoFragment();
                case 1:
                    return new FavYuYingFragment();
                default:
                    // Fallback for positions beyond the count; a plain empty Fragment.
                    return new Fragment();
            }
        }

        public FavPagerAdapter() {
            // Uses the fragment's getFm() manager. FragmentStatePagerAdapter destroys off-screen
            // page fragments and keeps only their saved state.
            super(FavListFragment.this.getFm());
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_fav;
    }

    @Override
    protected void onViewReady(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewReady(view);
        ((ViewPager) findCachedView(Id.vp)).setAdapter(new FavPagerAdapter());
    }

    @Override
    public View findCachedView(int i) {
        if (this.cache == null) {
            this.cache = new HashMap();
        }
        View view = (View) this.cache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        // Returns null without caching while no view exists, so an early call leaves no stale
        // entry.
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this.cache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }


    @Override
    public void clearViewCache() {
        if (this.cache != null) {
            this.cache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
