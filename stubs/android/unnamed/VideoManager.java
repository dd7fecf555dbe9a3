// Stand-in for GSYVideoPlayer's GSYVideoManager under the name the app's players import it by
// (the library is not served).
package unnamed;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class VideoManager extends GSYVideoManager {
}
