/*
 * Shows the session user's tasks, loaded by a Gorevyukleyici2 AsyncTask into the ListView, with a
 * spinner that filters the list through the ListView text filter. Tapping a task sends it as Gson
 * JSON under "usertask" to DetaylarSayfasi with request code 31. On return, datayibas runs again:
 * it finds the views, starts a new loader and registers the spinner listener once more.
 */
package com.dalmeren.cagdascankal.asemobile.activityler;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

import com.dalmeren.cagdascankal.asemobile.R;
import com.dalmeren.cagdascankal.asemobile.statiksiniflarim.ListeFilitreCombo;
import com.dalmeren.cagdascankal.asemobile.util.Gorevyukleyici2;
import com.dalmeren.cagdascankal.asemobile.util.Tools;
import com.dalmeren.cagdascankal.asemobile.webservis.model.UserClass;
import com.dalmeren.cagdascankal.asemobile.webservis.model.UserTask;
import com.google.gson.Gson;

public class DenemeListem extends AppCompatActivity {
    ListView lv;
    Gorevyukleyici2 iki;
    Spinner combotipsecimi;
    SearchView src;
    Tools tools;
    ActionBar actionBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deneme_listem);
        actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle("Task List");
        actionBar.setIcon(R.drawable.logotitle);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F01407")));
        datayibas();
        tetiklemeler();
    }
    /**
     * Called both from onCreate and after the detail screen returns, so each call builds and runs
     * a new loader because an AsyncTask can run only once.
     */
    void datayibas()
    {
        lv =(ListView) findViewById(R.id.dddd);
        combotipsecimi =(Spinner)findViewById(R.id.combotip);
        // The loader gets the ListView, the spinner and this activity, and runs with the session
        // user as its only parameter.
        iki=new Gorevyukleyici2(lv,this,this,combotipsecimi);
        Tools t =new Tools(this);
        iki.execute(new UserClass[]{t.SessionKullanici()});
        // Text filtering lets setFilterText below narrow the list through the adapter's filter.
        lv.setTextFilterEnabled(true);
        combotipsecimi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ListeFilitreCombo filtre = (ListeFilitreCombo)adapterView.getSelectedItem();
                String deger =filtre.getValue();
                if(deger=="ALL")
                {
                    lv.clearTextFilter();
                }
                else
                {
                    // A non-ALL selection becomes the list's filter text, which the adapter uses
                    // to narrow the shown tasks.
                    lv.setFilterText(deger);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
    private void tetiklemeler() {
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                UserTask pos =(UserTask) adapterView.getItemAtPosition(i);
                detayagit(pos);
            }
        });
    }

    void detayagit(final UserTask gorev)
    {
        Intent detayagit = new Intent(this,DetaylarSayfasi.class);
        Gson gS =new Gson();
        String Jsondata =gS.toJson(gorev);
        detayagit.putExtra("usertask",Jsondata);
        startActivityForResult(detayagit,31);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the detail screen reloads the tasks from scratch. The spinner filter is
        // then driven again by the new listener.
        if (requestCode == 31) {
            datayibas();
        }
    }
}
