// Stand-in for the com.budiyev code-scanner library (not served here). No camera is opened: each frame handed
// to decodeFrame (a camera's, or a test's) is decoded with ZXing while the preview runs, and a code found goes
// to the decode callback.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.graphics.Bitmap;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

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

    /** Decodes one preview frame; returns whether a code was found and handed on. */
    public boolean decodeFrame(Bitmap frame) {
        if (!previewActive || decodeCallback == null) return false;
        int w = frame.getWidth(), h = frame.getHeight();
        int[] pixels = new int[w * h];
        frame.getPixels(pixels, 0, w, 0, 0, w, h);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints);
            decodeCallback.onDecoded(result);
            return true;
        } catch (NotFoundException e) {
            return false;
        }
    }
}
