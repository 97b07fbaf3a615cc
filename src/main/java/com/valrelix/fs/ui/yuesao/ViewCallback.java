package com.valrelix.fs.ui.yuesao;

import com.garravio.base.ui.base.MVP;

import unnamed.ProfileResponse;
import unnamed.VideoUrlResponse;

/**
 * Implemented by the view that receives video data and filter, sort and position changes.
 */
public interface ViewCallback extends MVP.View {
    void onDataLoaded(VideoUrlResponse videoUrlResponse);

    void onFilterSelected(ProfileResponse.Filter filter);

    void onPositionChanged(int i);

    void onSortSelected(ProfileResponse.Profile profile);
}
