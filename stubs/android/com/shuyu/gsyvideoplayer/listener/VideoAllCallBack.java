// Stand-in for GSYVideoPlayer's player callbacks (the library is not served): the app only clears
// them, so the stand-in declares none.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
}
