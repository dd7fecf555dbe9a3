// Stand-in for GSYVideoPlayer's OrientationUtils under the name the app imports it by (the
// library is not served): turns the activity to landscape and back by the full-screen button.
// It follows no rotation sensor.
package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {
    private final Activity activity;
    private final GSYBaseVideoPlayer videoPlayer;
    private int screenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer videoPlayer) {
        this.activity = activity;
        this.videoPlayer = videoPlayer;
    }

    /** The orientation asked for: ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE (0) or _PORTRAIT (1). */
    public int getScreenType() {
        return screenType;
    }

    /** Landscape from portrait, portrait from landscape. */
    public void resolveByClick() {
        screenType = screenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        activity.setRequestedOrientation(screenType);
        if (videoPlayer.getFullscreenButton() != null && videoPlayer.getEnlargeImageRes() != 0) {
            videoPlayer.getFullscreenButton().setImageResource(screenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    ? videoPlayer.getShrinkImageRes() : videoPlayer.getEnlargeImageRes());
        }
    }

    /** Nothing to release: no sensor is followed. */
    public void releaseListener() {
    }
}
