/*
 * Bulk delivery screen: it lists stored tasks of type "DVY", and the user enters a receiver name
 * and a unique number before tapping tasks to select them. Each selected task becomes a
 * closed-task PodClass in PodListesi, and its CWB goes to the same index of CwbListesiGorsel. The
 * name and number fields stay locked while anything is selected. The commit button checks the
 * connection and the inputs, then shows a dialog listing the CWBs, and "Yes" hands the pods to
 * TopluPodKapatici. The public refreshData empties both lists and reloads the list, and the search
 * view filters the adapter as the user types.
 */
package com.dalmeren.cagdascankal.asemobile.activityler;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Toast;

import com.dalmeren.cagdascankal.asemobile.R;
import com.dalmeren.cagdascankal.asemobile.adapterler.TopluPodAdapter;
import com.dalmeren.cagdascankal.asemobile.util.Tools;
import com.dalmeren.cagdascankal.asemobile.util.TopluPodKapatici;
import com.dalmeren.cagdascankal.asemobile.webservis.WebServisConnection;
import com.dalmeren.cagdascankal.asemobile.webservis.model.PodClass;
import com.dalmeren.cagdascankal.asemobile.webservis.model.UserClass;
import com.dalmeren.cagdascankal.asemobile.webservis.model.UserTask;

import java.util.ArrayList;
import java.util.List;

public class toplu_dagitim extends AppCompatActivity implements SearchView.OnQueryTextListener {

