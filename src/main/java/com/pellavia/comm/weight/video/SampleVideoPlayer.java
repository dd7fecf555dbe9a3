package com.pellavia.comm.weight.video;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.pellavia.comm.Constants;
import com.pellavia.comm.R;
import com.pellavia.comm.skin.SkinHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import unnamed.DensityUtils;
import unnamed.LogUtil;
import unnamed.NetworkUtil;

public class SampleVideoPlayer extends StandardGSYVideoPlayer {

    /**
     * Optional listener that G and u call only when it is non-null.
     */
    private VideoCallBack videoCallBack;

    public ImageView muteView;
    public LinearLayout consumeLayout;
    public TextView continuePlayView;
    public SimpleDraweeView coverView;

    /**
     * True from a seek-bar touch start, or from the else branch of U, until onStopTrackingTouch
     * clears it.
     */
    public boolean userSeeking;

    /**
     * Records which loadCoverImage overload ran last, so startWindowFullscreen reloads the same
     * kind of cover on its copy.
     */
    private boolean coverFromRes = false;
    /**
     * Last cover source, copied into the fullscreen player; it is empty when the cover came from a
     * resource.
     */
    public String coverUrl;
    /**
     * Serves as placeholder and failure image for URL covers, or as the whole cover for resource
     * covers.
     */
    public int coverRes;

    public SampleVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SampleVideoPlayer(Context context) {
        super(context);
    }

    public SampleVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean showTopView = true;

    // l ran in the parent constructor, before showTopView was set.
    {
        // Java runs instance initializers only after the superclass constructor returns, so any
        // isTopShow call made from it saw showTopView as false; this re-applies the true value.
        isTopShow();
    }

    /**
     * @param isShowTop true-显示top，否则隐藏
     */
    public void setShowTopView(boolean isShowTop) {
        this.showTopView = isShowTop;
        isTopShow();
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_player_standard;
    }

    @Override
    public void D0() {
        super.D0();
    }

    @Override
    public int getVolumeLayoutId() {
        // fullscreenStyle becomes true only on the copy made by startWindowFullscreen and false
        // again in y0, so the mf_ layouts go to the fullscreen player and the plain ones to the
        // normal player.
        return fullscreenStyle ? R.layout.mf_video_volume_dialog : R.layout.video_volume_dialog;
    }

    @Override
    public int getBrightnessLayoutId() {
        return fullscreenStyle ? R.layout.mf_video_brightness : R.layout.video_brightness;
    }

    @Override
    public int getProgressDialogLayoutId() {
        return fullscreenStyle ? R.layout.mf_video_progress_dialog : R.layout.video_progress_dialog;
    }

    @Override
    public void F0() {
        // The icon follows r: pause when playing, error when in error, play for every other state;
        // a null h2, as left by showSmallVideo, fails instanceof and is skipped.
        if (h2 instanceof ImageView) {
            ImageView imageView = (ImageView) h2;
            if (r == CURRENT_STATE_PLAYING) {
                imageView.setImageDrawable(SkinHelper.getDrawable(R.drawable.sjb_video_click_pause));
            } else if (r == CURRENT_STATE_ERROR) {
                imageView.setImageDrawable(SkinHelper.getDrawable(R.drawable.video_click_error_selector));
            } else {
                imageView.setImageDrawable(SkinHelper.getDrawable(R.drawable.sjb_video_click_play));
            }
        }
        // Each call also re-syncs the mute icon and GSYVideoManager with the global flag.
        updateMuteImage();
    }

    @Override
    public void G() {
        super.G();
        // The callback fires only after the superclass has finished its own UI change.
        if (videoCallBack != null) {
            videoCallBack.changeUiToNormal();
        }
    }

    private boolean fullscreenStyle = false;

    /**
     * Mute is a single global flag in Constants.isMute, so every player instance shows and applies the
     * same mute state.
     */
    public void updateMuteImage() {
        if (Constants.isMute) {
            muteView.setImageDrawable(SkinHelper.getDrawable(R.drawable.icon_player_mute));
        } else {
            muteView.setImageDrawable(SkinHelper.getDrawable(R.drawable.icon_player_not_mute));
        }
        // Applying the flag to GSYVideoManager here means a mute change made by another instance
        // takes effect in this one the next time this method runs.
        GSYVideoManager.instance().setNeedMute(Constants.isMute);
        LogUtil.printfLog("updateMuteImage - isMute=" + Constants.isMute);
    }

    @Override
    public int getEnlargeImageRes() {
        // Enlarge and shrink return the same icon, so the button looks the same in both modes.
        return R.drawable.icon_player_full_screen;
    }

