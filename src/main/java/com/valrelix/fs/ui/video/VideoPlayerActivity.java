/*
 * Plays one video whose address arrives as the "url" string extra, using a VideoView with a
 * MediaController attached. Callers build the launch intent with createIntent, which stores that
 * extra. onContentReady then wires up the controller and hides the progress view once the player
 * is prepared. On a playback error it finishes the screen and shows a toast. View lookups go
 * through an id-to-view map, so each found view is searched only once.
 */
package com.valrelix.fs.ui.video;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.valrelix.fs.ResourceIds;
import com.garravio.base.ui.base.BaseActivity;
import com.garravio.util.Toaster;
import com.garravio.util.ViewExtensionsKt;

import java.util.HashMap;

import org.jetbrains.anko.ContextUtilsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VideoPlayerActivity extends BaseActivity {
    /**
     * Shared instance whose createIntent is reached from Java through the static createIntent
     * below.
     */
    public static final VideoPlayerActivity.Companion Companion = new VideoPlayerActivity.Companion(null);
    private HashMap _$_findViewCache;

    @Override
    public int getLayoutRes() {
        return com.valrelix.fs.R.layout.act_video_player;
    }

    @Override
    public View _$_findCachedViewById(int i) {
        // The map is created on first lookup. A miss, including a stored null, falls through to
        // findViewById.
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            _$_findViewCache.put(i, view);
        }
        return view;
    }

    @Override
    public void onContentReady() {
        MediaController controller = new MediaController(ContextUtilsKt.getCtx(this));
        // Anchoring to the video view makes the controller position its bar against that view.
        controller.setAnchorView((VideoView) _$_findCachedViewById(ResourceIds.Id.video));
        // Keeps the screen awake while the controller view is shown.
        controller.setKeepScreenOn(true);
        ((VideoView) _$_findCachedViewById(ResourceIds.Id.video)).setMediaController(controller);
        ((VideoView) _$_findCachedViewById(ResourceIds.Id.video))
                .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public final void onPrepared(MediaPlayer player) {
                // The progress view is hidden only here, once the media is ready; the error path
                // leaves the screen instead.
                ViewExtensionsKt.hide(VideoPlayerActivity.this._$_findCachedViewById(ResourceIds.Id.progress));
            }
        });
        ((VideoView) _$_findCachedViewById(ResourceIds.Id.video))
                .setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public final boolean onError(MediaPlayer player, int what, int extra) {
                VideoPlayerActivity.this.finish();
                Toaster.show("\u64ad\u653e\u5931\u8d25");
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // a completion listener.
                return true;
            }
        });
        ((VideoView) _$_findCachedViewById(ResourceIds.Id.video)).setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        ((VideoView) _$_findCachedViewById(ResourceIds.Id.video)).start();
    }

    /**
     * The companion's createIntent, as Kotlin callers reach it on the class.
     */
    public static Intent createIntent(Context ctx, String url) {
        return Companion.createIntent(ctx, url);
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Public constructor that only delegates to the private one, used by the static Companion
         * field.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Intent createIntent(Context ctx, String url) {
            // The extra key must stay "url" to match the getStringExtra call in onContentReady.
            Intent intent = new Intent(ctx, VideoPlayerActivity.class).putExtra("url", url);
            return intent;
        }
    }
}
