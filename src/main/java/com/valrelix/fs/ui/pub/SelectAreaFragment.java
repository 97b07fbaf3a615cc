/*
 * Lets the user pick an area in three levels, building the chosen path in cities. onViewReady
 * seeds that path with a province and a city, taken from Prefs or from fixed defaults, and lists
 * the city's children. Each tap appends the tapped City, and a path of three ends the screen with
 * all of them. ResetEvent is handed to CityRepository, and a RefreshEvent received here reloads
 * the seeded city's children.
 */
package com.valrelix.fs.ui.pub;

import android.view.View;

import com.valrelix.fs.R;
import com.garravio.base.ui.base.SingleTypeListFragment;
import com.garravio.util.CommonExtensionsKt;
import com.garravio.util.Prefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import unnamed.AppConstants;
import kotlin.TuplesKt;
import unnamed.City;
import unnamed.CityRepository;
import unnamed.EventBlocks;
import unnamed.EventBuilder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ItemDelegate;
import unnamed.TextImageDelegate;
import unnamed.RefreshEvent;
import kotlin.Unit;

public final class SelectAreaFragment extends SingleTypeListFragment<City> {
    /**
     * Holds the path in order: index 0 the province entry, index 1 the city entry, then the tapped
     * one. Its size decides when the screen finishes.
     */
    private final LinkedList<City> cities = new LinkedList();
    private HashMap viewCache;

    public CityItem createAdapter() {
        return new CityItem();
    }

    @Override
    public ItemDelegate createDelegate() {
        return (ItemDelegate) createAdapter();
    }

    @Override
    protected void onViewReady(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // -1 is the ARGB int 0xFFFFFFFF, opaque white.
        view.setBackgroundColor(-1);
        int province = Prefs.instance.getInt(AppConstants.instance.getProvinceCodeKey());
        int city = Prefs.instance.getInt(AppConstants.instance.getCityCodeKey());
        // A 0 read from Prefs is treated as unset and replaced by a fixed default code.
        if (province == 0) {
            province = 103198;
        }

        if (city == 0) {
            city = 103212;
        }

        // Both seeded entries are added before any tap, so the path already holds two items.
        LinkedList list = this.cities;
        City entry = new City(0, province, CityRepository.instance.getCityName(province));
        list.add(entry);
        list = this.cities;
        entry = new City(province, city, CityRepository.instance.getCityName(city));
        list.add(entry);
        // ResetEvent goes along so CityRepository can post a RefreshEvent through it. The first
        // rows shown are whatever this call returns.
        List children = CityRepository.instance.getChildCities(city, ResetEvent.INSTANCE);
        this.appendAll(children);
        // EventBlocks ties the RefreshEvent handler to this fragment. Each event calls appendAll
        // with the children of the city at index 1.
        EventBlocks.create(this, (Function1)(new Function1() {
            @Override
            public Object invoke(Object value) {
                this.configure((EventBuilder)value);
                return Unit.INSTANCE;
            }

            public final void configure(EventBuilder events) {
                Intrinsics.checkParameterIsNotNull(events, "$receiver");
                events.on(RefreshEvent.class, (Function1)(new Function1() {
                    @Override
                    public Object invoke(Object value) {
                        this.onRefresh((RefreshEvent)value);
                        return Unit.INSTANCE;
                    }

                    public final void onRefresh(RefreshEvent it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        // The refresh loads the children of the city in the path, the stored one
                        // or the default.
                        SelectAreaFragment.this.appendAll(CityRepository.getChildCities$default(CityRepository.instance, SelectAreaFragment.this.cities.get(1).getCityCode(), null, 2, null));
                    }
                }));
            }
        }));
    }

    @Override
    public void onItemChanged(int position, City city) {
        Intrinsics.checkParameterIsNotNull(city, "item");
        // Example: after seeding the size is 2, so tapping a child makes it 3 and the screen
        // returns all three entries under "item".
        this.cities.addLast(city);
        if (this.cities.size() == 3) {
            // as an ArrayList, which the callers read back with getParcelableArrayListExtra
            CommonExtensionsKt.finishWithParams(this, TuplesKt.to("item", new ArrayList<City>(this.cities)));
        } else {
            // Otherwise the tapped city's children are appended as the next choices.
            this.appendAll(CityRepository.getChildCities$default(CityRepository.instance, city.getCityCode(), null, 2, null));
        }

    }

    @Override
    public View findCachedView(int resId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(resId);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                view = null;
            } else {
                view = root.findViewById(resId);
                this.viewCache.put(resId, view);
            }
        }

        return view;
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    public static final class CityItem extends TextImageDelegate {
        public CityItem() {
            super(R.layout.city_item_layout);
        }

        /**
         * The name is checked non-null before being written into tvName, so a City without a name
         * throws.
         */
        protected void bindCity(City item) {
            Intrinsics.checkParameterIsNotNull(item, "item");
            String name = item.getCityName();
            Intrinsics.checkExpressionValueIsNotNull(name, "item.cityName");
            this.setText2(R.id.tvName, (CharSequence)name);
        }

        @Override
        public boolean isForViewType(Object item) {
            Intrinsics.checkParameterIsNotNull(item, "item");
            return item instanceof City;
        }

        @Override
        public void onBind(Object item) {
            this.bindCity((City)item);
        }
    }
}
