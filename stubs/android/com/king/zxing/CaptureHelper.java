// Stand-in for ZXingLite 1.x's CaptureHelper (com.king.zxing:zxing-lite 1.x, not served), over the
// served zxing core: runs the camera between onResume and onPause, decodes QR codes in its
// preview frames and hands each text to the callback (again and again when scanning continuously).
package com.king.zxing;

import android.app.Activity;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.king.zxing.camera.CameraManager;

@SuppressWarnings("deprecation")
public class CaptureHelper implements Camera.PreviewCallback {
    private final SurfaceView surfaceView;
    private final CameraManager cameraManager = new CameraManager();
    private final QRCodeReader reader = new QRCodeReader();
    private OnCaptureCallback callback;
    private boolean continuousScan;
    private boolean scanning;
    private boolean done;

    public CaptureHelper(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView, View ivTorch) {
        // The viewfinder and torch views are ignored; ZXingLite draws its scan frame and toggles
        // the torch from ivTorch.
        this.surfaceView = surfaceView;
    }

    public CaptureHelper continuousScan(boolean continuousScan) {
        this.continuousScan = continuousScan;
        return this;
    }

    public CaptureHelper setOnCaptureCallback(OnCaptureCallback callback) {
        this.callback = callback;
        return this;
    }

    public void onCreate() {
    }

    public void onResume() {
        scanning = !done;
        if (scanning) cameraManager.open(surfaceView.getHolder(), this);
    }

    public void onPause() {
        scanning = false;
        cameraManager.close();
    }

    public void onDestroy() {
        onPause();
    }

    /**
     * No pinch zoom here, unlike ZXingLite.
     */
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        decode(data, size.width, size.height);
    }

    /** Decodes one NV21 preview frame; a QR text found goes to the callback. */
    public void decode(byte[] data, int width, int height) {
        if (!scanning || callback == null) return;
        String text;
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            text = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return;
        } finally {
            reader.reset();
        }
        if (callback.onResultCallback(text) && !continuousScan) {
            done = true;
            onPause();
        }
    }
}
