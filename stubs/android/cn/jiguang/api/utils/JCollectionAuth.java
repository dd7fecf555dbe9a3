// Stand-in for JPush/JCore's JCollectionAuth (the push SDK is not served): only the member the
// app calls. The push service here collects nothing, so there is nothing to allow or refuse.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    /**
     * The body is empty, whereas JCore's setAuth turns collection on or off.
     */
    public static void setAuth(Context context, boolean enable) {
    }
}
