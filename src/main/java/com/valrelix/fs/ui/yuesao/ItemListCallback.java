/*
 * MVP view contract for screens handed a loaded list of video items.
 */
package com.valrelix.fs.ui.yuesao;

import com.garravio.base.ui.base.MVP;

import java.util.List;

import unnamed.VideoListResponse;

public interface ItemListCallback extends MVP.View {
    void onItemsLoaded(List<VideoListResponse.VideoItem> list);
}