    EditText Tcnotoplu, topluname;
    Tools tools;
    WebServisConnection webconnection;
    ListView lv;
    /**
     * Kept parallel with CwbListesiGorsel: entries are added together and removed at the same
     * index, and the confirmation dialog reads CWBs by pod index.
     */
    List<PodClass> PodListesi;
    /**
     * Session user whose post password, company code and user code are copied into every pod.
     */
    UserClass kullanici;
    Button kapamabtn;
    /**
     * Each instance is executed once, then replaced in the dialog's "Yes" handler.
     */
    TopluPodKapatici kapatici;
    TopluPodAdapter adapter;
    List<String> CwbListesiGorsel;
    ActionBar actionBar;
    SearchView SearchCwb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toplu_dagitim);

        //Toplu kui butonu tıklandığında seçilmiş olan kargolar kapatılsın.
        Initialize();
        actionlar();
    }

    /**
     * Must run before actionlar, because refreshData assigns lv and actionlar attaches the item
     * listener to it; the lists are created first because refreshData clears them.
     */
    private void Initialize() {
        SearchCwb = (SearchView) findViewById(R.id.txtsearchcwb);

        actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(R.drawable.logotitle);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F01407")));
        tools = new Tools(this);
        topluname = (EditText) findViewById(R.id.txtnametoplu);
        Tcnotoplu = (EditText) findViewById(R.id.txttcuniq);
        kapatici = new TopluPodKapatici(this);
        kullanici = tools.SessionKullanici();
        kapamabtn = (Button) findViewById(R.id.btnccommittoplu);
        PodListesi = new ArrayList<>();
        CwbListesiGorsel = new ArrayList<>();
        webconnection = new WebServisConnection(this);
        refreshData();
    }

    public void refreshData() {
        // The pods sent by the last bulk close are done with; a new selection starts empty, so the
        // name and number fields are open again.
        PodListesi.clear();
        CwbListesiGorsel.clear();
        topluname.setEnabled(true);
        Tcnotoplu.setEnabled(true);
        lv = (ListView) findViewById(R.id.lstsecilidagitim);
        // Only tasks of type "DVY" are offered for bulk delivery.
        List<UserTask> liste = tools.TumGorevleriBellektenCekTipeGore("DVY");
        adapter = new TopluPodAdapter(this, this, liste);
        lv.setAdapter(adapter);
        lv.setTextFilterEnabled(true);// add textFilter
        setupSearchView();
    }

    void kontrollukapa() {
        // The checks run in this order, and only the first one that fails shows its toast.
        if (tools.InternetKontrol()) {
            if (topluname.getText().toString().isEmpty()) {
                Toast.makeText(this, "Please Name Write", Toast.LENGTH_SHORT).show();
            } else if (Tcnotoplu.getText().toString().isEmpty()) {
                Toast.makeText(this, "Please Uniq Number Write", Toast.LENGTH_SHORT).show();
            } else if (PodListesi.size() == 0) {
                Toast.makeText(this, "Please Selected Package ", Toast.LENGTH_SHORT).show();
            } else {
                gonderisorgula(PodListesi);
            }
        }
    }

    /**
     * Name and number must be filled before a task can be toggled, because both go into each new
     * pod's receiver text.
     */
    void kontrollukapat2(AdapterView<?> adapterView, View view, int i, long l) {
        if (topluname.getText().toString().isEmpty()) {
            Toast.makeText(this, "Please Name Write", Toast.LENGTH_SHORT).show();
        } else if (Tcnotoplu.getText().toString().isEmpty()) {
            Toast.makeText(this, "Please Uniq Number Write", Toast.LENGTH_SHORT).show();
        } else {
            UserTask task = (UserTask) adapterView.getItemAtPosition(i);
            CheckBox checkBox = view.findViewById(R.id.chcsecili);

            if (checkBox.isChecked()) {
                checkBox.setChecked(false);
                task.setSecili(false);
            } else {
                checkBox.setChecked(true);
                task.setSecili(true);
            }
            // The toggled selected flag is written back to storage.
            tools.gorevibellegeyaz(task);

            if (task.isSecili()) {
                PodClass pod = new PodClass();
                // For example, name "AB" and number "42" give "AB@42".
                String teslimAlan = topluname.getText() + "@" + Tcnotoplu.getText();
                pod.setTeslimAlan(teslimAlan);
                pod.setId(task.getId());

                pod.setSrvId(task.getId());
                pod.setKrh_sno(task.getKrh_sno());
                pod.setKrg_sno(task.getKrg_sno());
                pod.setCgr_sno(task.getCgr_sno());
                pod.setGnd_sno(task.getGnd_sno());
                pod.setPassword(kullanici.getPostPassword());
                pod.setCompanyCode(kullanici.getPostCompanyCode());
                pod.setUserKod(kullanici.getPostUserKod());
                pod.setDovizCinsi(task.getTahsilat_kur());
                // Each pod closes its task as a normal delivery: no problem code, zero cheque and
                // cash collections, and today's timestamp.
                pod.setGorevKapandi(true);
                pod.setKrg_tip(task.getKrg_tip());
                pod.setSorunKodu("");
                pod.setSorunlu(false);
                pod.setTarihSaat(tools.TarihFormatCeviriciPodBugun());
                pod.setYapilan_TahsilatCek(0.0);
                pod.setYapilan_TahsilatNakit(0.0);

                PodListesi.add(pod);
                tools.podbellegeyaz(pod);
                CwbListesiGorsel.add(task.getGnd_Cwb());
            } else {
                // Deselecting removes the pod with the task's Krg_sno and the CWB at the same
                // index, keeping both lists aligned.
                for (int j = 0; j < PodListesi.size(); j++) {
                    if (PodListesi.get(j).getKrg_sno() == task.getKrg_sno()) {
                        PodListesi.remove(PodListesi.get(j));
                        CwbListesiGorsel.remove(j);
                    }
                }
            }

            // Locking the fields while any pod is selected keeps one receiver for the whole batch;
            // deselecting the last pod unlocks them.
            if (PodListesi.size() > 0) {
                topluname.setEnabled(false);
                Tcnotoplu.setEnabled(false);
            } else {
                topluname.setEnabled(true);
                Tcnotoplu.setEnabled(true);
            }
        }
    }

    void gonderisorgula(final List<PodClass> podlar) {
        AlertDialog.Builder builder = new AlertDialog.Builder(toplu_dagitim.this);
        String cwbnolari = "";
        // One line per pod, for example two pods give two "Cwb Number:" lines and the title
        // "...following 2 shipments."
        for (int i = 0; i < podlar.size(); i++) {
            cwbnolari = cwbnolari + "Cwb Number: " + CwbListesiGorsel.get(i).toString() + "\n";
        }
        builder.setTitle("Please confirm the following " + CwbListesiGorsel.size() + " shipments.");
        builder.setMessage(cwbnolari);
        // Back or a tap outside dismisses the dialog without sending.
        builder.setCancelable(true);

        builder.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // podlar is the same PodListesi object, not a snapshot.
                        kapatici.execute(podlar);
                        // An AsyncTask runs only once, so the next confirmation gets a new closer.
                        kapatici = new TopluPodKapatici(toplu_dagitim.this);
                    }
                });

        builder.setNegativeButton(
                "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void actionlar() {
        kapamabtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                kontrollukapa();
            }
        });

        // findViewById returns the same ListView on every refreshData, so this single listener
        // stays attached after refreshes.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                kontrollukapat2(adapterView, view, i, l);
            }
        });
    }

    // Arama fonksiyonları
    private void setupSearchView() {
        SearchCwb.setIconifiedByDefault(false);
        SearchCwb.setOnQueryTextListener(this);
        SearchCwb.setSubmitButtonEnabled(true);
        SearchCwb.setQueryHint("Search Here");
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to SearchView's default; filtering happens in
        // onQueryTextChange.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Empty text clears the filter so the full list shows again; otherwise both the adapter's
        // filter and the list's filter text are set, and true marks the change as handled.
        if (TextUtils.isEmpty(newText)) {
            lv.clearTextFilter();
        } else {
            adapter.getFilter().filter(newText.toString());
            lv.setFilterText(newText.toString());
        }
        return true;
    }

}
