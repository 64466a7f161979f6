/*
 * Finds one task by shipment number among those returned by Tools.TumGorevleriBellektenCek and
 * opens DetaylarSayfasi for it. The number comes from the search box. A BarcodeReader result is
 * only copied into that box, and the lookup itself runs when btnfindbutton is tapped. gorevegit
 * takes the first task whose Gnd_Cwb contains the typed text, and detayagit passes that task to
 * the detail screen as a Gson JSON string under "usertask".
 */
package com.dalmeren.cagdascankal.asemobile.activityler;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.SearchView;

import com.dalmeren.cagdascankal.asemobile.R;
import com.dalmeren.cagdascankal.asemobile.util.Tools;
import com.dalmeren.cagdascankal.asemobile.webservis.model.UserTask;
import com.google.gson.Gson;

import java.util.List;

public class FindCwbDataActivity extends AppCompatActivity {

    ActionBar actionBar;
    SearchView txtcwbfind;
    Button btnfindbarcode,btnfindbutton;
    Tools tools;
    /**
     * Request code for the scanner launch; onActivityResult acts only on replies that carry it.
     */
    private static final int BARCODE_REQUEST = 666;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tools = new Tools(this);
        setContentView(R.layout.activity_find_cwb_data);
        txtcwbfind = (SearchView) findViewById(R.id.txtcwbfind);
        txtcwbfind.setIconifiedByDefault(false);
        txtcwbfind.setSubmitButtonEnabled(true);
        txtcwbfind.setQueryHint("Search Here");
        btnfindbarcode = (Button) findViewById(R.id.btnfindbarcode);
        btnfindbutton = (Button) findViewById(R.id.btnfindbutton);

        btnfindbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gorevegit();
            }
        });

        btnfindbarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                barcodeoku();
            }
        });
        titlekismi();

    }

    /**
     * An empty query shows "Cwb No Empty". Otherwise the tasks are searched in list order and the
     * first match wins; if nothing matches, "Cwb NotFound" is shown.
     */
    private void gorevegit() {
        if(!txtcwbfind.getQuery().toString().isEmpty())
        {
            String CWbno = txtcwbfind.getQuery().toString();
            List<UserTask> tasks;
            // The candidate tasks come only from this Tools call; no other source is consulted
            // here.
            tasks = tools.TumGorevleriBellektenCek();
            UserTask task = null;
            for(UserTask gorev : tasks)
            {
                // The test is contains, not equals, so a fragment is enough: typing "123" selects
                // the first task whose Gnd_Cwb is, for example, "ABC1234". An empty string would
                // match every task, which is why the empty check runs first.
                if(gorev.getGnd_Cwb().contains(CWbno))
                {
                    task=gorev;
                    break;
                }
            }
            if(task==null)
            {
                tools.croutongetir("Cwb NotFound","Warning");
            }
            else
                detayagit(task);
        }
        else
        {
            tools.croutongetir("Cwb No Empty","Warning");
        }
    }

    private void titlekismi() {
        actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F01407")));
        // set action bar title
        actionBar.setTitle("Find Cwb");
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(R.drawable.logotitle);
    }

    void barcodeoku() {
        try
        {
            Intent t = new Intent(this, BarcodeReader.class);
            startActivityForResult(t, BARCODE_REQUEST);
        }
        catch (Exception e)
        {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        else if (requestCode == BARCODE_REQUEST &&  resultCode ==  RESULT_OK) {
            String barcodeno = data.getStringExtra("barcodeno");
            // The scanned number is only put into the box, without submitting, so the user still
            // taps btnfindbutton to run the lookup.
            txtcwbfind.setQuery(barcodeno,false);
        }
    }
    /**
     * Serialises the task with Gson into a string extra under "usertask". The receiving screen
     * must turn it back into a UserTask with matching field names.
     */
    void detayagit(UserTask gorev)
    {
        try
        {
            Intent detayagit = new Intent(this, DetaylarSayfasi.class);

            Gson gS = new Gson();
            String Jsondata = gS.toJson(gorev);

            detayagit.putExtra("usertask", Jsondata);
            // Started for a result with request code 31. This activity's onActivityResult acts
            // only on BARCODE_REQUEST, so apart from the cancel check, whatever DetaylarSayfasi
            // returns has no effect here.
            startActivityForResult(detayagit, 31);

        }
        catch (Exception ex)
        {
            // Any failure while serialising or launching is shown to the user as a warning crouton
            // with the exception message.
            tools.croutongetir(ex.getMessage(),"Warning");
        }
    }
}
