/*
 * Sends a photo for a waybill in the background behind a blocking progress dialog, then passes the
 * result text to the calling cwbcekgonder activity through islemleribitir. Its single argument
 * packs both values as "cwb|photo".
 */
package com.dalmeren.cagdascankal.asemobile.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.dalmeren.cagdascankal.asemobile.activityler.cwbcekgonder;
import com.dalmeren.cagdascankal.asemobile.webservis.WebServisConnection;

import java.util.regex.Pattern;

public class CagriResimYukleyici extends AsyncTask <String,Void,String> {
    String Message = "Please wait......";
    ProgressDialog progressDialog;
    private Context context;
    Tools tools;
    public CagriResimYukleyici(Context con)
    {
        // context is always null at this point, so the given context is always stored.
        if (context==null)
            context=con;
        tools=new Tools(context);

    }
    @Override
    protected String doInBackground(String... strings) {
        String Sonuc="Internet Problem";
        // Without a network connection the service is not called and the result stays "Internet
        // Problem".
        if (tools.InternetKontrol()) {
            String GelenData = strings[0];
            // split takes a regex, so the pipe is quoted to split on the literal character;
            // "123|abc" gives cwb "123" and photo "abc". The input must contain a pipe, or index 1
            // throws.
            String[] Datalar = GelenData.split(Pattern.quote("|"));
            String cwb = Datalar[0];
            String resim = Datalar[1];
            WebServisConnection connection = new WebServisConnection(context);
            Sonuc = connection.CwbResimSet(tools.SessionKullanici(), cwb, resim);
        }

        return Sonuc;
    }

    @Override
    protected void onPreExecute() {
        progressDialog=new ProgressDialog(context);
        progressDialog.setTitle("Please Wait");
        progressDialog.setMessage("Photo is sending....");
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.show();
    }

    @Override
    protected void onPostExecute(String sonuc) {
        progressDialog.dismiss();
        // Any reply containing "Ok" counts as success and is replaced by a fixed message; other
        // replies, including "Internet Problem", are passed on unchanged. The context must be a
        // cwbcekgonder, or the cast throws.
        if (sonuc.contains("Ok"))
            ((cwbcekgonder) context).islemleribitir("Photo is sending Success");
        else
            ((cwbcekgonder) context).islemleribitir(sonuc);

    }
}
