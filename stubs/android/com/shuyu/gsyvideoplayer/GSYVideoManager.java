// Stand-in for GSYVideoPlayer's GSYVideoManager (the library is not served): only the members
// the app calls. One Android MediaPlayer plays at a time, for the view that started it (or the
// full-screen copy it was handed to). A player shown full screen lies in the activity's content
// under FULLSCREEN_ID.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

public class GSYVideoManager {
    /**
     * Both ids are generated at run time here; the library takes them from its own resource ids.
     */
    public static final int FULLSCREEN_ID = View.generateViewId();
    public static final int SMALL_ID = View.generateViewId();

    private static GSYVideoManager sInstance;

    private MediaPlayer player;
    private GSYVideoView listener;
    private boolean needMute;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) sInstance = new GSYVideoManager();
        return sInstance;
    }

    /** Mutes or unmutes the playing video and the ones started later. */
    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        if (player != null) player.setVolume(needMute ? 0f : 1f, needMute ? 0f : 1f);
    }

    /** A new player for the view; the one playing before is released and its view told so. */
    public MediaPlayer prepare(GSYVideoView view) {
        release();
        listener = view;
        player = new MediaPlayer();
        setNeedMute(needMute);
        return player;
    }

    public MediaPlayer player() {
        return player;
    }

    /** The view that shows the playing video. */
    public GSYVideoView listener() {
        return listener;
    }

    /** The play tag of the view that shows the playing video; "" when none plays. */
    public String getPlayTag() {
        return listener == null ? "" : listener.getPlayTag();
    }

    public void setListener(GSYVideoView view) {
        listener = view;
    }

    private void release() {
        MediaPlayer p = player;
        GSYVideoView l = listener;
        player = null;
        listener = null;
        if (p != null) p.release();
        if (l != null) l.onCompletion();
    }

    /**
     * Leaves full screen when a player is shown full screen in the activity.
     *
     * @return true when a full-screen player was closed
     */
    public static boolean backFromWindowFull(Context context) {
        if (!(context instanceof Activity)) return false;
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        View full = content == null ? null : content.findViewById(FULLSCREEN_ID);
        if (full == null) return false;
        if (full instanceof GSYBaseVideoPlayer) {
            ((GSYBaseVideoPlayer) full).clearFullscreenLayout();
        } else {
            ((ViewGroup) full.getParent()).removeView(full);
        }
        return true;
    }

    /** Stops every player. */
    public static void releaseAllVideos() {
        if (sInstance != null) sInstance.release();
    }
}
