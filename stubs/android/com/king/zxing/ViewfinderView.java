// Stand-in for ZXingLite 1.x's scan frame view (com.king.zxing:zxing-lite 1.x, not served): a plain
// view over the camera preview.
package com.king.zxing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
