// Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer (the library is not served): the controls
// (start button, top and bottom bars, seek bar, cover), the touch gestures, and the full-screen
// and small-window copies. Members carry the obfuscated names the app's players use: h2 start
// button, r2 top bar, s2 bottom bar, t2 cover layout, u2 bottom progress, n2 lock button, a2/b2
// screen locked, R1/Q1/T1 a drag changes the position/volume/brightness, G2 full-screen
// animation; F0 update the start image, G/I/J/K the normal/buffering/playing/preparing UI, a0 show
// a view, U tap toggles the bars, i0 double tap, m0 choose what a drag changes, u0 copy the
// settings to another player, y0 back from full screen, f0 ask before playing on mobile data.
// Views are found by the ids GSYVideoPlayer's layouts use.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public abstract class GSYBaseVideoPlayer extends GSYVideoView implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

    // No field here has an initializer: l() fills them from the super constructor.
    protected View h2;
    protected ViewGroup r2;
    protected ViewGroup s2;
    protected ViewGroup t2;
    protected ProgressBar u2;
    protected ImageView n2;
    protected boolean a2;
    protected boolean b2;
    protected boolean R1;
    protected boolean Q1;
    protected boolean T1;
    protected boolean G2;

    protected ImageView mFullscreenButton;
    protected ImageView mBackButton;
    protected TextView mTitleTextView;
    protected SeekBar mProgressBar;
    protected boolean mIsTouchWiget;
    protected boolean mAutoFullWithSize;
    protected GSYVideoProgressListener mGSYVideoProgressListener;
    protected VideoAllCallBack mVideoAllCallBack;

    /** The player this full-screen or small copy came from. */
    private GSYBaseVideoPlayer mOrigin;
    private GestureDetector mGestureDetector;
    private Runnable mProgressTask;
    private float mDownX, mDownY;
    private int mDownPosition, mDownVolume, mSeekPosition;
    private float mDownBrightness;
    private Dialog mGestureDialog;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract int getLayoutId();

    @Override
    public void l(Context context) {
        super.l(context);
        if (getLayoutId() != 0) LayoutInflater.from(context).inflate(getLayoutId(), this);
        h2 = find("start");
        r2 = find("layout_top");
        s2 = find("layout_bottom");
        t2 = find("thumb");
        u2 = find("bottom_progressbar");
        // The lock button gets no click listener in this stub, so tapping it changes nothing; the
        // library toggles the screen lock with it.
        n2 = find("lock_screen");
        mFullscreenButton = find("fullscreen");
        mBackButton = find("back");
        mTitleTextView = find("title");
        mProgressBar = find("progress");
        mTextureViewContainer = find("surface_container");
        if (h2 != null) h2.setOnClickListener(this);
        if (t2 != null) t2.setOnClickListener(this);
        if (mProgressBar != null) mProgressBar.setOnSeekBarChangeListener(this);
        if (mTextureViewContainer != null) mTextureViewContainer.setOnTouchListener(this);
        if (mFullscreenButton != null) {
            if (getEnlargeImageRes() != 0) mFullscreenButton.setImageResource(C ? getShrinkImageRes() : getEnlargeImageRes());
            mFullscreenButton.setOnClickListener(v -> startWindowFullscreen(getContext(), false, true));
        }
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                U(e);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                i0(e);
                return true;
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : (T) findViewById(id);
    }

    /**
     * Gives 0 here, so the full-screen button keeps its layout's image unless a subclass overrides
     * both; the library falls back to its own enlarge and shrink pictures.
     */
    public int getEnlargeImageRes() {
        return 0;
    }

    public int getShrinkImageRes() {
        return 0;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    /**
     * Only stored and copied in this stub; the library uses it to choose the full-screen
     * orientation by the video's size.
     */
    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        // Stored only: nothing in this stub animates, while the library animates entering and
        // leaving full screen when it is set.
        G2 = showFullAnimation;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mGSYVideoProgressListener = listener;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        boolean set = super.setUp(url, cacheWithPlay, title);
        if (mTitleTextView != null) mTitleTextView.setText(mTitle);
        return set;
    }

    @Override
    protected void setStateAndUi(int state) {
        r = state;
        switch (state) {
            case CURRENT_STATE_NORMAL:
                G();
                break;
            case CURRENT_STATE_PREPAREING:
                K();
                break;
            case CURRENT_STATE_PLAYING:
                J();
                startProgress();
                break;
            default:
                a0(h2, VISIBLE);
                a0(s2, VISIBLE);
                break;
        }
        // F0 has an empty body here, so the start button keeps its image unless a subclass
        // overrides it; the library's standard player swaps its play, pause and error pictures.
        F0();
    }

    /** Sets the start button's image for the state. */
    public void F0() {
    }

    public void G() {
        a0(r2, VISIBLE);
        a0(s2, INVISIBLE);
        a0(h2, VISIBLE);
        a0(t2, VISIBLE);
        a0(u2, INVISIBLE);
    }

    public void I() {
        a0(h2, INVISIBLE);
    }

    public void J() {
        a0(r2, VISIBLE);
        a0(s2, VISIBLE);
        a0(h2, VISIBLE);
        a0(u2, INVISIBLE);
    }

    public void K() {
        a0(r2, VISIBLE);
        a0(s2, VISIBLE);
        a0(h2, INVISIBLE);
        a0(u2, INVISIBLE);
    }

    public void a0(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    /** The start button: plays, pauses or resumes by the state. */
    @Override
    public void onClick(View v) {
        if (v != h2 && v != t2) return;
        if (r == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (r == CURRENT_STATE_PAUSE) {
            onVideoResume();
        } else if (!mUrl.startsWith("file") && !isWifiConnected()) {
            f0();
        } else {
            startPlayLogic();
        }
    }

    private boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Playing on mobile data: the stand-in asks nothing and plays. */
    public void f0() {
        startPlayLogic();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (C && a2 && b2) {
            U(event);
            return true;
        }
        mGestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                R1 = Q1 = T1 = false;
                MediaPlayer player = GSYVideoManager.instance().player();
                mDownPosition = player != null && isCurrentPlayer() ? player.getCurrentPosition() : 0;
                mDownVolume = audio().getStreamVolume(AudioManager.STREAM_MUSIC);
                mDownBrightness = getContext() instanceof Activity ? ((Activity) getContext()).getWindow().getAttributes().screenBrightness : -1f;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mIsTouchWiget) break;
                float dx = event.getX() - mDownX, dy = event.getY() - mDownY;
                if (!R1 && !Q1 && !T1 && (Math.abs(dx) > 40 || Math.abs(dy) > 40)) m0(Math.abs(dx), Math.abs(dy));
                touchMove(dx, dy);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (R1 && isCurrentPlayer() && GSYVideoManager.instance().player() != null) {
                    GSYVideoManager.instance().player().seekTo(mSeekPosition);
                }
                if (mGestureDialog != null) mGestureDialog.dismiss();
                R1 = Q1 = T1 = false;
                break;
        }
        return true;
    }

    /** What a drag changes: across the position, down the right half the volume, the left the brightness. */
    public void m0(float absDeltaX, float absDeltaY) {
        if (absDeltaX >= absDeltaY) {
            R1 = r == CURRENT_STATE_PLAYING || r == CURRENT_STATE_PAUSE;
        } else if (mDownX > getWidth() * 0.5f) {
            Q1 = true;
        } else {
            T1 = true;
        }
    }

    private void touchMove(float dx, float dy) {
        int width = Math.max(getWidth(), 1), height = Math.max(getHeight(), 1);
        if (R1) {
            MediaPlayer player = GSYVideoManager.instance().player();
            int duration = player != null && isCurrentPlayer() ? player.getDuration() : 0;
            mSeekPosition = Math.max(0, Math.min(duration, mDownPosition + (int) (dx * duration / width)));
            showGestureDialog(getProgressDialogLayoutId(), duration == 0 ? 0 : mSeekPosition * 100 / duration);
        } else if (Q1) {
            int max = audio().getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int volume = Math.max(0, Math.min(max, mDownVolume - (int) (dy * 3 * max / height)));
            audio().setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            showGestureDialog(getVolumeLayoutId(), max == 0 ? 0 : volume * 100 / max);
        } else if (T1 && getContext() instanceof Activity) {
            WindowManager.LayoutParams attrs = ((Activity) getContext()).getWindow().getAttributes();
            float start = mDownBrightness < 0 ? 0.5f : mDownBrightness;
            attrs.screenBrightness = Math.max(0.01f, Math.min(1f, start - dy * 3 / height));
            ((Activity) getContext()).getWindow().setAttributes(attrs);
            showGestureDialog(getBrightnessLayoutId(), (int) (attrs.screenBrightness * 100));
        }
    }

    private AudioManager audio() {
        return (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * The three dialog layouts give 0 in this stub, so a drag shows no dialog unless a subclass
     * returns a layout; the library has its own volume, brightness and progress dialogs.
     */
    public int getVolumeLayoutId() {
        return 0;
    }

    public int getBrightnessLayoutId() {
        return 0;
    }

    public int getProgressDialogLayoutId() {
        return 0;
    }

    /** The volume, brightness or position of a drag, in the layout's ProgressBar. */
    private void showGestureDialog(int layoutId, int percent) {
        if (layoutId == 0) return;
        Integer shown = mGestureDialog == null ? null : (Integer) mGestureDialog.getWindow().getDecorView().getTag();
        if (shown == null || shown != layoutId) {
            if (mGestureDialog != null) mGestureDialog.dismiss();
            mGestureDialog = new Dialog(getContext());
            mGestureDialog.setContentView(layoutId);
            mGestureDialog.getWindow().getDecorView().setTag(layoutId);
            mGestureDialog.getWindow().setGravity(Gravity.CENTER);
        }
        View content = mGestureDialog.getWindow().getDecorView();
        ProgressBar bar = firstProgressBar(content);
        if (bar != null) bar.setProgress(percent);
        if (!mGestureDialog.isShowing()) mGestureDialog.show();
    }

    private static ProgressBar firstProgressBar(View view) {
        if (view instanceof ProgressBar) return (ProgressBar) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ProgressBar bar = firstProgressBar(((ViewGroup) view).getChildAt(i));
                if (bar != null) return bar;
            }
        }
        return null;
    }

    /** A tap shows or hides the bars. */
    public void U(MotionEvent e) {
        if (C && a2 && b2) {
            a0(n2, VISIBLE);
            return;
        }
        // The bars stay until the next tap here; the library also hides them by itself a short
        // time after they are shown while playing.
        boolean shown = s2 != null && s2.getVisibility() == VISIBLE;
        a0(r2, shown ? INVISIBLE : VISIBLE);
        a0(s2, shown ? INVISIBLE : VISIBLE);
        if (r == CURRENT_STATE_PLAYING) a0(h2, shown ? INVISIBLE : VISIBLE);
    }

    /** A double tap plays or pauses. */
    public void i0(MotionEvent e) {
        onClick(h2);
    }

    private void startProgress() {
        if (mProgressTask == null) {
            mProgressTask = new Runnable() {
                @Override
                public void run() {
                    MediaPlayer player = GSYVideoManager.instance().player();
                    if (r != CURRENT_STATE_PLAYING || !isCurrentPlayer() || player == null) return;
                    int duration = player.getDuration(), position = player.getCurrentPosition();
                    int progress = duration <= 0 ? 0 : (int) (position * 100L / duration);
                    if (mProgressBar != null && !mProgressBar.isPressed()) mProgressBar.setProgress(progress);
                    if (u2 != null) u2.setProgress(progress);
                    // secProgress is always 0 here, where the library passes the buffered percent,
                    // and no current or total time text is updated, unlike in the library's
                    // layout.
                    if (mGSYVideoProgressListener != null) mGSYVideoProgressListener.onProgress(progress, 0, position, duration);
                    postDelayed(this, 300);
                }
            };
        }
        removeCallbacks(mProgressTask);
        post(mProgressTask);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        MediaPlayer player = GSYVideoManager.instance().player();
        if (isCurrentPlayer() && player != null && (r == CURRENT_STATE_PLAYING || r == CURRENT_STATE_PAUSE)) {
            player.seekTo(seekBar.getProgress() * player.getDuration() / 100);
        }
    }

    /** A no-op hook of the library's player. */
    public void D0() {
    }

    /** Copies the video and its settings to another player. */
    public void u0(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mTitle = from.mTitle;
        to.mLooping = from.mLooping;
        to.mReleaseWhenLossAudio = from.mReleaseWhenLossAudio;
        to.mIsTouchWiget = from.mIsTouchWiget;
        to.mAutoFullWithSize = from.mAutoFullWithSize;
        to.mPlayTag = from.mPlayTag;
        to.mPlayPosition = from.mPlayPosition;
        to.mGSYVideoProgressListener = from.mGSYVideoProgressListener;
        if (to.mTitleTextView != null) to.mTitleTextView.setText(from.mTitle);
    }

    /** A copy of this player that shows the same video, laid over the activity's content. */
    private GSYBaseVideoPlayer copyInto(int id, ViewGroup.LayoutParams params) {
        ViewGroup content = getContext() instanceof Activity ? ((Activity) getContext()).findViewById(android.R.id.content) : null;
        if (content == null) return null;
        View old = content.findViewById(id);
        if (old != null) content.removeView(old);
        GSYBaseVideoPlayer copy;
        try {
            copy = getClass().getConstructor(Context.class, Boolean.class).newInstance(getContext(), id == GSYVideoManager.FULLSCREEN_ID);
        } catch (ReflectiveOperationException e) {
            return null;
        }
        copy.setId(id);
        copy.mOrigin = this;
        u0(this, copy);
        content.addView(copy, params);
        if (isCurrentPlayer()) {
            GSYVideoManager.instance().setListener(copy);
            copy.addTextureView();
        }
        copy.setStateAndUi(r);
        return copy;
    }

    /**
     * actionBar and statusBar are ignored here; the library hides those bars when the flags are
     * true.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer full = copyInto(GSYVideoManager.FULLSCREEN_ID, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (full != null) {
            if (full.mFullscreenButton != null) full.mFullscreenButton.setOnClickListener(v -> full.clearFullscreenLayout());
            if (full.mBackButton != null) full.mBackButton.setOnClickListener(v -> full.clearFullscreenLayout());
        }
        return full;
    }

    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(size.x, size.y, Gravity.BOTTOM | Gravity.END);
        return copyInto(GSYVideoManager.SMALL_ID, params);
    }

    /** Closes this full-screen copy; the player it came from shows the video again. */
    public void clearFullscreenLayout() {
        ViewGroup parent = (ViewGroup) getParent();
        if (mOrigin != null) {
            mOrigin.y0(this, parent, (GSYVideoPlayer) (this instanceof GSYVideoPlayer ? this : null));
        } else if (parent != null) {
            parent.removeView(this);
        }
    }

    /** Back from full screen: the full-screen copy is removed and its video comes back here. */
    public void y0(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (vp != null && oldF != null) vp.removeView(oldF);
        if (gsyVideoPlayer != null) {
            u0(gsyVideoPlayer, this);
            if (GSYVideoManager.instance().listener() == gsyVideoPlayer) {
                GSYVideoManager.instance().setListener(this);
                addTextureView();
            }
            setStateAndUi(gsyVideoPlayer.r);
        }
    }
}
