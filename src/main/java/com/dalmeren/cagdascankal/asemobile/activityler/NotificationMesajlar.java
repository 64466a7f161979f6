/*
 * Shows a list of messages. onCreate styles the action bar, binds the ListView yenilistem2 and
 * passes it, together with the activity, to MesajOkuyucu, whose execute starts filling it.
 * Initialize must run before mesajku, because the reader receives lv at construction and would
 * otherwise get null.
 */
package com.dalmeren.cagdascankal.asemobile.activityler;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.dalmeren.cagdascankal.asemobile.R;
import com.dalmeren.cagdascankal.asemobile.util.MesajOkuyucu;
import com.dalmeren.cagdascankal.asemobile.util.Tools;

public class NotificationMesajlar extends AppCompatActivity {
    ListView lv;
    ActionBar actionBar;
    Tools tools;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_mesajlar);
        actionBar = getSupportActionBar();
        // No title is set, so the bar shows the activity's default label next to the logo.
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(R.drawable.logotitle);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F01407")));
        tools=new Tools(this);
        Initialize();
        mesajku();
    }
    private void Initialize(){
        lv = (ListView)findViewById(R.id.yenilistem2);
    }
    void mesajku(){
        MesajOkuyucu m = new MesajOkuyucu(this,this.lv);
        m.execute();
    }
}
