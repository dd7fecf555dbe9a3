// Stand-in for GSYVideoPlayer's GSYVideoView (the library is not served): the play states and
// the playing itself, over Android's MediaPlayer through GSYVideoManager. The app's players were
// built against an obfuscated GSYVideoPlayer, so its members carry the names they call and
// override (r: the state, r1: the context, C: shown full screen, l: init, u: prepare).
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.io.File;
import java.util.Map;

public abstract class GSYVideoView extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /** The play state, one of CURRENT_STATE_*; -1 before set up. */
    protected int r = -1;
    protected Context r1;
    /** Shown full screen. */
    protected boolean C;

    protected String mUrl = "";
    protected String mTitle = "";
    protected boolean mLooping;
    protected boolean mReleaseWhenLossAudio = true;
    protected String mPlayTag = "";
    protected int mPlayPosition = -22;

    protected ViewGroup mTextureViewContainer;
    protected Surface mSurface;

    public GSYVideoView(Context context) {
        this(context, false);
    }

    public GSYVideoView(Context context, Boolean fullFlag) {
        super(context);
        C = fullFlag;
        l(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        l(context);
    }

    /** Builds the views. */
    public void l(Context context) {
        r1 = context;
    }

    /** Shows the UI of the state. */
    protected abstract void setStateAndUi(int state);

    public int getCurrentState() {
        return r;
    }

    /**
     * cacheWithPlay is ignored here; the library can cache the video while it plays.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url == null ? "" : url;
        mTitle = title == null ? "" : title;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    /** Keeps the video to play; nothing is loaded before it starts. */
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        return setUp(url, cacheWithPlay, title);
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
        mReleaseWhenLossAudio = releaseWhenLossAudio;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    /** Starts playing from the start. */
    public void startPlayLogic() {
        u();
    }

    /** Prepares the video: the player of GSYVideoManager loads the url and starts when ready. */
    public void u() {
        MediaPlayer player = GSYVideoManager.instance().prepare(this);
        player.setLooping(mLooping);
        player.setOnPreparedListener(mp -> {
            GSYVideoView view = GSYVideoManager.instance().listener();
            if (view != null) view.onPrepared();
        });
        player.setOnCompletionListener(mp -> {
            GSYVideoView view = GSYVideoManager.instance().listener();
            if (view != null) view.onAutoCompletion();
        });
        player.setOnErrorListener((mp, what, extra) -> {
            GSYVideoView view = GSYVideoManager.instance().listener();
            if (view != null) view.setStateAndUi(CURRENT_STATE_ERROR);
            return true;
        });
        addTextureView();
        setStateAndUi(CURRENT_STATE_PREPAREING);
        try {
            player.setDataSource(getContext(), Uri.parse(mUrl));
            player.prepareAsync();
        } catch (Exception e) {
            setStateAndUi(CURRENT_STATE_ERROR);
        }
    }

    protected boolean isCurrentPlayer() {
        return GSYVideoManager.instance().listener() == this;
    }

    public void onPrepared() {
        if (r != CURRENT_STATE_PREPAREING) return;
        startAfterPrepared();
    }

    public void startAfterPrepared() {
        MediaPlayer player = GSYVideoManager.instance().player();
        if (player == null) return;
        player.start();
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    /** The video played to its end. */
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
    }

    /** Another player took over, or every player was released. */
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
        if (mTextureViewContainer != null) mTextureViewContainer.removeAllViews();
    }

    public void onVideoPause() {
        MediaPlayer player = GSYVideoManager.instance().player();
        if (r == CURRENT_STATE_PLAYING && isCurrentPlayer() && player != null) {
            player.pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        MediaPlayer player = GSYVideoManager.instance().player();
        if (r == CURRENT_STATE_PAUSE && isCurrentPlayer() && player != null) {
            player.start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /** The surface the video is drawn on, once its view is laid out. */
    protected void addTextureView() {
        if (mTextureViewContainer == null) return;
        mTextureViewContainer.removeAllViews();
        TextureView textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                mSurface = new Surface(texture);
                onSurfaceAvailable(mSurface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                MediaPlayer player = GSYVideoManager.instance().player();
                if (isCurrentPlayer() && player != null) player.setSurface(null);
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
                onSurfaceUpdated(mSurface);
            }
        });
        mTextureViewContainer.addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void onSurfaceAvailable(Surface surface) {
        MediaPlayer player = GSYVideoManager.instance().player();
        if (isCurrentPlayer() && player != null) player.setSurface(surface);
    }

    public void onSurfaceUpdated(Surface surface) {
    }
}
