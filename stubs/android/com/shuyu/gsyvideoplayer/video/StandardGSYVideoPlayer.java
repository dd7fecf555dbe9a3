// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (the library is not served): only what
// the app's players use.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class StandardGSYVideoPlayer extends FrameLayout {
    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The stream set up last; the stand-in decodes nothing, it keeps the state GSY reports. */
    protected String mUrl;
    protected int mCurrentState = 0;

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        return true;
    }

    /** Plays the stream set up last (state 2, playing) until GSYVideoManager.releaseAllVideos. */
    public void startPlayLogic() {
        GSYVideoManager.releaseAllVideos();
        mCurrentState = 2;
        GSYVideoManager.playing = this;
    }

    /** Stops playing (state 0). */
    public void release() {
        mCurrentState = 0;
    }

    public int getCurrentState() {
        return mCurrentState;
    }
}
