/*
 * Posts a closed pod to the server off the UI thread and, on success, updates the local task and
 * pod stores to match. The pod given to execute is kept in a field so that onPostExecute can find
 * its task and write it back. The context must be an Activity, because both the progress dialog
 * and the warning message need one.
 */
package com.dalmeren.cagdascankal.asemobile.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.dalmeren.cagdascankal.asemobile.activityler.DetaylarSayfasi;
import com.dalmeren.cagdascankal.asemobile.webservis.WebServisConnection;
import com.dalmeren.cagdascankal.asemobile.webservis.model.PodClass;
import com.dalmeren.cagdascankal.asemobile.webservis.model.UserTask;

/**
 * Sends one pod to the server. On "Ok" the stored task becomes 100 (50 when the pod has a
 * problem) and a calling DetaylarSayfasi returns RESULT_FIRST_USER.
 */
public class PodKapamaYukleyici extends AsyncTask<PodClass, Void, String>
{
    Context context;
    ProgressDialog progressDialog;
    Tools tools;
    PodClass pod;

    public PodKapamaYukleyici(Context cnt)
    {
        if(context==null)
        {
            context=cnt;
            tools=new Tools(cnt);
        }
    }

    @Override
    protected String doInBackground(PodClass... podClasses)
    {
        WebServisConnection con = new WebServisConnection(context);
        // Only the first pod passed to execute is sent.
        pod = podClasses[0];
        return con.PodKapama(pod);
    }

    @Override
    protected void onPreExecute()
    {
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("Task Closing");
        progressDialog.setMessage("Please wait......");
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.show();
    }

    @Override
    protected void onPostExecute(String cevap)
    {
        progressDialog.dismiss();
        // This is a substring test, so any reply containing "Ok" counts as success; any other
        // reply is shown as a red alert.
        if(cevap.contains("Ok"))
        {
            UserTask task = tools.gorevibellektenoku(String.valueOf(pod.getKrg_sno()));
            if(pod.getSorunlu())
                task.setKrg_durum(50);
            else
                task.setKrg_durum(100);
            tools.gorevibellegeyaz(task);
            // The pod is written again after the send, so the local copy matches what the server
            // accepted.
            tools.podbellegeyaz(pod);
            if(context instanceof DetaylarSayfasi)
            {
                DetaylarSayfasi act = (DetaylarSayfasi) context;
                // RESULT_FIRST_USER lets the caller tell a closed task apart from an ordinary back
                // press.
                act.setResult(Activity.RESULT_FIRST_USER);
                act.finish();
            }
        }
        else
        {
            tools.croutongetir(cevap,"Warning");
        }
    }
}
