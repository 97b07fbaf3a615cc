/*
 * Bottom tab bar: a horizontal row of equally wide badge tabs, one per page of a FragmentSwitcher,
 * with a thin line drawn along its top edge. setFragmentHelper must be called before the bar is
 * used, since the helper supplies the tab count, the titles and icons (it is cast to TabAdapter)
 * and the page switching. A tab click asks the helper to switch pages. The helper then reports the
 * shown page back through PageChangeListener, which marks the tab selected and passes the position
 * to the outside listener, so selection follows the helper rather than the click. The selected
 * index is saved with the view state and restored by asking the helper to switch again.
 */
package com.garravio.base.ui.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garravio.base.ui.base.FragmentSwitcher;
import com.garravio.base.ui.base.PositionListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.R;

public final class MainTabView extends LinearLayout {

    private FragmentSwitcher helper;
    private TabAdapter tabAdapter;
    /**
     * Default text size in sp, used when the textSize attribute is missing.
     */
    private final int defaultTextSize = 12;
    /**
     * Opaque black, kept as a long and narrowed to int when used.
     */
    private final long defaultTextColor = 0xff000000L;
    private final int defaultTabPadding = 5;
    private final int defaultDrawablePadding = 0;
    /**
     * Black at about a quarter alpha, used for the top line when no color attribute is given.
     */
    private final int defaultLineColor = 0x44000000;
    @Nullable
    private ColorStateList textColor;
    private Paint linePaint;
    /**
     * Index of the selected tab child, or -1 when none is selected, as after construction or after
     * a new helper is set.
     */
    private int selectedIndex;

    @Nullable
    private Integer textSize;
    @Nullable
    private Integer tabPadding;
    @Nullable
    private Integer drawablePadding;
    @Nullable
    private Integer lineColor;
    @Nullable
    private Integer tabCount;

    @NotNull
    private DotBadgeView[] tabViews;
    private PositionListener fragmentShowListener;
    private LoginHandleListener loginHandleListener;

    @NotNull
    private final DotBadgeView createTab(Context context) {
        DotBadgeView tab = new DotBadgeView(context);
        // Width 0 with weight 1 and a MATCH_PARENT height, so every tab gets an equal share of the
        // bar's width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -1, 1.0F);
        tab.setLayoutParams((ViewGroup.LayoutParams) params);
        // 17 is Gravity.CENTER.
        tab.setGravity(17);
        // Only top padding is set, which pushes the icon and title down from the top line.
        tab.setPadding(0, tabPadding.intValue(), 0, 0);
        tab.setTextColor(this.textColor);
        // Unit 0 is pixels, and textSize already holds pixels from the constructor.
        tab.setTextSize(0, (float) textSize.intValue());
        return tab;
    }

    private final void initPaint() {
        linePaint.setColor(lineColor.intValue());
        // Half a density-independent pixel, so the line stays thin on every screen density.
        linePaint.setStrokeWidth(0.5F * getResources().getDisplayMetrics().density);
        this.setGravity(17);
    }

    private final void addTabs() {
        TabClickListener tabClickListener = new TabClickListener();
        int i = 0;

        Context context;
        // tabViews must already have tabCount slots; setFragmentHelper allocates them just before
        // calling this.
        for (int last = tabCount.intValue() - 1; i <= last; ++i) {
            context = getContext();
            DotBadgeView tab = this.createTab(context);
            tab.setOnClickListener((View.OnClickListener) tabClickListener);
            CharSequence title = tabAdapter.getTabTitle(getContext(), i);
            tab.setText(title);
            int icon = tabAdapter.getTabIcon(i);
            // The icon resource goes in the top slot, above the title.
            tab.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
            tab.setCompoundDrawablePadding(drawablePadding);
            tabViews[i] = tab;
            this.addView((View) tab);
        }

    }

    public final PositionListener getMFragmentShowListener() {
        return this.fragmentShowListener;
    }

    public final void setMFragmentShowListener(PositionListener listener) {
        this.fragmentShowListener = listener;
    }

    public final LoginHandleListener getMLoginHandleListener() {
        return this.loginHandleListener;
    }

    public final void setMLoginHandleListener(LoginHandleListener listener) {
        this.loginHandleListener = listener;
    }

    @Override
    protected void onDraw(@Nullable Canvas canvas) {
        super.onDraw(canvas);

        float startX = 0.0F;
        float startY = 0.0F;
        // Draws a horizontal line across the full width at y = 0.
        float stopX = 1.0F * (float) this.getWidth();
        float stopY = 0.0F;
        Paint paint = linePaint;
        canvas.drawLine(startX, startY, stopX, stopY, paint);
    }

