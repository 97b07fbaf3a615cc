/*
 * Shows a tabbed pager of web pages, one tab for each entry in pagePaths, whose four paths are
 * read from AppConstants when the fragment is constructed. onViewReady links the TabLayout to the
 * ViewPager and gives the pager its adapter. For each position the adapter builds a fresh
 * WebFragment with a formatted url and progress display turned off. Tab titles come from a string
 * array resource at the same index. Views are cached per id, and the cache is emptied in
 * onDestroyView so that a recreated view is not served stale references.
 */
package com.valrelix.fs.ui.yuesao;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.valrelix.fs.ResourceIds;
import com.garravio.base.ui.base.BaseFragment;
import com.garravio.base.ui.pub.WebFragment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import unnamed.AppConstants;
import org.jetbrains.anko.ContextUtilsKt;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.Pair;
import kotlin.jvm.internal.StringCompanionObject;

public final class AboutUsFragment extends BaseFragment {
    private HashMap _$_findViewCache;
    /**
     * The order matters: index i picks both the page url and the title at index i of the title
     * array.
     */
    private final List<String> pagePaths = CollectionsKt.listOf(new String[]{
            AppConstants.instance.getServiceIntroducePage(),
            AppConstants.instance.getQualityGuaranteePage(),
            AppConstants.instance.getStrengthPage(),
            AppConstants.instance.getUserCommentPage()});

    /**
     * Static accessor through which the inner adapter reaches pagePaths.
     */
    public static final List getPagePaths(AboutUsFragment fragment) {
        return fragment.pagePaths;
    }

    @Override
    public int getLayoutId() {
        return com.valrelix.fs.R.layout.fragment_about_us;
    }

    @Override
    protected void onViewReady(View view) {
        super.onViewReady(view);
        ((TabLayout) _$_findCachedViewById(ResourceIds.Id.tabLayout)).setupWithViewPager((ViewPager) _$_findCachedViewById(ResourceIds.Id.vp));
        ((ViewPager) _$_findCachedViewById(ResourceIds.Id.vp)).setAdapter(new AboutUsPagerAdapter());
    }

    public View _$_findCachedViewById(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(i);
        if (view == null) {
            View view1 = getView();
            // With no view yet, or after it is destroyed, this returns null without caching, so a
            // later call can still find the view.
            if (view1 == null) {
                view = null;
            } else {
                view = view1.findViewById(i);
                _$_findViewCache.put(i, view);
            }
        }
        return view;
    }

    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    private final class AboutUsPagerAdapter extends FragmentStatePagerAdapter {
        public AboutUsPagerAdapter() {
            super(AboutUsFragment.this.getFm());
        }

        @Override
        public int getCount() {
            // One page for each path, so four with the list built above.
            return AboutUsFragment.getPagePaths(AboutUsFragment.this).size();
        }

        @Override
        public Fragment getItem(int i) {
            // The state adapter may destroy and re-request pages, so each call builds a new
            // WebFragment instead of reusing one.
            WebFragment fragment = new WebFragment();
            Pair[] pairs = new Pair[2];
            StringCompanionObject serverConfig = StringCompanionObject.INSTANCE;
            Object[] args = {AboutUsFragment.getPagePaths(AboutUsFragment.this).get(i)};
            // The path at index i fills the single %s slot of the url template.
            String s = String.format("http://m.app.example/%s", Arrays.copyOf(args, args.length));
            pairs[0] = TuplesKt.to("url", s);
            // The page's progress display is switched off through the arguments bundle.
            pairs[1] = TuplesKt.to("isShowProgress", false);
            fragment.setArguments(ContextUtilsKt.bundleOf(pairs));
            return fragment;
        }

        /**
         * The string array must hold at least as many entries as pagePaths, or this index will
         * overflow.
         */
        @Override
        public CharSequence getPageTitle(int i) {
            String s = AboutUsFragment.this.getContext().getResources()
                    .getStringArray(com.valrelix.fs.R.array.about_us_title)[i];
            return s;
        }
    }
}
