// Stand-in for GSYVideoPlayer's Debuger under the name the app's players import it by (the
// library is not served).
package unnamed;

import android.util.Log;

public class LogUtil {
    public static void printfLog(String log) {
        // Logs always, while GSYVideoPlayer's Debuger logs only once enabled.
        Log.i("GSYVideoPlayer", log);
    }
}
