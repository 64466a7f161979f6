/*
 * Looks up the status history of one waybill in the background and fills the calling activity's
 * screen with it. onPreExecute shows a blocking dialog, and doInBackground queries the web service
 * with the session user and the waybill number. onPostExecute writes the result count, the two
 * weights and the status list into views found by id on the activity, dismisses the dialog, then
 * hides the search box's keyboard. The constructor prepares a notification sound and the vibrator,
 * so a "no data" answer can be signalled by sound and vibration.
 */
package com.dalmeren.cagdascankal.asemobile.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Vibrator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.dalmeren.cagdascankal.asemobile.R;
import com.dalmeren.cagdascankal.asemobile.adapterler.DurumKontrolAdapter;
import com.dalmeren.cagdascankal.asemobile.webservis.WebServisConnection;
import com.dalmeren.cagdascankal.asemobile.webservis.model.UrunKontrolResponse;

public class DurumlarYukleyici extends AsyncTask<String,Void,UrunKontrolResponse> {
    private ProgressDialog progressDialog;
    Context cnt;
    Tools tools;
    MediaPlayer mp;
    Vibrator titresim;
    public DurumlarYukleyici(Context context)
    {
        // cnt is always null in the constructor, so the given context is always kept.
        if (cnt==null)
            this.cnt=context;
        tools=new Tools(cnt);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // MediaPlayer.create returns null if the sound cannot be prepared (a device set to no
        // notification sound); then no sound is played.
        mp = MediaPlayer.create(context,alarmSound);
         titresim=(Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

    }

    @Override
    protected UrunKontrolResponse doInBackground(String... strings) {
        // strings[0] is the waybill number; any further arguments are ignored.
        String Cwb=strings[0];
        WebServisConnection connection=new WebServisConnection(cnt);
        return  connection.UrunDurumKontrol(tools.SessionKullanici(),Cwb);


    }

    @Override
    protected void onPreExecute() {

        progressDialog=new ProgressDialog(cnt);
        progressDialog.setTitle("Loading Status");
        progressDialog.setMessage("Please wait......");
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.show();
    }

    @Override
    protected void onPostExecute(UrunKontrolResponse urunKontrolResponse) {

        // The context must be an Activity that holds all these views; a failed cast, or a null
        // response further down, is not caught here.
        Activity act=(Activity) cnt;
        TextView GWs=(TextView)act.findViewById(R.id.lblmastergw);
        TextView VWs=(TextView)act.findViewById(R.id.lblmastervw);
        ListView lv=(ListView)act.findViewById(R.id.lstmasterdurumlari);
        TextView sonucs=(TextView)act.findViewById(R.id.lblmastersonuc);
        TextView countstatus=(TextView) act.findViewById(R.id.lblstatuscount);
        // Durum 1 marks an empty result: the sound plays, the device vibrates for 500 ms, and the
        // screen shows a red "No Data" with a count of 0. Any other value is treated as success.
        if (urunKontrolResponse.getDurum()==1)
        {
            if (mp != null) {
                mp.start();
                // The player is released once the sound has played.
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        player.release();
                    }
                });
            }
            titresim.vibrate(500);
            sonucs.setText("No Data");
            countstatus.setText("0");
            sonucs.setTextColor(Color.parseColor("#FF0000"));
        }
        else
        {
            // The sound is not played on success, so the player is released here.
            if (mp != null)
                mp.release();
            sonucs.setText("Success");
            sonucs.setTextColor(Color.parseColor("#73B03C"));
            // The count shown is the number of status rows; three entries give "3".
            countstatus.setText(String.valueOf(urunKontrolResponse.ozetlist.size()));
        }
        // The list is bound in both branches, so an empty result still replaces whatever the list
        // showed before.
        DurumKontrolAdapter adapter=new DurumKontrolAdapter(cnt,urunKontrolResponse.ozetlist) ;
        lv.setAdapter(adapter);
        GWs.setText(urunKontrolResponse.getGw());
        VWs.setText(urunKontrolResponse.getVW());
        progressDialog.dismiss();
        // Keyboard hiding runs only after the results are shown and the dialog is closed; if it
        // fails, the error is only reported as a warning crouton.
        try{

            SearchView txtcwbfind = (SearchView)act.findViewById(R.id.txtcwbfind);
            InputMethodManager imm = (InputMethodManager) act.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(txtcwbfind.getWindowToken(), 0);
            txtcwbfind.clearFocus();
        }
        catch (Exception Ex)
        {

            tools.croutongetir("Exception: "+Ex.getMessage(),"Warning");
        }
    }
}