    @Override
    protected void onRestoreInstanceState(@NotNull Parcelable state) {
        // States not created by this view go straight to the superclass.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
        } else {
            Parcelable superState = ((SavedState) state).getSuperState();
            super.onRestoreInstanceState(superState);
            int selectedTab = ((SavedState) state).getSelectedTab();
            // helper must already be set at restore time; switching through it also reselects the
            // tab through PageChangeListener.
            helper.switchTo(selectedTab);
        }

    }

    @NotNull
    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        MainTabView.SavedState savedState = new MainTabView.SavedState(superState);
        savedState.setSelectedTab(selectedIndex);
        return (Parcelable) savedState;
    }

    public final void setFragmentHelper(@NotNull FragmentSwitcher helper) {
        this.helper = helper;
        this.removeAllViews();
        // The new tabs have none selected yet.
        this.selectedIndex = -1;
        // Every page the helper shows, whether from a click or from elsewhere, comes back here to
        // update the selected tab.
        this.helper.setOnFragmentShowListener((PositionListener) (new MainTabView.PageChangeListener()));
        // The helper must also implement TabAdapter, or this cast throws ClassCastException.
        tabAdapter = (MainTabView.TabAdapter) helper;
        tabCount = this.helper.getCount();
        tabViews = new DotBadgeView[tabCount.intValue()];
        this.addTabs();
        // selectedIndex is -1 here, so selecting 0 is never skipped as a repeat.
        this.selectTab(0);
        this.invalidate();
    }

    public final void selectTab(int position) {
        if (position != selectedIndex) {
            // getChildAt returns null for -1, so the first selection has nothing to clear.
            View previous = this.getChildAt(selectedIndex);
            if (previous != null) {
                previous.setSelected(false);
            }

            // position must be a valid child index; otherwise getChildAt returns null and this
            // call throws.
            this.getChildAt(position).setSelected(true);
            selectedIndex = position;
        }

    }

    public MainTabView(@NotNull Context context) {
        this(context, (AttributeSet) null);
        // attrs is required, so this constructor always fails
        throw new NullPointerException();
    }

    public MainTabView(@NotNull Context context, @NotNull AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainTabView(@NotNull Context context, @NotNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Flag 1 turns on anti-aliasing for the top line.
        this.linePaint = new Paint(1);
        this.selectedIndex = -1;
        // The boxed fields get placeholder zeros first, and the attribute reads below replace them
        // before initPaint and createTab use them.
        this.textSize = Integer.valueOf(0);
        this.tabPadding = Integer.valueOf(0);
        this.drawablePadding = Integer.valueOf(0);
        this.lineColor = Integer.valueOf(0);
        this.tabCount = Integer.valueOf(0);
        this.tabViews = new DotBadgeView[0];
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MainTabView);
        // Unit 2 is sp, so the default size follows the user's font scale; the tab and drawable
        // paddings below use the same unit.
        this.textSize = Integer.valueOf((int) array
                .getDimension(R.styleable.MainTabView_textSize, TypedValue.applyDimension(2, 1.0F * defaultTextSize,
                        getResources().getDisplayMetrics())));
        this.textColor = array.getColorStateList(R.styleable.MainTabView_textColor);
        if (this.textColor == null) {
            this.textColor = ColorStateList.valueOf((int) defaultTextColor);
        }

        this.lineColor = Integer.valueOf(array.getColor(R.styleable.MainTabView_tab_top_line_color, defaultLineColor));
        this.tabPadding = Integer.valueOf((int) array
                .getDimension(R.styleable.MainTabView_tab_padding, TypedValue.applyDimension(2, defaultTabPadding,
                        getResources().getDisplayMetrics())));
        this.drawablePadding = Integer.valueOf((int) array
                .getDimension(R.styleable.MainTabView_tab_drawable_padding, TypedValue.applyDimension(2,
                        defaultDrawablePadding, getResources().getDisplayMetrics())));
        array.recycle();
        this.initPaint();
        // By default a LinearLayout with nothing of its own to draw skips onDraw, which would hide
        // the top line.
        this.setWillNotDraw(false);
    }

    public static final class SavedState extends BaseSavedState {

        @NotNull
        public static final Companion Companion = new Companion();

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(@NotNull Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        private int selectedTab;

        public final int getSelectedTab() {
            return this.selectedTab;
        }

        public final void setSelectedTab(int selectedTab) {
            this.selectedTab = selectedTab;
        }

        @Override
        public void writeToParcel(@NotNull Parcel out, int flags) {
            // The tab index is written after the superclass state, the same order in which the
            // Parcel constructor reads it back.
            super.writeToParcel(out, flags);
            out.writeInt(this.selectedTab);
        }

        private SavedState(Parcel src) {
            super(src);
            this.selectedTab = src.readInt();
        }

        public SavedState(@NotNull Parcelable superState) {
            super(superState);
        }

        public static final class Companion {

            private Companion() {
            }
        }
    }

    private final class PageChangeListener implements PositionListener {

        @Override
        public void onItemClick(int position) {
            selectTab(position);
            PositionListener listener = getMFragmentShowListener();
            if (listener != null) {
                listener.onItemClick(position);
            }

        }
    }

    private final class TabClickListener implements View.OnClickListener {

        @Override
        public void onClick(@Nullable View v) {
            // A tab's position among the children is its page index, since tabs are added in page
            // order.
            int tabIndex = indexOfChild(v);
            int currentIndex = helper.getCurrentPosition();
            // Clicking the page already shown does nothing.
            if (currentIndex != tabIndex) {
                // The third tab asks the login listener first when one is set
                if (tabIndex == 2 && getMLoginHandleListener() != null) {
                    LoginHandleListener loginListener = getMLoginHandleListener();
                    if (loginListener != null) {
                        loginListener.onLoginRequired(tabIndex);
                    }
                } else {
                    // Any other tab, or tab 2 with no login listener, switches directly; the tab
                    // is only selected once the helper reports the change.
                    helper.switchTo(tabIndex);
                }
            }

        }

        public TabClickListener() {
        }
    }

    public interface LoginHandleListener {

        void onLoginRequired(int position);
    }

    public interface TabAdapter {

        @Nullable
        CharSequence getTabTitle(Context context, int position);

        int getTabIcon(int position);
    }
}
