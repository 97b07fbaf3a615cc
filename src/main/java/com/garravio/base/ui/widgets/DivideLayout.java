/*
 * Shows up to three image paths as one horizontal row of equal square cells, and hides itself when
 * given no paths. setItems clears the row and, once the view has a width, builds one cell per path
 * through createItemView, which sizes each cell from the current width; while the width is still
 * zero it defers the whole call to a pre-draw listener. Each cell reports its position and path to
 * the listener set by setItemClickDividerListener, which is read at click time, so it can be set
 * before or after the items.
 */
package com.garravio.base.ui.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garravio.util.AndroidUtils;
import com.garravio.util.GlideLoader;
import com.garravio.util.ViewExtensionsKt;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import org.jetbrains.anko.sdk15.listeners.Sdk15ListenersKt;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class DivideLayout extends LinearLayoutCompat {

    /**
     * Number of columns the width is split into; it is the divisor in createItemView and the
     * constructor sets it to 3.
     */
    private int columnCount;
    /**
     * Gap between cells in dp, converted to pixels each time a cell is built.
     */
    private int itemSpacing;
    private ItemClickDividerListener listener;

    public DivideLayout(@NonNull Context context) {
        this(context, null);
    }

    public DivideLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DivideLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        columnCount = 3;
        itemSpacing = 10;
        setOrientation(HORIZONTAL);
    }

    private View createItemView(final int position, final String path) {
        int width = getWidth();
        int columnSpacing = itemSpacing;
        // Total pixel gap, with one gap between each pair of columns, so 3 columns give 2 gaps.
        int spacing = AndroidUtils.dpToPx(getContext(), columnSpacing) * (columnCount - 1);
        // The division is integer, so adding 0.5f does not round up. For example, with a width of
        // 1080 and 10 dp at 30 px, spacing is 60 and each cell is (1080 - 60) / 3 = 340 px.
        int itemSize = (int) ((width - spacing) / columnCount + 0.5f);
        final RelativeLayout item = new RelativeLayout(getContext());
        LayoutParams params = new LayoutParams(itemSize, itemSize);
        // The first cell gets no left margin, so three cells and two margins fill the width
        // computed above.
        if (position != 0) {
            params.leftMargin = AndroidUtils.dpToPx(getContext(), itemSpacing);
        }
        item.setLayoutParams(params);
        // Each click lambda holds its own cell's position and path; it returns Unit because the
        // listener type is a Kotlin function.
        Sdk15ListenersKt.onClick(item, new Function1() {
            @Override
            public Object invoke(Object view) {
                if (listener != null) {
                    listener.onItemClick(position, path);
                }
                return Unit.INSTANCE;
            }
        });
        ImageView image = new SquareImageView(getContext());
        image.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Mask 28 leaves the last three parameters at their default values
        GlideLoader.loadImage$default(GlideLoader.instance, image, path, null, null, null, 28, null);
        item.addView(image);
        return item;
    }

    public void setItems(final List<String> items) {
        removeAllViews();
        if (items == null || items.isEmpty()) {
            ViewExtensionsKt.hide(this);
            return;
        }
        ViewExtensionsKt.show(this);
        // With no width yet every cell would get a negative or zero size, so none is built now; the
        // listener builds them once after layout, removing itself first so it runs only once.
        if (getWidth() == 0) {
            getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    getViewTreeObserver().removeOnPreDrawListener(this);
                    setItems(items);
                    return true;
                }
            });
            return;
        }
        // At most three cells are built, one per column, and any further paths are ignored.
        int count = items.size() > 3 ? 3 : items.size();
        for (int i = 0; i < count; i++) {
            addView(createItemView(i, items.get(i)));
        }
    }

    public final void setItemClickDividerListener(@NotNull ItemClickDividerListener listener) {
        this.listener = listener;
    }

    public interface ItemClickDividerListener {

        void onItemClick(int position, @Nullable String path);
    }
}
