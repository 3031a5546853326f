// Stand-in for the com.budiyev code-scanner library (not served here). No camera is opened, so no frame is
// decoded; the app's decode callback takes a ZXing result.
package com.budiyev.android.codescanner;

import android.content.Context;
import com.google.zxing.BarcodeFormat;
import java.util.Arrays;
import java.util.List;

public final class CodeScanner {
    public static final int CAMERA_BACK = -1;
    public static final List<BarcodeFormat> ALL_FORMATS = Arrays.asList(BarcodeFormat.values());

    private int camera = CAMERA_BACK;
    private List<BarcodeFormat> formats = ALL_FORMATS;
    private boolean autoFocusEnabled;
    private boolean flashEnabled;
    private boolean previewActive;
    private DecodeCallback decodeCallback;

    public CodeScanner(Context context, CodeScannerView view) {}

    public void setCamera(int camera) { this.camera = camera; }
    public void setFormats(List<BarcodeFormat> formats) { this.formats = formats; }
    public void setAutoFocusEnabled(boolean enabled) { autoFocusEnabled = enabled; }
    public void setFlashEnabled(boolean enabled) { flashEnabled = enabled; }
    public void setDecodeCallback(DecodeCallback callback) { decodeCallback = callback; }
    public void startPreview() { previewActive = true; }
}
