/*
 * Takes a shipment number from the search box or from BarcodeReader and sends both into
 * GonderiKontrol. GonderiKontrol shows a warning through Tools when the number is empty. Otherwise
 * it starts a DurumlarYukleyici with the number, clears the search box and writes the number into
 * lblcwb. The barcode path depends on BarcodeReader answering with RESULT_OK and the number under
 * the "barcodeno" extra, matched by BARCODE_REQUEST.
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
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.dalmeren.cagdascankal.asemobile.R;
import com.dalmeren.cagdascankal.asemobile.util.DurumlarYukleyici;
import com.dalmeren.cagdascankal.asemobile.util.Tools;

/**
 * Screen that looks up a shipment by the number typed or scanned, shows that number in lblcwb and
 * hands it to DurumlarYukleyici to fill the status list.
 */
public class DurumControlActivity extends AppCompatActivity {

    ActionBar actionBar;
    SearchView txtcwbfind;
    Button btnfindbarcode,btnfindbutton;
    ListView durumlist;
    TextView lblcwb;
    Tools tools;
    /**
     * Request code that tags the scanner launch so onActivityResult can pick out its reply; each
     * activity receives only the results of requests it started itself.
     */
    private static final int BARCODE_REQUEST = 666;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_durum_control);
        txtcwbfind = (SearchView) findViewById(R.id.txtcwbfind);
        // No query listener is attached to the SearchView, so a lookup happens only through
        // btnfindbutton, which reads getQuery.
        txtcwbfind.setIconifiedByDefault(false);
        txtcwbfind.setSubmitButtonEnabled(true);
        txtcwbfind.setQueryHint("Search Here");
        // Created before any button can be tapped, because GonderiKontrol uses it for its warning
        // crouton.
        tools = new Tools(this);
        btnfindbarcode = (Button) findViewById(R.id.btnfindbarcode);
        btnfindbutton = (Button) findViewById(R.id.btnfindbutton);
        durumlist=(ListView) findViewById(R.id.lstmasterdurumlari);
        lblcwb = (TextView) findViewById(R.id.lblcwbmaster);

        btnfindbarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                barcodeoku();
            }
        });

        btnfindbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getQuery returns the current text of the box, so a number that was typed but
                // never submitted is still used.
                String CWbno = txtcwbfind.getQuery().toString();
                GonderiKontrol(CWbno);

            }
        });
        titlekismi();
    }

    /**
     * Paints the action bar #F01407, sets its title and shows the logo as its icon.
     * getSupportActionBar returns null when the theme provides no action bar, so this screen needs
     * a theme that has one.
     */
    private void titlekismi() {
        actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F01407")));
        // set action bar title
        actionBar.setTitle("Shipment Validate");
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(R.drawable.logotitle);
    }

    /**
     * Single entry point for typed and scanned numbers. An empty number only shows the "Cwb Cannot
     * be Empty" crouton and leaves the list and label as they were. Any exception raised inside,
     * including one from a null number at isEmpty, is caught and dropped without a message.
     */
    void GonderiKontrol(String cwb)
    {
        try
        {
            if(cwb.isEmpty())
            {
                tools.croutongetir("Cwb Cannot be Empty","Warning");
            }
            else
            {
                DurumlarYukleyici yukleyici = new DurumlarYukleyici(this);
                yukleyici.execute(cwb);
                // The search box is cleared only after the load has started, so the number still
                // appears in lblcwb while the list is being filled.
                txtcwbfind.setQuery("",false);
                lblcwb.setText(cwb);
            }
        }
        catch (Exception ex)
        {
        }

    }
    /**
     * Opens BarcodeReader for a result; the scanned number comes back through onActivityResult
     * tagged with BARCODE_REQUEST.
     */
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
        // A cancelled scan returns at once and changes nothing on screen. Only a RESULT_OK reply
        // carrying BARCODE_REQUEST is read; any other request code falls through and is ignored.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        else if (requestCode == BARCODE_REQUEST &&  resultCode ==  RESULT_OK) {
            // The scanned number goes straight into GonderiKontrol, so a scan loads the list at
            // once without going through the search box.
            String barcodeno = data.getStringExtra("barcodeno");
            GonderiKontrol(barcodeno);
        }
    }
}
