// Stand-in for ZXingLite 1.x's camera manager (com.king.zxing:zxing-lite 1.x, not served): opens the
// back camera and hands its preview frames to a callback.
package com.king.zxing.camera;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

@SuppressWarnings("deprecation")
public class CameraManager {
    private Camera camera;

    /** Opens the camera on the surface and starts the preview; false when it cannot be opened. */
    public boolean open(SurfaceHolder holder, Camera.PreviewCallback callback) {
        try {
            if (camera == null) camera = Camera.open();
            if (camera == null) return false;
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(callback);
            camera.startPreview();
            return true;
        } catch (IOException | RuntimeException e) {
            close();
            return false;
        }
    }

    public void close() {
        if (camera == null) return;
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }
}
