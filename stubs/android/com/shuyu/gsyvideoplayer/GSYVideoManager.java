// Stand-in for GSYVideoPlayer's GSYVideoManager (the library is not served): only the members
// the app calls. A player shown full screen lies in the activity's content under FULLSCREEN_ID.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class GSYVideoManager {
    public static final int FULLSCREEN_ID = View.generateViewId();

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
        ((ViewGroup) full.getParent()).removeView(full);
        return true;
    }

    /** The player playing now (the stand-in keeps it in place of the library's listener). */
    public static com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer playing;

    /**
     * Stops every player: the one playing goes back to state 0 (the stand-in holds no decoder).
     */
    public static void releaseAllVideos() {
        if (playing != null) playing.release();
        playing = null;
    }
}
