/*
 * The main screen after login. onCreate styles the action bar, finds and wires the buttons, and
 * fills the local problem-code table from the web service when it is empty. It then sets the title
 * from the session user and starts a task download. It also starts the location service and
 * schedules the repeating background alarm. The order in onCreate matters: tools must exist before
 * any step that reads the session or checks the internet, and the buttons must be looked up before
 * listeners are attached. The click handlers either open another activity or repeat the task
 * download.
 */
package com.dalmeren.cagdascankal.asemobile.activityler;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.dalmeren.cagdascankal.asemobile.R;
import com.dalmeren.cagdascankal.asemobile.database.ProblemKodRepostory;
import com.dalmeren.cagdascankal.asemobile.database.model.ProblemKodTb;
import com.dalmeren.cagdascankal.asemobile.util.ArkaplanServisiReceived;
import com.dalmeren.cagdascankal.asemobile.util.GorevYukleyici3;
import com.dalmeren.cagdascankal.asemobile.util.LokasyonServiceV2;
import com.dalmeren.cagdascankal.asemobile.util.Tools;
import com.dalmeren.cagdascankal.asemobile.webservis.WebServisConnection;
import com.dalmeren.cagdascankal.asemobile.webservis.model.ProblemKodClass;
import com.dalmeren.cagdascankal.asemobile.webservis.model.UserClass;
import com.dalmeren.cagdascankal.asemobile.webservis.model.UserTask;

import java.util.List;

