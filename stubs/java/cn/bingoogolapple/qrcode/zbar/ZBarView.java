/*
 * Stand-in for BGAQRCode's ZBarView: the scanner view the scan screen's layout holds. All the
 * scanning (a picture from the "obralin.scanImage" file, decoded with zxing core) is in QRCodeView.
 */
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZBarView extends QRCodeView {
    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
