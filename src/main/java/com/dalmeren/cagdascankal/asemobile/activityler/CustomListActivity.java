/*
 * Shows the tasks held in memory whose type matches the "tip" extra, read through Tools. Tapping a
 * task sends it as Gson JSON under "usertask" to DetaylarSayfasi with request code 31. When that
 * screen returns, the list is read again, so changes made there are shown. Initialize must run
 * before datacek because it creates tools and finds the ListView.
 */
package com.dalmeren.cagdascankal.asemobile.activityler;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalmeren.cagdascankal.asemobile.R;
import com.dalmeren.cagdascankal.asemobile.adapterler.GorevListesiAdapter3;
import com.dalmeren.cagdascankal.asemobile.util.GorevYukleyici3;
import com.dalmeren.cagdascankal.asemobile.util.Tools;
import com.dalmeren.cagdascankal.asemobile.webservis.model.UserTask;
import com.google.gson.Gson;

import java.util.List;

public class CustomListActivity extends AppCompatActivity {
    GorevYukleyici3 uc;
    ListView lv;
    Tools tools;
    ActionBar actionBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_list);
        Initialize();
        datacek();
        actionlar();
    }

    private void actionlar() {
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                UserTask ta =(UserTask)adapterView.getItemAtPosition(i);
                detayagit(ta);
            }
        });
    }

    void detayagit(final UserTask gorev)
    {
        Intent detayagit = new Intent(this,DetaylarSayfasi.class);
        Gson gS =new Gson();
        String Jsondata =gS.toJson(gorev);
        detayagit.putExtra("usertask",Jsondata);
        // Request code 31 is what onActivityResult checks to reload the list.
        startActivityForResult(detayagit,31);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_FIRST_USER shows the completion message, whatever the request code was.
        if (resultCode == RESULT_FIRST_USER) {
            tools.croutongetir("Mission Completed", "Ok");
        }
        // Reloads after any return from the detail screen, whatever its result code.
        if (requestCode == 31) {
            datacek();
        }
    }

    private void datacek()
    {
        try{
            String Tip = getIntent().getStringExtra("tip");
            // The task type comes from the launching intent. Any failure while loading or binding
            // is shown as a crouton with the exception message.
            List<UserTask> GorevListesi= tools.TumGorevleriBellektenCekTipeGore(Tip);
            GorevListesiAdapter3 adapter = new GorevListesiAdapter3(GorevListesi, this, this);
            lv.setAdapter(adapter);
        }
        catch (Exception ex)
        {
            tools.croutongetir("Error: "+ex.getMessage(),"Warning");
        }
    }

    private void Initialize() {
        tools =new Tools(this);
        actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle("Task List");
        actionBar.setIcon(R.drawable.logotitle);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F01407")));
        lv =(ListView)findViewById(R.id.yenilistem);
    }
}
