/*
 * Drives BarcodeReader through the camera without a real device. It registers a back camera, waits
 * until the scanner's preview is laid out, and builds an NV21 frame of the view's size with a QR
 * code drawn in it. It feeds that frame straight to the scanner view and expects the activity to
 * finish with RESULT_OK and the decoded text in barcodeno.
 */
package com.dalmeren.cagdascankal.asemobile.activityler;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.ViewGroup;

import com.dalmeren.cagdascankal.asemobile.SunucuTestTabani;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.util.Arrays;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class BarcodeReaderTest extends SunucuTestTabani {

    /** A camera frame (NV21) of w x h showing a QR code of the text in its middle. */
    private static byte[] kare(String metin, int w, int h) throws Exception {
        // The code's side is half the smaller dimension: for 480 by 800 it is 240 px.
        int boy = Math.min(w, h) / 2;
        BitMatrix kod = new QRCodeWriter().encode(metin, BarcodeFormat.QR_CODE, boy, boy);
        // NV21 holds w*h luminance bytes followed by w*h/2 chroma bytes; 480 by 800 gives 384000 +
        // 192000 = 576000.
        byte[] veri = new byte[w * h * 3 / 2];
        Arrays.fill(veri, (byte) 128); // the chroma plane after the luminance one
        // These offsets centre the code: for 480 by 800 with side 240, x0 = 120 and y0 = 280.
        int x0 = (w - boy) / 2, y0 = (h - boy) / 2;
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) {
                boolean siyah = x >= x0 && x < x0 + boy && y >= y0 && y < y0 + boy && kod.get(x - x0, y - y0);
                // Only luminance bytes are written: dark modules become 0, and everything else,
                // including the margin around the code, becomes 255.
                veri[y * w + x] = (byte) (siyah ? 0 : 255);
            }
        return veri;
    }

    @Test
    public void kameraKaresindekiBarkoduBarcodenoIleDondurur() throws Exception {
        // the device's back camera
        Camera.CameraInfo arka = new Camera.CameraInfo();
        arka.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Camera id 0 is registered as facing back, so the scanner finds a back camera to open.
        ShadowCamera.addCameraInfo(0, arka);

        BarcodeReader ekran = Robolectric.buildActivity(BarcodeReader.class,
                new Intent(RuntimeEnvironment.getApplication(), BarcodeReader.class)).setup().get();
        // The scanner view is the first child of the content frame.
        ZXingScannerView tarayici = (ZXingScannerView) ((ViewGroup) ekran.findViewById(android.R.id.content)).getChildAt(0);
        // startCamera opens the camera on its own thread and then lays out the preview
        bekle(() -> tarayici.getChildCount() > 0 && tarayici.getChildAt(tarayici.getChildCount() - 1).getWidth() > 0);

        int w = tarayici.getWidth(), h = tarayici.getHeight();
        Camera kamera = Camera.open(0);
        Camera.Parameters ayar = kamera.getParameters();
        // Setting the preview size to the view's size makes the frame size the scanner reads from
        // the camera's parameters match the w by h frame built below.
        ayar.setPreviewSize(w, h);
        kamera.setParameters(ayar);
        tarayici.onPreviewFrame(kare("1000000003", w, h), kamera);
        bekle(ekran::isFinishing); // handleResult finishes it

        // The result code and the extra are those set before the activity finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(ekran).getResultCode());
        assertEquals("1000000003", shadowOf(ekran).getResultIntent().getStringExtra("barcodeno"));
    }
}
