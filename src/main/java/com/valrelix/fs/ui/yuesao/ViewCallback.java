package com.valrelix.fs.ui.yuesao;

import com.garravio.base.ui.base.MVP;

import unnamed.ProfileResponse;
import unnamed.VideoUrlResponse;

/**
 * Implemented by the detail screen of a nanny: her photos, stats, favourite state and profile.
 */
public interface ViewCallback extends MVP.View {
    void onDataLoaded(VideoUrlResponse videoUrlResponse);

    void onStatsLoaded(ProfileResponse.Stats stats);

    void onPositionChanged(int i);

    void onDetailLoaded(ProfileResponse.Profile profile);
}