    @Override
    public int getShrinkImageRes() {
        return R.drawable.icon_player_full_screen;
    }

    @Override
    public void I() {
        super.I();
        LogUtil.printfLog("Sample changeUiToPlayingBufferingShow");
        // While the user is seeking, s2 and h2 keep their current visibility.
        if (!userSeeking) {
            a0(s2, INVISIBLE);
            a0(h2, INVISIBLE);
        }
    }

    @Override
    public void J() {
        super.J();
        LogUtil.printfLog("Sample changeUiToPlayingShow");
        if (!userSeeking) {
            a0(s2, INVISIBLE);
            a0(h2, INVISIBLE);
        }
    }

    @Override
    public void K() {
        super.K();
        LogUtil.printfLog("Sample changeUiToPreparingShow");
        a0(s2, INVISIBLE);
        a0(h2, INVISIBLE);
        updateMuteImage();
    }

    @Override
    public void l(Context context) {
        super.l(context);
        coverView = findViewById(R.id.thumbImage);
        muteView = findViewById(R.id.mute);
        consumeLayout = findViewById(R.id.consume_layout);
        continuePlayView = findViewById(R.id.continue_play);

        // t2 is made visible when r is -1, CURRENT_STATE_NORMAL or CURRENT_STATE_ERROR;
        // onSurfaceUpdated hides it again.
        if (t2 != null && (r == -1 || r == CURRENT_STATE_NORMAL || r == CURRENT_STATE_ERROR))
            t2.setVisibility(View.VISIBLE);

        // Toggles the shared mute flag, then pushes it to the icon and to GSYVideoManager.
        muteView.setOnClickListener(v -> {
            Constants.isMute = !Constants.isMute;
            updateMuteImage();
        });
        // Hides the prompt shown by f0, then calls startPlayLogic.
        continuePlayView.setOnClickListener(v -> {
            consumeLayout.setVisibility(View.GONE);
            startPlayLogic();
        });
        // Replaces the default fullscreen handler and passes actionBar false and statusBar true.
        getFullscreenButton().setOnClickListener(v -> startWindowFullscreen(getContext(), false, true));

        isTopShow();
    }

    private void isTopShow() {
        // Both branches set all three views, so repeated calls always match the current
        // showTopView value.
        if (!showTopView) {
            getBackButton().setVisibility(View.GONE);
            getTitleTextView().setVisibility(View.GONE);
            r2.setBackgroundResource(android.R.color.transparent);
        } else {
            getBackButton().setVisibility(View.VISIBLE);
            getTitleTextView().setVisibility(View.VISIBLE);
            r2.setBackgroundResource(R.drawable.bg_player_top_shadow);
        }
    }

    public void loadCoverImage(String url, int res) {
        this.coverUrl = url;
        this.coverRes = res;
        // Marks the cover as URL-based, so fullscreen copies reload it with this overload.
        this.coverFromRes = false;
        GenericDraweeHierarchy hierarchy = coverView.getHierarchy();
        // res is shown while the request loads and stays if it fails.
        hierarchy.setPlaceholderImage(res);
        hierarchy.setFailureImage(res);
        coverView.setHierarchy(hierarchy);
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        // Asks Fresco to decode at about 240x160 dp converted to pixels rather than at full size.
        builder.setResizeOptions(new ResizeOptions(DensityUtils.dp2px(240.0F), DensityUtils.dp2px(160.0F)));
        // Passing the old controller lets Fresco reuse it when the cover is reloaded.
        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder().setOldController(coverView.getController());
        // Animated covers start playing as soon as they load.
        AbstractDraweeController draweeController = controller.setImageRequest(builder.build()).setAutoPlayAnimations(true).build();
        coverView.setController(draweeController);
    }

    public void loadCoverImage(int res) {
        // An empty URL with coverFromRes true makes startWindowFullscreen call this overload
        // rather than the URL one.
        this.coverUrl = "";
        this.coverRes = res;
        this.coverFromRes = true;
        coverView.setImageDrawable(SkinHelper.getDrawable(res));
    }


    @Override
    public void onCompletion() {
        super.onCompletion();
    }

    @Override
    public void a0(View view, int visibility) {
        // t2 can be shown through a0 but never hidden by it; only direct setVisibility calls, as
        // in onSurfaceUpdated, can hide it.
        if (view == t2 && visibility != View.VISIBLE) return;
        super.a0(view, visibility);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Set before super, so anything super triggers already sees a seek in progress.
        userSeeking = true;
        super.onStartTrackingTouch(seekBar);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        // Cleared after super, so the flag stays true for all of super's handling.
        userSeeking = false;
    }

