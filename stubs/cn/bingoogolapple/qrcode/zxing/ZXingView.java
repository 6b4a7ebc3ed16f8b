// Stand-in for BGAQRCode's ZXingView [cn.bingoogolapple.qrcode.zxing] (not served on Maven Central):
// the zxing-decoding scan view; the camera is a device, see QRCodeView (stand-in).
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {
    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
