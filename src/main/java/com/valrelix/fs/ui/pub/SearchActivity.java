/*
 * Hosts one search screen, chosen by the "role" intent extra. onContentReady puts that fragment
 * into R.id.content, and findCachedView memoizes findViewById results by id.
 */
package com.valrelix.fs.ui.pub;

import android.support.v4.app.Fragment;
import android.view.View;

import com.valrelix.fs.R;
import com.valrelix.fs.ui.yuesao.KnowSearchFragment;
import com.garravio.base.ui.base.BaseActivity;

import java.util.HashMap;

public final class SearchActivity extends BaseActivity {
    private HashMap viewCache;

    @Override
    public int getLayoutRes() {
        return R.layout.act_search;
    }

    /**
     * Each id is looked up once and cached. A null result is stored too, but it reads back as
     * absent, so the next call looks it up again.
     */
    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View all = (View)this.viewCache.get(id);
        if (all == null) {
            all = this.findViewById(id);
            this.viewCache.put(id, all);
        }

        return all;
    }

    @Override
    public void onContentReady() {
        // A missing extra defaults to 1, which shows the plain search fragment. Any value other
        // than 1, 2 or 3 leaves the container untouched.
        switch (getIntent().getIntExtra("role", 1)) {
            case 1:
                this.getFm().beginTransaction().replace(R.id.content, (Fragment) new SearchFragment()).commitAllowingStateLoss();
                break;
            case 2:
                this.getFm().beginTransaction().replace(R.id.content, (Fragment) new SearchYuYingFragment()).commitAllowingStateLoss();
                break;
            case 3:
                this.getFm().beginTransaction().replace(R.id.content, (Fragment) new KnowSearchFragment()).commitAllowingStateLoss();
                break;
        }
    }
}
