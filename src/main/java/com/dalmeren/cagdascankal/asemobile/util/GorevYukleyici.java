/*
 * Loads the user's tasks in the background and binds them to a ListFragment. onPreExecute shows a
 * blocking dialog, and doInBackground fetches the tasks for the session user. onPostExecute then
 * sets a GorevListesiAdapter as the list adapter, with "No Task" as the empty text, and keeps the
 * result in gorevler. comboyukle turns a loaded task list into per-type counts for a filter
 * spinner.
 */
package com.dalmeren.cagdascankal.asemobile.util;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.ListFragment;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.dalmeren.cagdascankal.asemobile.adapterler.GorevListesiAdapter;
import com.dalmeren.cagdascankal.asemobile.statiksiniflarim.TaskFiltre;
import com.dalmeren.cagdascankal.asemobile.webservis.WebServisConnection;
import com.dalmeren.cagdascankal.asemobile.webservis.model.TaskInfoClass;
import com.dalmeren.cagdascankal.asemobile.webservis.model.UserClass;
import com.dalmeren.cagdascankal.asemobile.webservis.model.UserTask;

import java.util.ArrayList;
import java.util.List;

public class GorevYukleyici extends AsyncTask<UserClass, Void,TaskInfoClass> {
    private ListFragment listFragment;
    private ProgressDialog progressDialog;
    private TaskInfoClass gorevler;
    TaskFiltre f1;
    Spinner filitrecommbo;
    public GorevYukleyici(ListFragment fragmentim) {

        // listFragment is always null here, so the given fragment is always kept; it must stay
        // attached, since getActivity supplies the context for the dialog, Tools and the web
        // service.
        if (listFragment==null)
            listFragment = fragmentim;
    }
    /**
     * Each task counts toward exactly one type, tested in the order COL, DVY, INV, MNY, so a type
     * text containing both "COL" and "DVY" counts only as COL; anything else counts as Other.
     * filitrecommbo must be set before this is called.
     */
    void comboyukle(TaskInfoClass task)
    {
        int COL=0;
        int MNY=0;
        int INV=0;
        int DVY=0;
        int OTH=0;
        int all=0;
        for(int i=0;i<task.ListeHali.size();i++)
        {
            UserTask t=task.ListeHali.get(i);
            if (t.getKrg_tip().contains("COL"))
                COL++;
            else if (t.getKrg_tip().contains("DVY"))
                DVY++;
            else if (t.getKrg_tip().contains("INV"))
                INV++;
            else if (t.getKrg_tip().contains("MNY"))
                MNY++;
            else
                OTH++;
             // After the loop, all equals the list size: two COL tasks and one INV task give 3. An
             // empty list leaves every count at 0.
             all=COL+MNY+INV+DVY+OTH;
        }

        List<TaskFiltre> filitreler=new ArrayList<>();
        TaskFiltre tumu=new TaskFiltre();
        tumu.setAdet(all);
        tumu.setAdi("ALL TASK");
        TaskFiltre col=new TaskFiltre();
        col.setAdet(COL);
        col.setAdi("Collection");
        TaskFiltre dvy=new TaskFiltre();
        dvy.setAdet(DVY);
        dvy.setAdi("Delivered");
        TaskFiltre inv=new TaskFiltre();
        inv.setAdet(INV);
        inv.setAdi("Invoice");
        TaskFiltre other=new TaskFiltre();
        other.setAdet(OTH);
        other.setAdi("Other");
        TaskFiltre para=new TaskFiltre();
        para.setAdet(MNY);
        para.setAdi("Money");
        // The filters are added in this fixed order, so spinner position 0 is always ALL TASK.
        filitreler.add(tumu);
        filitreler.add(col);
        filitreler.add(dvy);
        filitreler.add(inv);
        filitreler.add(other);
        filitreler.add(para);
        ArrayAdapter<TaskFiltre> adapter=new ArrayAdapter<TaskFiltre>(listFragment.getActivity(),android.R.layout.simple_spinner_dropdown_item,filitreler);
        filitrecommbo.setAdapter(adapter);


    }

    @Override
    protected void onPreExecute() {


        progressDialog=new ProgressDialog(listFragment.getActivity());
        progressDialog.setTitle("Loading Task");
        progressDialog.setMessage("Please wait......");
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.show();
    }

    @Override
    protected TaskInfoClass doInBackground(UserClass... userClasses) {

        Tools t=new Tools(listFragment.getActivity());
        WebServisConnection con=new WebServisConnection(listFragment.getActivity());
     // gorevler is written here on the background thread and again on the main thread in
     // onPostExecute.
     return gorevler=con.Tasks(t.SessionKullanici());
    }

    @Override
    protected void onPostExecute(TaskInfoClass taskInfoClass) {

        progressDialog.dismiss();
        GorevListesiAdapter adaptor=new GorevListesiAdapter(taskInfoClass.ListeHali,listFragment);
      listFragment.setListAdapter(adaptor);
      // The empty text shows only when the adapter has no rows. A null taskInfoClass throws
      // above.
      listFragment.setEmptyText("No Task");
        gorevler=taskInfoClass;
    }
    /**
     * Valid only once the load has finished; before that, gorevler is null and this throws.
     */
    public List<UserTask> getgorevlistesi(){
        return gorevler.ListeHali;
    }
}