public class AnasayfaActivity extends AppCompatActivity {
    private LokasyonServiceV2 lokasyonServisi;
    /**
     * Request code sent with the bulk delivery screen in TopluPodSayfasi.
     */
    static final int TOPLU_DAGITIM_REQUEST = 1;
    Tools tools;
    Button yenile,btnpodtoplu,btncwbphoto,btnmesajlar,btnfinddata,btncwbtomail,btndurumkontrol;
    ActionBar actionBar;
    Intent mServiceIntent;
    List<UserTask> GorevListesi;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.anasayfa_);
        actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(R.drawable.logotitle);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F01407")));
        // Created before every later onCreate step, because databasegetir, the title line and
        // datayenile all go through tools.
        tools =new Tools(this);
        // Must run before tetiklemeler, which calls setOnClickListener on these buttons and would
        // hit null fields otherwise.
        ObjeleriYukle();
        tetiklemeler();
        databasegetir();
        // The title shows the post user code of the user held in the Tools session.
        actionBar.setTitle("Welcome: "+tools.SessionKullanici().getPostUserKod());
        datayenile();
        arkaplanservisiv2();
        arkaplanservisinicagir();
    }
        /**
         * The LokasyonServiceV2 instance is built only to get its class for the intent and the
         * running check. startService is skipped when a service of that class is already running,
         * so onCreate does not restart it each time this screen opens.
         */
        void arkaplanservisiv2()
        {
            lokasyonServisi =new LokasyonServiceV2();
            mServiceIntent = new Intent(this, lokasyonServisi.getClass());
            if (!isMyServiceRunning(lokasyonServisi.getClass())) {
                startService(mServiceIntent);
            }
        }
        /**
         * Walks every running service with no count limit (Integer.MAX_VALUE) and compares fully
         * qualified class names. It returns true at the first match and false if none matches,
         * logging each outcome.
         */
        private boolean isMyServiceRunning(Class<?> serviceClass) {
            ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.getName().equals(service.service.getClassName())) {
                    Log.i ("Service status", "Running");
                    return true;
                }
            }
            Log.i ("Service status", "Not running");
            return false;
        }

    /**
     * Schedules ArkaplanServisiReceived every 300000 ms (5 minutes) from now. onCreate calls it
     * after starting the location service, so new tasks are polled after a login.
     */
    void arkaplanservisinicagir()
    {
        try {
            Intent alarm = new Intent(this, ArkaplanServisiReceived.class);
            // With FLAG_NO_CREATE, getBroadcast returns null when no matching PendingIntent exists
            // yet. The check and the creation below use the same request code 0 and the same
            // intent, so the alarm is registered only once.
            boolean alarmcalistir = (PendingIntent.getBroadcast(this, 0,
                    alarm,
                    PendingIntent.FLAG_NO_CREATE) != null);
            if(alarmcalistir == false)
            {
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, alarm, 0);
                AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
                // The first trigger is at the current elapsed time, so it fires at once and then
                // every 300000 ms. ELAPSED_REALTIME_WAKEUP wakes the device for each trigger.
                alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), 300000, pendingIntent );//5 DK-300000 MS
            }

        }
        catch (Exception ex)
        {
            Toast.makeText(this, "AnasayfaAct BackGround Service Error: "+ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Seeds problem codes only when the local table has no rows. Once any rows exist, the codes
     * are not downloaded again. Errors only produce a toast.
     */
    private void databasegetir() {
        try {
            ProblemKodRepostory rep = new ProblemKodRepostory(this);
            List<ProblemKodTb> listesi = rep.TumProblemKodlarini();
            if ((listesi.size()==0))
            {
                DatabaseProblemKodEkle();
            }
        }
        catch (Exception e )
        {
            Toast.makeText(this, "Exception: databasegetir", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies tip, kod and AciklamaEn from each downloaded record into a new ProblemKodTb and
     * inserts them one at a time. For example, 40 records give 40 inserts and the toast "Aselogic
     * Code Add System Success:40". An empty download shows no toast.
     */
    private void DatabaseProblemKodEkle() {
        try {
            if (tools.InternetKontrol() == true) {
                ProblemKodRepostory rep = new ProblemKodRepostory(this);
                WebServisConnection con = new WebServisConnection(this);
                List<ProblemKodClass> listesi = con.ProblemKodlariGetir();
                for (int i = 0; i < listesi.size(); i++) {
                    ProblemKodTb t = new ProblemKodTb();
                    t.setTip(listesi.get(i).getTip());
                    t.setKod(listesi.get(i).getKod());
                    t.setAciklamaEn(listesi.get(i).getAciklamaEn());
                    rep.insertProblemKod(t);
                }
                if (listesi.size() > 0) {
                    Toast.makeText(this, "Aselogic Code Add System Success:" + listesi.size(), Toast.LENGTH_SHORT).show();
                }
            }
            else
            {
                Toast.makeText(this, "Internet Conection Not Found", Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e )
        {
            Toast.makeText(this, "Exception: DatabaseProblemKodEkle", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each listener only forwards to the matching method below, so behaviour changes belong in
     * those methods.
     */
    private void tetiklemeler() {
        yenile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               datayenile();
            }
        });
        btnpodtoplu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TopluPodSayfasi();
            }
        });
        btncwbphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cwbphoto();
            }
        });
        btnfinddata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CWbBul();
            }
        });
        btnmesajlar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mesajlarioku();
            }
        });
        btncwbtomail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cwbtosendmailopen();
            }
        });

        btndurumkontrol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DurumKontrol();
            }
        });
    }

    void cwbtosendmailopen()
    {
        Intent intent = new Intent(this,BarcodeMailActivity.class);
        startActivity(intent);
    }

    void CWbBul()
    {
        Intent intent = new Intent(this,FindCwbDataActivity.class);
        startActivity(intent);
    }
    void mesajlarioku()
    {
        Intent inte = new Intent(this,NotificationMesajlar.class);
        startActivity(inte);
    }
    void cwbphoto()
    {
        Intent intent = new Intent(this,cwbcekgonder.class);
        startActivity(intent);
    }
    void TopluPodSayfasi()
    {
        Intent intent = new Intent(this,toplu_dagitim.class);
        // The result comes back with request code 1 (TOPLU_DAGITIM_REQUEST). This class does not
        // override onActivityResult.
        startActivityForResult(intent,TOPLU_DAGITIM_REQUEST);
    }
    /**
     * A new GorevYukleyici3 is built on every call because an AsyncTask instance can be executed
     * only once. Without internet, only a crouton message is shown.
     */
    void datayenile()
    {
        try {
            if (tools.InternetKontrol()==true) {
                GorevYukleyici3 y3 = new GorevYukleyici3(this);
                y3.execute();
            }
            else
            {
                tools.croutongetir("Internet Not Found","Nointernet");
            }
        }
        catch (Exception e)
        {
            Toast.makeText(this, "Exception: datayenile", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the DenemeListem task list screen.
     */
    void gorevlericagir()
    {
        Intent giris2 = new Intent(this,DenemeListem.class);
        startActivity(giris2);
    }
    void DurumKontrol()
    {
        Intent durumgiris = new Intent(this,DurumControlActivity.class);
        startActivity(durumgiris);
    }
    /**
     * Looks up every button used in tetiklemeler from the anasayfa_ layout.
     */
    private void ObjeleriYukle() {
        yenile=(Button)findViewById(R.id.btnrefresh);
        btnpodtoplu=(Button)findViewById(R.id.btntoplupod);
        btncwbphoto=(Button)findViewById(R.id.btncwbcek);
        btnmesajlar=(Button)findViewById(R.id.btnmessages);
        btnfinddata=(Button)findViewById(R.id.btnfinddata);
        btncwbtomail=(Button)findViewById(R.id.btncwbtomail);
        btndurumkontrol=(Button)findViewById(R.id.btndurumkontrol);
    }
}
