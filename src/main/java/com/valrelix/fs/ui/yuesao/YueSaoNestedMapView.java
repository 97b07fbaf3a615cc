package com.valrelix.fs.ui.yuesao;

import com.garravio.base.ui.base.AppSingleton;

import java.util.HashMap;

/**
 * View contract receiving a three-level nested map of strings.
 */
public interface YueSaoNestedMapView extends AppSingleton.ValueProvider {
    /**
     * The booked days, by year, month and day.
     */
    void setData(HashMap<String, HashMap<String, HashMap<String, String>>> hashMap);
}
