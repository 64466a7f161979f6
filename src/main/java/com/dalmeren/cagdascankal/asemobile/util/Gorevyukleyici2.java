/*
 * Fetches the session user's task list in the background, then fills a ListView through a
 * Gorevlistesiadaptor2 and a Spinner with one filter entry per task type, each label carrying its
 * count. onPreExecute shows a non-cancelable dialog built from the ListView's context,
 * doInBackground stores the result in gorevler, and onPostExecute counts types, sets both adapters
 * and keeps the result for getgorevlistesi.
 */
package com.dalmeren.cagdascankal.asemobile.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.dalmeren.cagdascankal.asemobile.adapterler.Gorevlistesiadaptor2;
import com.dalmeren.cagdascankal.asemobile.statiksiniflarim.ListeFilitreCombo;
import com.dalmeren.cagdascankal.asemobile.webservis.WebServisConnection;
import com.dalmeren.cagdascankal.asemobile.webservis.model.TaskInfoClass;
import com.dalmeren.cagdascankal.asemobile.webservis.model.UserClass;
import com.dalmeren.cagdascankal.asemobile.webservis.model.UserTask;

import java.util.ArrayList;
import java.util.List;

public class Gorevyukleyici2 extends AsyncTask<UserClass,Void,TaskInfoClass>
{
    Context cnn;
    Activity aktivity;
    private ProgressDialog progressDialog;
    ListView lv;
    private TaskInfoClass gorevler;
    Spinner tipsecimi;

    /**
     * All four references are needed: the ListView supplies the dialog context and takes the task
     * adapter, the Spinner gets the filter list, and the Activity and Context go to the adapter
     * and web service.
     */
    public Gorevyukleyici2(ListView Liste, Context cn,Activity act,Spinner spinner)
    {
        if(lv==null)
        {
            lv=Liste;
            cnn=cn;
            aktivity=act;
            tipsecimi=spinner;
        }
    }
    @Override
    protected void onPreExecute() {
        progressDialog= new ProgressDialog(lv.getContext());
        progressDialog.setTitle("Loading Task");
        progressDialog.setMessage("Please wait......");
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.show();
    }

    @Override
    protected TaskInfoClass doInBackground(UserClass... userClasses)
    {
        Tools t=new Tools(cnn);
        WebServisConnection con = new WebServisConnection(cnn);
        // Tasks are requested for the session user held by a fresh Tools instance.
        gorevler = con.Tasks(t.SessionKullanici());

        return gorevler;
    }


    @Override
    protected void onPostExecute(TaskInfoClass gorevler)
    {
        progressDialog.dismiss();
        int all,col,dvy,inv,mny,oth;
        all=gorevler.ListeHali.size();
        col=0;
        dvy=0;
        inv=0;
        mny=0;
        oth=0;

        Gorevlistesiadaptor2 adaptor = new Gorevlistesiadaptor2(gorevler.ListeHali,lv,aktivity,cnn);
        // Types are matched by substring in the order COL, DVY, INV, MNY with the rest as OTH, the
        // same order GorevYukleyici3 uses. Example: types COL, COLX and ABC give ALL 3, COL 2 and
        // OTH 1.
        for (int i=0;i<all;i++)
        {
            String tip = gorevler.ListeHali.get(i).getKrg_tip();

            if(tip.contains("COL"))
            {
                col++;
            }
            else if(tip.contains("DVY"))
            {
                dvy++;
            }
            else if(tip.contains("INV"))
            {
                inv++;
            }
            else if(tip.contains("MNY"))
            {
                mny++;
            }
            else
            {
                oth++;
            }
        }
        // Entries go in a fixed order with ALL first; the count is only in the display name, while
        // the value keeps the bare code.
        List<ListeFilitreCombo> filitrelistesi = new ArrayList<ListeFilitreCombo>();
        ListeFilitreCombo tumu = new ListeFilitreCombo();
        tumu.setAdi("ALL "+all);
        tumu.setValue("ALL");
        filitrelistesi.add(tumu);

        ListeFilitreCombo COL = new ListeFilitreCombo();
        COL.setAdi("COL "+col);
        COL.setValue("COL");
        filitrelistesi.add(COL);

        ListeFilitreCombo DVY = new ListeFilitreCombo();
        DVY.setAdi("DVY "+dvy);
        DVY.setValue("DVY");
        filitrelistesi.add(DVY);

        ListeFilitreCombo INV = new ListeFilitreCombo();
        INV.setAdi("INV "+inv);
        INV.setValue("INV");
        filitrelistesi.add(INV);

        ListeFilitreCombo MNY = new ListeFilitreCombo();
        MNY.setAdi("MNY "+mny);
        MNY.setValue("MNY");
        filitrelistesi.add(MNY);


        ListeFilitreCombo OTH = new ListeFilitreCombo();
        OTH.setAdi("OTH "+oth);
        OTH.setValue("OTH");
        filitrelistesi.add(OTH);

        ArrayAdapter<ListeFilitreCombo> adapteri = new ArrayAdapter<ListeFilitreCombo>(cnn,
                android.R.layout.simple_dropdown_item_1line, filitrelistesi );
        tipsecimi.setAdapter( adapteri);
        lv.setAdapter(adaptor);
        this.gorevler=gorevler;
    }
    /**
     * Returns the list stored by the background load, so it should be called after the task has
     * finished.
     */
    public List<UserTask> getgorevlistesi()
    {
        return gorevler.ListeHali;
    }
}
