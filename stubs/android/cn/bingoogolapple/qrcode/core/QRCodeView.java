// Stand-in for BGAQRCode's scanner view (cn.bingoogolapple.qrcode, not served here). The camera
// preview is not rebuilt: a picture handed in with decodeQRCode(Bitmap) is decoded with zxing and
// the result goes to the delegate, as a camera frame would. `f` is the obfuscated name under
// which the app knows the view's Delegate.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

public class QRCodeView extends FrameLayout {
    public interface f {
        void onScanQRCodeSuccess(String result);
        void onCameraAmbientBrightnessChanged(boolean isDark);
        void onScanQRCodeOpenCameraError();
    }

    private final ScanBoxView scanBoxView;
    private f delegate;
    private boolean spotting;
    private boolean cameraOn;
    private boolean flashlight;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanBoxView = new ScanBoxView(context);
        addView(scanBoxView);
    }

    public void setDelegate(f delegate) { this.delegate = delegate; }
    public ScanBoxView getScanBoxView() { return scanBoxView; }
    /**
     * Only flags change here. Unlike BGAQRCode, no camera opens and no flashlight is lit.
     */
    public void startCamera() { cameraOn = true; }
    public void stopCamera() { cameraOn = false; spotting = false; }
    public void startSpot() { spotting = true; }
    public void startSpotAndShowRect() { startSpot(); scanBoxView.setVisibility(VISIBLE); }
    public void openFlashlight() { flashlight = true; }
    public void closeFlashlight() { flashlight = false; }
    public boolean isFlashlightOn() { return flashlight; }
    public boolean isSpotting() { return spotting; }
    public void onDestroy() { stopCamera(); delegate = null; }

    /** Decodes the picture; a code found while spotting goes to the delegate and spotting stops. */
    public void decodeQRCode(Bitmap bitmap) {
        if (!spotting || delegate == null) return;
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
            spotting = false;
            delegate.onScanQRCodeSuccess(text);
        } catch (Exception e) {
            // no code in this picture: keep spotting
        }
    }

    /** The light the camera sees, as its ambient-brightness check reports it. */
    public void onAmbientBrightness(boolean isDark) {
        if (delegate != null) delegate.onCameraAmbientBrightnessChanged(isDark);
    }
}
