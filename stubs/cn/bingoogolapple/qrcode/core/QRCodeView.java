// Stand-in for BGAQRCode's QRCodeView [cn.bingoogolapple.qrcode.core] (not served on Maven Central):
// The camera is a device this machine lacks: the view keeps the state the caller sets (camera
// on/off, spotting) and hands a scanned text to the Delegate only when the device (or a test acting
// as it) calls deliverScan(String) while spotting. The flashlight is the device's alone.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    protected Delegate mDelegate;
    protected final ScanBoxView mScanBoxView;
    private boolean cameraOpen;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScanBoxView = new ScanBoxView(context);
        addView(mScanBoxView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    /**
     * Only marks the camera as open; BGAQRCode opens the device camera and starts its preview
     * here.
     */
    public void startCamera() {
        cameraOpen = true;
    }

    public void stopCamera() {
        stopSpotAndHiddenRect();
        closeFlashlight();
        cameraOpen = false;
    }

    /** Opens the camera if needed, shows the framing box and starts looking for codes. */
    public void startSpotAndShowRect() {
        startCamera();
        spotting = true;
        mScanBoxView.setShowRect(true);
    }

    private void stopSpotAndHiddenRect() {
        spotting = false;
        mScanBoxView.setShowRect(false);
    }

    /**
     * No torch is switched on here, unlike BGAQRCode, where this lights the camera flash.
     */
    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /**
     * The device's part: a code was read from the camera. It reaches the Delegate only while the
     * view is spotting; as with a real scan, spotting then stops until the caller starts it again.
     * Returns whether the text was delivered.
     */
    public boolean deliverScan(String text) {
        if (!cameraOpen || !spotting || mDelegate == null) {
            return false;
        }
        stopSpotAndHiddenRect();
        mDelegate.onScanQRCodeSuccess(text);
        return true;
    }
}