    @Override
    public void u() {
        super.u();
        if (videoCallBack != null) {
            videoCallBack.startVideo();
        }
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // Calls setVisibility directly because a0 would ignore a request to hide t2.
        if (t2 != null && t2.getVisibility() == VISIBLE)
            t2.setVisibility(View.INVISIBLE);
    }

    @Override
    public void U(MotionEvent event) {
        // When C, a2 and b2 all hold, only n2 is shown and the superclass handler is skipped;
        // otherwise userSeeking is set before delegating.
        if (C && a2 && b2) {
            a0(n2, VISIBLE);
        } else {
            userSeeking = true;
            super.U(event);
        }
    }

    /**
     * 网络检查通过时显示继续播放提示，否则直接开始播放
     */
    @Override
    public void f0() {
        // isAvailable(r1) false: startPlayLogic runs now; true: consumeLayout is shown and
        // playback waits for a click on continuePlayView.
        if (!NetworkUtil.isAvailable(r1)) {
            startPlayLogic();
        } else {
            consumeLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        // On the returned small-window player, h2 is hidden and then nulled, so F0's instanceof
        // check skips it, and its mute button is hidden.
        SampleVideoPlayer sampleVideoPlayer = (SampleVideoPlayer) super.showSmallVideo(size, actionBar, statusBar);
        sampleVideoPlayer.h2.setVisibility(View.GONE);
        sampleVideoPlayer.h2 = null;
        sampleVideoPlayer.muteView.setVisibility(View.GONE);
        return sampleVideoPlayer;
    }


    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        LogUtil.printfLog("Sample startAfterPrepared");
        // After preparation s2 and h2 are hidden through a0 and u2 is shown, whatever userSeeking
        // holds.
        a0(s2, INVISIBLE);
        a0(h2, INVISIBLE);
        a0(u2, VISIBLE);
    }

    @Override
    public void u0(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.u0(from, to);
        LogUtil.printfLog("cloneParams - isMute=" + Constants.isMute);
    }

    @Override
    public void y0(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.y0(oldF, vp, gsyVideoPlayer);
        // Only with a non-null player does this put the player back in normal style, the
        // counterpart of what startWindowFullscreen sets on its copy.
        if (gsyVideoPlayer != null) {
            LogUtil.printfLog("resolveNormalVideoShow - isMute=" + Constants.isMute);
            updateMuteImage();
            coverView.setScaleType(ImageView.ScaleType.FIT_XY);
            fullscreenStyle = false;
            // Assumes coverView's layout params are RelativeLayout params; any other kind makes
            // this cast throw ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) coverView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            coverView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        SampleVideoPlayer sampleCoverVideoPlayer = (SampleVideoPlayer) super.startWindowFullscreen(context, actionBar, statusBar);
        // A null from super skips all setup and is returned as is.
        if (sampleCoverVideoPlayer != null) {
            // The copy hides its own fullscreen button, so no further fullscreen can be opened
            // from it.
            sampleCoverVideoPlayer.getFullscreenButton().setVisibility(View.GONE);
            sampleCoverVideoPlayer.coverFromRes = this.coverFromRes;
            sampleCoverVideoPlayer.fullscreenStyle = true;
            sampleCoverVideoPlayer.coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sampleCoverVideoPlayer.coverView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            sampleCoverVideoPlayer.coverView.setLayoutParams(layoutParams);
            // Reuses the overload the original used: after loadCoverImage(url, res), coverFromRes
            // is false and the copy calls loadCoverImage(coverUrl, coverRes), which sets its flag
            // the same way.
            if (this.coverFromRes)
                sampleCoverVideoPlayer.loadCoverImage(coverRes);
            else sampleCoverVideoPlayer.loadCoverImage(this.coverUrl, this.coverRes);
            // Syncs the copy's mute icon and GSYVideoManager with the shared flag.
            sampleCoverVideoPlayer.updateMuteImage();
        }
        return sampleCoverVideoPlayer;
    }

    /**
     * Hooks that run after the superclass work: changeUiToNormal from G and startVideo from u.
     */
    public interface VideoCallBack {
        void changeUiToNormal();

        void startVideo();
    }

    public void setOnVideoCallBack(VideoCallBack mOnVideoCallBack) {
        // Passing null removes the listener, since both call sites check for null.
        this.videoCallBack = mOnVideoCallBack;
    }

    /**
     * Only sets the global flag; icons and GSYVideoManager update on the next updateMuteImage call.
     */
    public void setMute(boolean mute) {
        Constants.isMute = mute;
    }
}
