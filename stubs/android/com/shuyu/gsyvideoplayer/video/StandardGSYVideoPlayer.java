// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (the library is not served): the player
// view the app's players extend; the playing and the controls are in its bases. Without a layout
// of its own (the splash's EmptyControlVideo) it shows only the video.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class StandardGSYVideoPlayer extends GSYVideoPlayer {
    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // 0 inflates no layout here; the library's StandardGSYVideoPlayer returns its standard
        // layout.
        return 0;
    }
}
