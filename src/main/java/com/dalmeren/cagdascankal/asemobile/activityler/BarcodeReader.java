/*
 * Opens the camera as the whole screen with the ZXing scanner view, reads one barcode and returns
 * it to the caller. The camera runs only while the activity is in front, because it is started in
 * onResume and stopped in onPause, and the first decoded result ends the activity.
 */
package com.dalmeren.cagdascankal.asemobile.activityler;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Full-screen barcode scanner; the text read is returned with RESULT_OK in the "barcodeno" extra.
 */
public class BarcodeReader extends AppCompatActivity implements ZXingScannerView.ResultHandler {
    private ZXingScannerView mScannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mScannerView = new ZXingScannerView(this);
        setContentView(mScannerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The handler is set again on each resume and before the camera starts, so a scan made
        // after returning to the screen still reaches handleResult.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mScannerView.stopCamera();
    }

    @Override
    public void handleResult(Result result) {
        Intent sonuc = new Intent();
        sonuc.putExtra("barcodeno", result.getText());
        setResult(RESULT_OK, sonuc);
        finish();
    }
}
