/*
 * Compresses a bitmap to JPEG at quality 80 on a background thread. Then, on the UI thread, it
 * saves the Base64 text into the activity and starts the upload task. The progress dialog covers
 * only the conversion and is dismissed before the upload starts.
 */
package com.dalmeren.cagdascankal.asemobile.util;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Base64;

import com.dalmeren.cagdascankal.asemobile.activityler.cwbcekgonder;

import java.io.ByteArrayOutputStream;

/**
 * Turns the photo into a Base64 JPEG string in the background, stores it in the activity's
 * Resimim and sends it with CagriResimYukleyici as "cwb|image".
 */
public class ResimDonusturucu2cekgonder extends AsyncTask<Bitmap, Void, String>
{
    cwbcekgonder activity;
    ProgressDialog progressDialog;

    public ResimDonusturucu2cekgonder(cwbcekgonder act)
    {
        if(activity==null)
        {
            activity=act;
        }
    }

    @Override
    protected String doInBackground(Bitmap... bitmaps)
    {
        ByteArrayOutputStream cikis = new ByteArrayOutputStream();
        bitmaps[0].compress(Bitmap.CompressFormat.JPEG, 80, cikis);
        // NO_WRAP leaves out line breaks, so the text can be joined with the cwb number into one
        // "|"-separated value.
        return Base64.encodeToString(cikis.toByteArray(), Base64.NO_WRAP);
    }

    @Override
    protected void onPreExecute()
    {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle("Please Wait");
        progressDialog.setMessage("Photo is preparing....");
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.show();
    }

    @Override
    protected void onPostExecute(String resim)
    {
        progressDialog.dismiss();
        activity.Resimim = resim;
        CagriResimYukleyici yukleyici = new CagriResimYukleyici(activity);
        // The cwb number is read from the text field when the conversion ends, not when it
        // started.
        yukleyici.execute(activity.txtcwb.getText() + "|" + activity.Resimim);
    }
}
