/*
 * Drives the app's article screens under Robolectric through the AppHost rule, which starts
 * activities, clicks views, settles the main looper and polls conditions against a backend the
 * rule owns. Helpers read what a screen shows: tab titles from the TabLayout, the pager page on
 * screen found by its user-visible hint, row titles found by scrolling each adapter position into
 * view, and the url argument carried by a WebActivity intent. Each test opens a screen and waits
 * until the expected tab or row count appears. It then asserts texts, clicks a row and checks the
 * URL of the next started activity.
 */
package com.valrelix.fs.ui.yuesao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garravio.base.ui.pub.SingleFragmentActivity;
import com.garravio.base.ui.widgets.MainTabView;
import com.valrelix.fs.R;
import com.valrelix.fs.host.AppHost;
import com.valrelix.fs.ui.IndexActivity;
import com.valrelix.fs.ui.WebActivity;
import com.valrelix.fs.ui.baby.BabyHelperActivity;
import com.valrelix.fs.ui.baby.BabyHelperItemFragment;
import com.valrelix.fs.ui.pub.SearchActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Pair;

import org.joda.time.DateTime;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.HomeFragmentSwitcher;
import unnamed.ServerClock;

/** The articles tab, an article page and the article search, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ArticleJobsTest {
    /**
     * Each test gets its own host and backend; app.server is the one the first test stops to
     * reopen the tab without it.
     */
    @Rule public final AppHost app = new AppHost();

    /**
     * Set by articlesTab and by the helper test; later clicks read the next started activity from
     * its shadow, so it must be set before any click that starts an activity from the index
     * screen.
     */
    private IndexActivity index;

    /** The tab shell opened on its articles tab. */
    private KnowListFragment articlesTab() {
        // A fresh IndexActivity starts on each call, so a second call yields a new fragment and
        // view rather than the first one.
        index = app.start(IndexActivity.class, new Intent());
        // The tab view is clicked at the TAB_LIST index, and the fragment helper is then asked for
        // the fragment at that same index.
        app.click(((MainTabView) index.findViewById(R.id.mainTabView)).getChildAt(HomeFragmentSwitcher.TAB_LIST));
        return index.getFragmentHelper().getFragment(HomeFragmentSwitcher.TAB_LIST);
    }

    private static List<String> tabs(View root) {
        TabLayout tabLayout = root.findViewById(R.id.tabLayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // String.valueOf turns a null tab text into "null" rather than throwing, so the list
            // comparison fails instead of the loop.
            titles.add(String.valueOf(tabLayout.getTabAt(i).getText()));
        }
        return titles;
    }

    /** The article page the pager shows. */
    private static KnowItemFragment page(KnowListFragment tab) {
        for (Fragment page : tab.getChildFragmentManager().getFragments()) {
            // The pager can hold more than one page at a time; only the page whose user-visible
            // hint is set is the one on screen.
            if (page instanceof KnowItemFragment && page.getUserVisibleHint()) {
                return (KnowItemFragment) page;
            }
        }
        throw new AssertionError("no page in view");
    }

    /** The titles of the list's article rows, each scrolled to. */
    private List<String> titles(RecyclerView rows) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // RecyclerView binds only rows near the view, so each position is scrolled to and
            // settled before its holder is read.
            rows.scrollToPosition(i);
            app.settle();
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(i);
            TextView title = row == null ? null : row.itemView.findViewById(R.id.tvTitle);
            // Rows with no bound holder or no tvTitle view are skipped, so the result can be
            // shorter than the adapter's item count.
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    /** The title of the row at this position, scrolled to. */
    private String titleAt(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        app.settle();
        // Unlike titles, this throws when the holder at the position is still unbound, so a
        // missing row fails the test at once.
        return AppHost.text(rows.findViewHolderForAdapterPosition(position).itemView, R.id.tvTitle);
    }

    private static String url(Intent web) {
        // The intent must target WebActivity; the value under "url" in its "extra" Option args is
        // returned, or null when no pair carries that key.
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        for (Pair<String, Object> pair : ((SingleFragmentActivity.Option) web.getSerializableExtra("extra")).getArgs()) {
            if (pair.getFirst().equals("url")) {
                return (String) pair.getSecond();
            }
        }
        return null;
    }

    /**
     * Tab titles in order; their count is also the pager page count the tests wait for.
     */
    private static final List<String> CATEGORIES = Arrays.asList("精品资讯", "孕前准备", "孕期饮食", "孕期知识", "产后恢复", "育儿知识", "早教启蒙");

    @Test
    public void theArticlesTabShowsThePickedTabThenTheStandInsCategoriesAndTheCachedOnesWhenItCannotLoad() throws Exception {
        View root = articlesTab().getView();
        app.waitFor(() -> tabs(root).size() == CATEGORIES.size());
        assertEquals(CATEGORIES, tabs(root));

        // With the server stopped, the reopened tab must still show the same seven titles, which
        // can only come from what the first load kept.
        app.server.stop();
        View again = articlesTab().getView();
        app.waitFor(() -> tabs(again).size() == CATEGORIES.size());
        assertEquals(CATEGORIES, tabs(again));
    }

    @Test
    public void thePregnancyHelpersArticlesTitleOpensTheTabsOnCategory12() throws Exception {
        app.logIn(AppHost.PHONE);
        // The server clock is moved 30 days past now before the index screen starts, and the
        // helper rows below are read under that date.
        ServerClock.setDate(new DateTime().plusDays(30).toDate());
        index = app.start(IndexActivity.class, new Intent());
        app.click(index.findViewById(R.id.rl_nav_header));
        // Robolectric records the started intent without launching it, so the helper activity is
        // started by hand from it.
        BabyHelperActivity helper = app.start(BabyHelperActivity.class, shadowOf(index).getNextStartedActivity());
        // Polls until the visible helper page binds a row whose text is the articles title.
        app.waitFor(() -> titleRow(helperPage(helper)) != null);
        app.click(titleRow(helperPage(helper)));

        Intent articles = shadowOf(helper).getNextStartedActivity();
        // The helper row's intent hosts the articles tab in a SingleFragmentActivity, found in
        // R.id.content.
        SingleFragmentActivity host = app.start(SingleFragmentActivity.class, articles);
        KnowListFragment tab = (KnowListFragment) host.getSupportFragmentManager().findFragmentById(R.id.content);
        ViewPager pager = tab.getView().findViewById(R.id.vp);
        app.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == CATEGORIES.size());
        // The pager must open on index 3, the fourth category title, rather than the first.
        assertEquals(3, pager.getCurrentItem());
        RecyclerView rows = page(tab).getRecyclerView();
        // Waits for more than one item so that position 1 exists before it is read.
        app.waitFor(() -> rows.getAdapter().getItemCount() > 1);
        assertEquals("待产包清单", titleAt(rows, 1));
        assertEquals("怎样数胎动", titleAt(rows, 4));
    }

    /** The rows of the pregnancy helper's page in view. */
    private static RecyclerView helperPage(BabyHelperActivity helper) {
        for (Fragment page : helper.getSupportFragmentManager().getFragments()) {
            if (page instanceof BabyHelperItemFragment && page.getUserVisibleHint()) {
                return ((BabyHelperItemFragment) page).getRecyclerView();
            }
        }
        throw new AssertionError("no page in view");
    }

    /** The helper's row titled with its articles (孕期知识), scrolled to. */
    private View titleRow(RecyclerView rows) {
        // Each position is scrolled to and settled so its holder is bound; null is returned when
        // no row matches, which lets waitFor keep polling.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            app.settle();
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            if (row instanceof TextView && ((TextView) row).getText().toString().equals("孕期知识")) {
                return row;
            }
        }
        return null;
    }

    /** Drags the list up by this many pixels on a phone-high window, as a finger scrolls it. */
    private void scroll(RecyclerView list, int pixels) {
        // The window is laid out at 480 by 800 first, so the list has a real height to scroll
        // within.
        View window = list.getRootView();
        window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 480, 800);
        long now = SystemClock.uptimeMillis();
        // All events share one down time, which ties them into a single gesture starting at y 500.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 500, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves, each a tenth of the distance further up and 10 ms apart; for 600 pixels
            // the y values run 440, 380 and so on down to -100.
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10 * i, MotionEvent.ACTION_MOVE, 200, 500 - pixels * i / 10f, 0));
        }
        // The up event lands at 500 minus pixels, 200 ms after the down.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 200, 500 - pixels, 0));
    }

    @Test
    public void anArticlePageListsItsArticlesLoadsTheNextPageOnScrollingOpensThemAndShowsWhenItHasNone() throws Exception {
        KnowListFragment tab = articlesTab();
        ViewPager pager = tab.getView().findViewById(R.id.vp);
        app.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == CATEGORIES.size());

        // the picked articles, opened at their picked view
        RecyclerView picked = page(tab).getRecyclerView();
        // The picked page must show five titled rows before they are compared in order.
        app.waitFor(() -> titles(picked).size() == 5);
        assertEquals(Arrays.asList("新生儿黄疸怎么看", "坐月子的饮食", "孕期产检时间表", "孕妇能吃哪些水果", "孕前体检查什么"), titles(picked));
        picked.scrollToPosition(3);
        app.settle();
        // Row 3 is the fourth picked title; clicking it must open a web page whose URL ends in the
        // picked view path with id 522.
        app.click(picked.findViewHolderForAdapterPosition(3).itemView);
        assertTrue(url(shadowOf(index).getNextStartedActivity()).endsWith("/a/ArticleNiceView/522.html"));

        // a category of more than a page: the next page comes on scrolling; an article opens its page
        pager.setCurrentItem(5);
        app.settle();
        RecyclerView category = page(tab).getRecyclerView();
        // The first load shows 11 items; after the drag the count must pass 11, and the row at 11
        // is the first one of the next page.
        app.waitFor(() -> category.getAdapter().getItemCount() == 11);
        scroll(category, 600);
        app.waitFor(() -> category.getAdapter().getItemCount() > 11);
        assertEquals("新生儿黄疸怎么看", titleAt(category, 11));
        assertEquals("如何科学断奶", titleAt(category, 1));
        app.click(category.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(url(shadowOf(index).getNextStartedActivity()).endsWith("/a/ArticleShow/551.html"));

        // a category with no articles yet
        pager.setCurrentItem(6);
        app.settle();
        View empty = page(tab).getView().findViewById(android.R.id.empty);
        app.waitFor(() -> empty.getVisibility() == View.VISIBLE && AppHost.text(empty, R.id.tvInfo).equals("暂无数据"));
    }

    @Test
    public void theArticleSearchFromThePagesHeaderListsTheArticlesWhoseTitleHoldsTheWordAndARowOpensIt() throws Exception {
        KnowListFragment tab = articlesTab();
        ViewPager pager = tab.getView().findViewById(R.id.vp);
        // Waits both for the pager adapter and for five titled rows on the page in view before row
        // 0 is clicked.
        app.waitFor(() -> pager.getAdapter() != null && titles(page(tab).getRecyclerView()).size() == 5);
        RecyclerView picked = page(tab).getRecyclerView();
        picked.scrollToPosition(0);
        app.settle();
        // Row 0 of the picked list opens the search; the SearchActivity is then started by hand
        // from the recorded intent.
        app.click(picked.findViewHolderForAdapterPosition(0).itemView);
        SearchActivity screen = app.start(SearchActivity.class, shadowOf(index).getNextStartedActivity());
        KnowSearchFragment search = (KnowSearchFragment) screen.getSupportFragmentManager().findFragmentById(R.id.content);

        // Typing into etName runs the search; the test then waits for exactly three titled rows.
        AppHost.type(search.getView(), R.id.etName, "孕期");
        app.waitFor(() -> titles(search.getRecyclerView()).size() == 3);
        assertEquals(Arrays.asList("孕期产检时间表", "孕期补钙吃什么", "备孕期间的作息"), titles(search.getRecyclerView()));
        search.getRecyclerView().scrollToPosition(1);
        app.settle();
        // Position 1 is the second result, whose URL must end in the article path with id 513.
        app.click(search.getRecyclerView().findViewHolderForAdapterPosition(1).itemView);
        assertTrue(url(shadowOf(screen).getNextStartedActivity()).endsWith("/a/ArticleShow/513.html"));
    }
}
