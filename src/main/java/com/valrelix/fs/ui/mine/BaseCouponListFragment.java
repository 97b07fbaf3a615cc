/*
 * Base paged list of coupon items. SingleTypePageListFragment supplies the paging, while this
 * class supplies the row delegate, an 8dp grid spacing decoration and an empty-state child.
 * createDelegate returns createAdapter's CouponItemAdapter, which binds one CouponItem's price,
 * title, notes and end date and colors them by status. Subclasses can override createAdapter or
 * createItemDecoration. onViewReady puts an EmptyListFragment with a coupon image and a message
 * into android.R.id.empty. findCachedView memoizes view lookups until onDestroyView clears them.
 */
package com.valrelix.fs.ui.mine;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valrelix.fs.R;
import com.valrelix.fs.ui.pub.EmptyListFragment;
import com.garravio.base.ui.base.GridSpacingItemDecoration;
import com.garravio.base.ui.base.SingleTypePageListFragment;
import com.garravio.util.ViewExtensionsKt;

import java.util.HashMap;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

import kotlin.TuplesKt;
import unnamed.CouponListResponse;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.support.v4.SupportContextUtilsKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ItemDelegate;
import unnamed.TextImageDelegate;
import unnamed.MoneyUtils;
import org.jetbrains.anko.Sdk15PropertiesKt;

public abstract class BaseCouponListFragment extends SingleTypePageListFragment<CouponListResponse.CouponItem> {
    private HashMap cache;

    public static final class CouponItemAdapter extends TextImageDelegate {
        @Override
        public boolean isForViewType(Object obj) {
            Intrinsics.checkParameterIsNotNull(obj, "item");
            // Claims only CouponListResponse.CouponItem objects, which is what onBind's cast
            // expects.
            return obj instanceof CouponListResponse.CouponItem;
        }

        public CouponItemAdapter() {
            super(R.layout.coupon_item_layout);
        }

        private final int getStatusColor(int i) {
            // Status 1 gets the purple text color; every other status, including -1 and 0, gets
            // gray.
            return i == 1 ? Color.rgb(148, 90, 189) : Color.rgb(191, 191, 191);
        }

        @Override
        public void onBind(Object obj) {
            bindItem((CouponListResponse.CouponItem) obj);
        }

        protected void bindItem(CouponListResponse.CouponItem item) {
            Intrinsics.checkParameterIsNotNull(item, "item");
            // The status badge background is orange for status 1 and the same gray otherwise; it
            // is set separately from the text color.
            ViewExtensionsKt.setBackgroundTint(findView(R.id.status), item.getStatus() == 1 ? Color.rgb(248, 164, 88) : Color.rgb(191, 191, 191));
            int statusColor = getStatusColor(item.getStatus());
            Sdk15PropertiesKt.setTextColor(findTextView(R.id.tvPriceTitle), statusColor);
            // setText returns the TextView it filled, so the text and its color are set in one
            // chain.
            Sdk15PropertiesKt.setTextColor(setText(R.id.tvPrice, MoneyUtils.format(item.getMoney())), statusColor);
            Sdk15PropertiesKt.setTextColor(setText(R.id.tvName, item.getCouponInfo().getTitle()), statusColor);
            setText(R.id.tvInfo, item.getCouponInfo().getNotes());
            // Shows only the date part of the end time, in ISO yyyy-MM-dd form and the device's
            // default time zone; the time of day is dropped.
            Sdk15PropertiesKt.setTextColor(setText(R.id.tvDate, "有效期至" + new DateTime(item.getEndTime()).toString(ISODateTimeFormat.date())), statusColor);
            // Status -1 shows the expired stamp and 0 the used stamp. Any other status, such as 1,
            // hides the stamp.
            switch (item.getStatus()) {
                case -1:
                    ViewExtensionsKt.show(findImageView(R.id.ivStatus)).setImageResource(R.drawable.coupon_status_expired);
                    return;
                case 0:
                    ViewExtensionsKt.show(findImageView(R.id.ivStatus)).setImageResource(R.drawable.coupon_status_used);
                    return;
                default:
                    ViewExtensionsKt.hide(findImageView(R.id.ivStatus));
                    return;
            }
        }
    }


    public CouponItemAdapter createAdapter() {
        return new CouponItemAdapter();
    }

    @Override
    public ItemDelegate createDelegate() {
        return createAdapter();
    }

    public GridSpacingItemDecoration createItemDecoration() {
        // Converts 8dp to pixels for the current screen density.
        return new GridSpacingItemDecoration(DimensionsKt.dip(getActivity(), 8));
    }

    public RecyclerView.ItemDecoration provideItemDecoration() {
        return createItemDecoration();
    }

    @Override
    protected void onViewReady(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // commitAllowingStateLoss lets the replace run even after state was saved, at the cost of
        // the change possibly being lost on restore.
        getFm().beginTransaction().replace(android.R.id.empty, SupportContextUtilsKt.withArguments(new EmptyListFragment(), TuplesKt.to("image", Integer.valueOf(R.drawable.ic_empty_coupon)), TuplesKt.to("info", "您暂无优惠券哦！"))).commitAllowingStateLoss();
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
        // Returns null without caching while no view exists, so the cache only holds views of a
        // live hierarchy.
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
