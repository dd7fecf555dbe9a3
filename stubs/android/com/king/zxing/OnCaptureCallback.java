// Stand-in for ZXingLite 1.x (com.king.zxing:zxing-lite, jenly1314; the 1.x API is not served):
// hears each decoded text; true means the result was taken.
package com.king.zxing;

public interface OnCaptureCallback {
    boolean onResultCallback(String result);
}
