package com.pellavia.comm.weight.video;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.pellavia.comm.R;
import com.pellavia.comm.skin.SkinHelper;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import unnamed.LogUtil;
import unnamed.DensityUtils;
import unnamed.VideoTypeHelper;

public class PlayerControlVideo extends StandardGSYVideoPlayer {
    public boolean userTouching = false;
    public SimpleDraweeView thumbImage;
    /**
     * Kept so startWindowFullscreen can hand the same cover to the fullscreen player.
     */
    public String coverUrl;
    public int coverRes;

    public PlayerControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public PlayerControlVideo(Context context) {
        super(context);
    }

    public PlayerControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.player_control_video;
    }

    @Override
    public void l(Context context) {
        super.l(context);
        thumbImage = findViewById(R.id.thumbImage);
        if (t2 != null) {
            // t2 is made visible only when r is -1, CURRENT_STATE_NORMAL or CURRENT_STATE_ERROR;
            // setVisibility is called directly rather than through a0.
            if (r == -1 || r == CURRENT_STATE_NORMAL || r == CURRENT_STATE_ERROR) {
                t2.setVisibility(VISIBLE);
            }
        }
    }

    public void loadCoverImage(String url, int res) {
        this.coverUrl = url;
        this.coverRes = res;
        GenericDraweeHierarchy hierarchy = thumbImage.getHierarchy();
        // The same resource serves as placeholder while loading and as failure image, so an
        // unreachable or bad url still shows it.
        hierarchy.setPlaceholderImage(res);
        hierarchy.setFailureImage(res);
        thumbImage.setHierarchy(hierarchy);
        ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        // A resize target of 240 by 160 dp, after dp2px conversion, asks Fresco to decode the
        // cover near that size instead of at full resolution.
        request.setResizeOptions(new ResizeOptions(DensityUtils.dp2px(240.0F), DensityUtils.dp2px(160.0F)));
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        AbstractDraweeController controller = controllerBuilder
                .setOldController(thumbImage.getController())
                .setImageRequest(request.build())
                .setAutoPlayAnimations(true)
                .build();
        thumbImage.setController(controller);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The flag is set before the superclass handles tracking, so any callback it triggers
        // already sees it.
        userTouching = true;
        super.onStartTrackingTouch(seekBar);
    }

    @Override
    public void G() {
        super.G();
        userTouching = false;
    }

    @Override
    public void J() {
        super.J();
        LogUtil.printfLog("Sample changeUiToPlayingShow");
        if (!userTouching) {
            a0(s2, View.INVISIBLE);
            a0(h2, View.INVISIBLE);
        }
    }

    @Override
    public void I() {
        super.I();
        LogUtil.printfLog("Sample changeUiToPlayingBufferingShow");
        if (!userTouching) {
            a0(s2, View.INVISIBLE);
            a0(h2, View.INVISIBLE);
        }
    }

    @Override
    public void K() {
        super.K();
        LogUtil.printfLog("Sample changeUiToPreparingShow");
        // Unlike J and I, this runs the a0 calls on s2 and h2 whether or not the user is touching.
        a0(s2, View.INVISIBLE);
        a0(h2, View.INVISIBLE);
    }

    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        LogUtil.printfLog("Sample startAfterPrepared");
        a0(s2, View.INVISIBLE);
        a0(h2, View.INVISIBLE);
        a0(u2, View.VISIBLE);
    }

    @Override
    public void F0() {
        // Only an ImageView h2 is changed. After showSmallVideo nulls h2 on the small player, the
        // instanceof test fails there and only the a0 call on u2 runs.
        if (h2 instanceof ImageView) {
            ImageView startButton = (ImageView) h2;
            if (r == CURRENT_STATE_PAUSE || r == CURRENT_STATE_ERROR) {
                startButton.setVisibility(View.VISIBLE);
                startButton.setImageDrawable(SkinHelper.getDrawable(R.drawable.sjb_video_click_play));
            } else {
                startButton.setVisibility(View.GONE);
            }
        }
        a0(u2, View.VISIBLE);
    }

    @Override
    public void m0(float absDeltaX, float absDeltaY) {
        super.m0(absDeltaX, absDeltaY);
        // Clears these three flags right after super.m0, so whatever super set in them does not
        // outlast this call.
        R1 = false;
        Q1 = false;
        T1 = false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acts on ACTION_DOWN only and returns true for every event, consuming the whole gesture;
        // the superclass onTouch is never called.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (r == CURRENT_STATE_PLAYING) {
                onVideoPause();
            } else if (r == CURRENT_STATE_PAUSE) {
                onVideoResume();
            } else {
                startPlayLogic();
            }
        }
        return true;
    }

    @Override
    public void U(MotionEvent e) {
        // When C, a2 and b2 are all true, only a0 on n2 runs. The superclass U is skipped and
        // userTouching stays unchanged.
        if (C && a2 && b2) {
            a0(n2, VISIBLE);
            return;
        }
        userTouching = true;
        super.U(e);
    }

    @Override
    public void i0(MotionEvent e) {

    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        ((PlayerControlVideo) gsyBaseVideoPlayer).loadCoverImage(coverUrl, coverRes);
        return gsyBaseVideoPlayer;
    }

    @Override
    public void u0(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.u0(from, to);
        PlayerControlVideo sampleVideo = (PlayerControlVideo) to;
        // G2 is copied from the source player after the superclass has done its own copying.
        sampleVideo.G2 = ((PlayerControlVideo) from).G2;
    }

    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        PlayerControlVideo sampleVideo = (PlayerControlVideo) super.showSmallVideo(size, actionBar, statusBar);
        // h2 is hidden and then dropped on the small player, so later F0 calls there leave the
        // start button untouched.
        sampleVideo.h2.setVisibility(GONE);
        sampleVideo.h2 = null;
        return sampleVideo;
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // Hidden with setVisibility directly, because the a0 override drops any non-VISIBLE
        // request for t2.
        if (t2 != null && t2.getVisibility() == View.VISIBLE) {
            t2.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        int renderType = VideoTypeHelper.getRenderType();
        // With render type 0, t2 is left as it is here, and hiding it falls to onSurfaceUpdated.
        if (renderType != 0) {
            if (t2 != null && t2.getVisibility() == View.VISIBLE) {
                t2.setVisibility(View.INVISIBLE);
            }
        }
    }

    // The thumbnail layout is only ever shown through here, never hidden
    @Override
    public void a0(View view, int visibility) {
        // Every request for other views, and a VISIBLE request for t2, is passed on to super.a0.
        if (view == t2 && visibility != View.VISIBLE) {
            return;
        }
        super.a0(view, visibility);
    }
}
