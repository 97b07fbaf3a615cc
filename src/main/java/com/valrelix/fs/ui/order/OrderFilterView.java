/*
 * View contract that receives a list of water items and shows them as filter results.
 */
package com.valrelix.fs.ui.order;

import java.util.List;

import com.garravio.base.ui.base.AppSingleton;

import unnamed.OrderWaterResponse;

public interface OrderFilterView extends AppSingleton.ValueProvider {
	public void showResults(List<OrderWaterResponse.WaterItem> list);
}
