/*
 * Advances a ViewPager one page every five seconds, wrapping from the last page to the first. It
 * uses a Handler whose message re-queues itself until stop() removes it.
 */
package com.garravio.base.ui.pub;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import kotlin.jvm.internal.Intrinsics;

public final class AutoScroller {
    private final ViewPager viewPager;
    private final Handler scrollHandler;

    private final boolean hasItems() {
        PagerAdapter adapter = this.viewPager.getAdapter();
        return adapter != null ? adapter.getCount() > 0 : false;
    }

    private final void scrollToNext() {
        if (this.hasItems()) {
            // Example: with 4 pages, page 3 goes back to 0 and page 1 goes to 2.
            if (this.viewPager.getCurrentItem() == this.viewPager.getAdapter().getCount() - 1) {
                this.viewPager.setCurrentItem(0);
            } else {
                this.viewPager.setCurrentItem(this.viewPager.getCurrentItem() + 1);
            }
        }

    }

    public final void start() {
        if (this.hasItems()) {
            // Nothing is queued for a pager with no adapter or no pages, so start() must be called
            // again once items exist.
            this.scrollHandler.sendEmptyMessageDelayed(0, 5000L);
        }

    }

    public final void stop() {
        this.scrollHandler.removeCallbacksAndMessages(null);
    }

    public AutoScroller(ViewPager vp) {
        Intrinsics.checkParameterIsNotNull(vp, "vp");
        this.viewPager = vp;
        // Each tick re-arms itself so the pager keeps advancing every 5 seconds.
        this.scrollHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Intrinsics.checkParameterIsNotNull(msg, "msg");
                // Dropping pending messages first means repeated start() calls collapse to one
                // queued tick after the first fires. The next tick is queued before scrolling,
                // whether or not there are items.
                this.removeCallbacksAndMessages(null);
                this.sendEmptyMessageDelayed(0, 5000L);
                AutoScroller.this.scrollToNext();
            }
        };
    }
}
