/*
 * Loads one delivery task from the intent, makes sure a pod exists for it in the local pod store,
 * marks the task read on the server, then fills the labels from both the task and the stored pod.
 * onCreate keeps a fixed order: it binds the views, loads the data (which may disable views),
 * fills the labels (which read the pod the data step stored) and only then attaches the button
 * listeners. The payment and problem buttons open panels that receive the shipment number and task
 * type. The complete button writes the recipient, time and closed flag into the stored pod and
 * hands it to the web service.
 */
package com.dalmeren.cagdascankal.asemobile.activityler;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dalmeren.cagdascankal.asemobile.R;
import com.dalmeren.cagdascankal.asemobile.fragmentler.ProblemKodFragment;
import com.dalmeren.cagdascankal.asemobile.fragmentler.TahsilatFragment;
import com.dalmeren.cagdascankal.asemobile.haritalar.KuryeMap;
import com.dalmeren.cagdascankal.asemobile.util.Tools;
import com.dalmeren.cagdascankal.asemobile.webservis.WebServisConnection;
import com.dalmeren.cagdascankal.asemobile.webservis.model.PodClass;
import com.dalmeren.cagdascankal.asemobile.webservis.model.UserClass;
import com.dalmeren.cagdascankal.asemobile.webservis.model.UserTask;
import com.google.gson.Gson;

import java.text.DecimalFormat;

/**
 * Shows one task (Gson JSON in the "usertask" extra) with its stored pod, and closes it. A task
 * whose status is not 30 opens read-only.
 */
