// Stand-in for GSYVideoPlayer's GSYVideoType under the name the app's players import it by (the
// library is not served): the stand-in draws on a TextureView.
package unnamed;

public class VideoTypeHelper {
    public static final int TEXTURE = 0;

    public static int getRenderType() {
        return TEXTURE;
    }
}
