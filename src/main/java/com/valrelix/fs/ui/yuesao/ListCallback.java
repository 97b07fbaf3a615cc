/*
 * MVP view contract for screens handed a loaded list of schedule items.
 */
package com.valrelix.fs.ui.yuesao;

import com.garravio.base.ui.base.MVP;

import java.util.List;

import unnamed.ScheduleResponse;

public interface ListCallback extends MVP.View {
    void onListLoaded(List<ScheduleResponse.ScheduleItem> list);
}
