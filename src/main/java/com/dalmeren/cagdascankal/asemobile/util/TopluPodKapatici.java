/*
 * Closes a batch of pods from the batch-delivery screen: onPreExecute shows a dialog the user
 * cannot cancel, doInBackground sends each pod and updates its stored task, and onPostExecute
 * reports the outcome and asks the screen to reload. The kapanan and toplam fields carry the
 * counts from the background loop to the main thread, so each instance serves one run.
 */
package com.dalmeren.cagdascankal.asemobile.util;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.dalmeren.cagdascankal.asemobile.activityler.toplu_dagitim;
import com.dalmeren.cagdascankal.asemobile.webservis.WebServisConnection;
import com.dalmeren.cagdascankal.asemobile.webservis.model.PodClass;
import com.dalmeren.cagdascankal.asemobile.webservis.model.UserTask;

import java.util.List;

/**
 * Sends the selected pods one by one and unselects their stored tasks; each accepted one is
 * marked done (100). Shows "Closed n/m" with the first error and refreshes the screen.
 */
public class TopluPodKapatici extends AsyncTask<List<PodClass>, Void, String>
{
    toplu_dagitim context;
    ProgressDialog progressDialog;
    Tools tools;
    /**
     * kapanan counts the replies containing "Ok" and toplam is the list size; both are set in
     * doInBackground and read in onPostExecute.
     */
    int kapanan, toplam;

    public TopluPodKapatici(toplu_dagitim cnt)
    {
        context=cnt;
        tools=new Tools(cnt);
    }

    @Override
    protected String doInBackground(List<PodClass>... lists)
    {
        WebServisConnection con = new WebServisConnection(context);
        // Only the first list passed to execute is processed.
        List<PodClass> podlar = lists[0];
        toplam = podlar.size();
        String ilkHata = null;
        for (PodClass pod : podlar)
        {
            String cevap = con.PodKapama(pod);
            // Every sent pod leaves the selection, as the screen's list of pods is emptied.
            UserTask task = tools.gorevibellektenoku(String.valueOf(pod.getKrg_sno()));
            task.setSecili(false);
            // This is a substring match, so any reply containing "Ok" counts as closed.
            if (cevap.contains("Ok"))
            {
                task.setKrg_durum(100);
                kapanan++;
            }
            else if (ilkHata == null)
            {
                // Only the first failure is kept: if three pods are sent and the second and third
                // fail, the message carries the second pod's reply.
                ilkHata = cevap;
            }
            // Failed pods are written back too, so their cleared selection is stored even though
            // their status stays as it was.
            tools.gorevibellegeyaz(task);
        }
        return ilkHata;
    }

    @Override
    protected void onPreExecute()
    {
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("Tasks Closing");
        progressDialog.setMessage("Please wait......");
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.show();
    }

    @Override
    protected void onPostExecute(String ilkHata)
    {
        progressDialog.dismiss();
        // With 5 pods and 3 accepted, this shows "Closed 3/5: " plus the first error as a warning.
        // An empty list gives 0 == 0 and shows "Closed 0/0" as Ok.
        if (kapanan == toplam)
            tools.croutongetir("Closed " + kapanan + "/" + toplam, "Ok");
        else
            tools.croutongetir("Closed " + kapanan + "/" + toplam + ": " + ilkHata, "Warning");
        // The reload runs after every task is written, so the screen reads the updated selection
        // and statuses.
        context.refreshData();
    }
}
