/*
 * Fetches the logged-in user's messages from the web service on a background thread and binds them
 * to a ListView. A progress dialog that cannot be cancelled is shown in onPreExecute and dismissed
 * in onPostExecute, so the screen is blocked until the load ends. The activity is passed both as
 * context and as the owning activity.
 */
package com.dalmeren.cagdascankal.asemobile.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.ListView;

import com.dalmeren.cagdascankal.asemobile.adapterler.NotificationMessageAdapter;
import com.dalmeren.cagdascankal.asemobile.webservis.WebServisConnection;
import com.dalmeren.cagdascankal.asemobile.webservis.model.FirebaseNotificationMesages;

import java.util.List;

/**
 * Loads all of the session user's messages and shows them in the given list.
 */
public class MesajOkuyucu extends AsyncTask<Void, Void, List<FirebaseNotificationMesages>>
{
    Activity activity;
    ListView lv;
    ProgressDialog progressDialog;
    Tools tools;

    public MesajOkuyucu(Activity act, ListView liste)
    {
        if(activity==null)
        {
            activity=act;
            lv=liste;
            tools=new Tools(act);
        }
    }

    @Override
    protected List<FirebaseNotificationMesages> doInBackground(Void... voids)
    {
        WebServisConnection con = new WebServisConnection(activity);
        // The session user is read from preferences on the background thread, just before the
        // call.
        return con.MesajOkuTumu(tools.SessionKullanici());
    }

    @Override
    protected void onPreExecute()
    {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle("Loading Messages");
        progressDialog.setMessage("Please wait......");
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.show();
    }

    @Override
    protected void onPostExecute(List<FirebaseNotificationMesages> mesajlar)
    {
        progressDialog.dismiss();
        // A new adapter replaces any earlier one, so running the task again reloads the whole
        // list.
        NotificationMessageAdapter adapter = new NotificationMessageAdapter(mesajlar, activity, activity);
        lv.setAdapter(adapter);
    }
}