public class DetaylarSayfasi extends AppCompatActivity {
    ActionBar actionBar;
    Tools tools;
    /**
     * Parsed in GelenDatalar; every later step and every listener reads it, so it must be set
     * before they run.
     */
    UserTask tsk;
    TextView lbldetaycwb, lbldetayyer, lbldetayadres, lbldetayilce, lbldetaytelefon, lbldetaynot,
            lbldetayadet, lbldetayagirlik, lbldetayicerik, lbldetaytahsilat, lbldetayyapilan, lbldetaysorun;
    EditText txtdetayname, txtdetaytcuniq;
    Button btndetaytahsilat, btndetayproblem, btndetayara, btndetayharita, btndetaytamamla;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detaylar_sayfasi);
        Initialize();
        // Needs the buttons and edit fields bound by Initialize, since it may disable them.
        GelenDatalar();
        // Must come after GelenDatalar, because it reads the pod that step stores and
        // podbellektenoku gives null when no row holds a value.
        GorevleriLabelebas();
        actionlar();
    }

    private void Initialize() {
        tools = new Tools(this);
        actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle("Task Detail");
        actionBar.setIcon(R.drawable.logotitle);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F01407")));
        lbldetaycwb = (TextView) findViewById(R.id.lbldetaycwb);
        lbldetayyer = (TextView) findViewById(R.id.lbldetayyer);
        lbldetayadres = (TextView) findViewById(R.id.lbldetayadres);
        lbldetayilce = (TextView) findViewById(R.id.lbldetayilce);
        lbldetaytelefon = (TextView) findViewById(R.id.lbldetaytelefon);
        lbldetaynot = (TextView) findViewById(R.id.lbldetaynot);
        lbldetayadet = (TextView) findViewById(R.id.lbldetayadet);
        lbldetayagirlik = (TextView) findViewById(R.id.lbldetayagirlik);
        lbldetayicerik = (TextView) findViewById(R.id.lbldetayicerik);
        lbldetaytahsilat = (TextView) findViewById(R.id.lbldetaytahsilat);
        lbldetayyapilan = (TextView) findViewById(R.id.lbldetayyapilan);
        lbldetaysorun = (TextView) findViewById(R.id.lbldetaysorun);
        txtdetayname = (EditText) findViewById(R.id.txtdetayname);
        txtdetaytcuniq = (EditText) findViewById(R.id.txtdetaytcuniq);
        btndetaytahsilat = (Button) findViewById(R.id.btndetaytahsilat);
        btndetayproblem = (Button) findViewById(R.id.btndetayproblem);
        btndetayara = (Button) findViewById(R.id.btndetayara);
        btndetayharita = (Button) findViewById(R.id.btndetayharita);
        btndetaytamamla = (Button) findViewById(R.id.btndetaytamamla);
    }

    private void GelenDatalar() {
        // The caller must put the task JSON in "usertask"; Gson gives null for a missing extra,
        // and every later step reads tsk.
        tsk = new Gson().fromJson(getIntent().getStringExtra("usertask"), UserTask.class);
        // The shipment number as text is the key the pod store and the task store both look up by.
        String krgSnoText = String.valueOf(tsk.getKrg_sno());
        UserClass kullanici = tools.SessionKullanici();
        // The fragments read the pod from memory, so one is stored the first time the task opens.
        if (tools.podbellektenoku(krgSnoText) == null) {
            // A new pod starts open, with no problem and zero cash and cheque, and takes the task
            // id as both id and server id; the session credentials are copied in so the pod can
            // later be posted on its own.
            PodClass pod = new PodClass();
            pod.setId(tsk.getId());
            pod.setSrvId(tsk.getId());
            pod.setKrh_sno(tsk.getKrh_sno());
            pod.setKrg_sno(tsk.getKrg_sno());
            pod.setCgr_sno(tsk.getCgr_sno());
            pod.setGnd_sno(tsk.getGnd_sno());
            pod.setKrg_tip(tsk.getKrg_tip());
            pod.setDovizCinsi(tsk.getTahsilat_kur());
            pod.setYapilan_TahsilatNakit(0.0);
            pod.setYapilan_TahsilatCek(0.0);
            pod.setSorunlu(false);
            pod.setSorunKodu("");
            pod.setGorevKapandi(false);
            pod.setCompanyCode(kullanici.getPostCompanyCode());
            pod.setUserKod(kullanici.getPostUserKod());
            pod.setPassword(kullanici.getPostPassword());
            tools.podbellegeyaz(pod);
        }
        // Runs on every open, including read-only tasks.
        new WebServisConnection(this).SetAsRead(kullanici, String.valueOf(tsk.getKrh_sno()), krgSnoText);
        // Only status 30 can still be closed or reported.
        if (tsk.getKrg_durum() != 30) {
            btndetaytamamla.setEnabled(false);
            btndetayproblem.setEnabled(false);
            txtdetayname.setEnabled(false);
            txtdetaytcuniq.setEnabled(false);
        }
    }

    public void GorevleriLabelebas() {
        // Groups thousands and keeps two decimals with the default locale's separators, for
        // example 1234.5 becomes 1,234.50 in an English locale.
        DecimalFormat format = new DecimalFormat("#,##0.00");
        lbldetaycwb.setText("Cwb: " + tsk.getGnd_Cwb());
        lbldetayyer.setText(yerAdi());
        lbldetayadres.setText("Address: " + tsk.getKrg_adres());
        lbldetayilce.setText("District: " + tsk.getKrg_ilce());
        lbldetaytelefon.setText("Phone: " + tsk.getKrg_telefon());
        lbldetaynot.setText("Note: " + tsk.getKrg_not());
        lbldetayadet.setText("Pieces: " + tsk.getGnd_adet());
        lbldetayagirlik.setText("Weight: " + tsk.getGnd_agirlik());
        lbldetayicerik.setText("Content: " + tsk.getGnd_icerik());
        lbldetaytahsilat.setText("Payment Due: " + format.format(tsk.getTahsilat_tutar()) + " " + tsk.getTahsilat_kur());

        // GelenDatalar has stored a pod for this krg_sno if there was none, so this read finds
        // one.
        PodClass pod = tools.podbellektenoku(String.valueOf(tsk.getKrg_sno()));
        // Cash -1 is the bank transfer marker written by TahsilatFragment.
        if (pod.getYapilan_TahsilatNakit() == -1) {
            lbldetayyapilan.setText("Collected: Bank Transfer " + pod.getDovizCinsi());
        } else {
            // For example, cash 100 and cheque 0 in USD print as "Collected: Cash 100.00 Cheque
            // 0.00 USD".
            lbldetayyapilan.setText("Collected: Cash " + format.format(pod.getYapilan_TahsilatNakit())
                    + " Cheque " + format.format(pod.getYapilan_TahsilatCek()) + " " + pod.getDovizCinsi());
        }
        if (pod.getSorunlu()) {
            lbldetaysorun.setText("Problem: " + pod.getSorunKodu());
        } else {
            // The label is cleared rather than left with layout text when there is no problem.
            lbldetaysorun.setText("");
        }
    }

    /** Like the lists: the contact name when the place is empty. */
    private String yerAdi() {
        return tsk.getKrg_yer().isEmpty() ? tsk.getKrg_yetkili() : tsk.getKrg_yer();
    }

    private void actionlar() {
        btndetaytahsilat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragmentac(new TahsilatFragment());
            }
        });
        btndetayproblem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragmentac(new ProblemKodFragment());
            }
        });
        btndetayara.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_CALL places the call without the dialer step, so the app must hold the
                // call permission or startActivity throws a SecurityException.
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tsk.getKrg_telefon())));
            }
        });
        btndetayharita.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The map gets the same display name as the detail label, plus the task's
                // coordinates; the longitude key is spelled "longtitude", and the map screen must
                // read that spelling.
                Intent harita = new Intent(DetaylarSayfasi.this, KuryeMap.class);
                harita.putExtra("firma", yerAdi());
                harita.putExtra("latitude", tsk.getEnlem());
                harita.putExtra("longtitude", tsk.getBoylam());
                startActivity(harita);
            }
        });
        btndetaytamamla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tamamla();
            }
        });
    }

    /** One panel at a time: a new one replaces the panel already open. */
    void fragmentac(Fragment fragment) {
        // The panel gets the shipment number, by which the pod is stored, and the task type.
        Bundle args = new Bundle();
        args.putInt("krg_sno", tsk.getKrg_sno());
        args.putString("tip", tsk.getKrg_tip());
        fragment.setArguments(args);
        // The transaction is not added to the back stack, so Back leaves the activity instead of
        // closing the panel.
        getFragmentManager().beginTransaction().replace(R.id.detayfragmentalani, fragment).commit();
    }

    /**
     * Like toplu_dagitim: name and unique number are required and stored as "name@number".
     */
    void tamamla() {
        // The name is checked first, so only one message shows even when both fields are empty.
        if (txtdetayname.getText().toString().isEmpty()) {
            Toast.makeText(this, "Please Name Write", Toast.LENGTH_SHORT).show();
        } else if (txtdetaytcuniq.getText().toString().isEmpty()) {
            Toast.makeText(this, "Please Uniq Number Write", Toast.LENGTH_SHORT).show();
        } else {
            // The pod is read again here so that amounts and problem codes the panels stored since
            // the screen opened are kept.
            PodClass pod = tools.podbellektenoku(String.valueOf(tsk.getKrg_sno()));
            // Text is joined as typed, without trimming, so a value of only spaces passes the
            // empty checks.
            pod.setTeslimAlan(txtdetayname.getText() + "@" + txtdetaytcuniq.getText());
            pod.setGorevKapandi(true);
            pod.setTarihSaat(tools.TarihFormatCeviriciPodBugun());
            // Written locally before the send, so the recipient and closed flag are stored even if
            // the send does not succeed.
            tools.podbellegeyaz(pod);
            new WebServisConnection(this).GorevKapama(pod);
        }
    }
}
