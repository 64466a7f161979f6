/*
 * Builds a list of CWB numbers, typed into a text box or read through the BarcodeReader activity,
 * and shows them through CwbTomailAdapter. The numbers can then be sent as one WhatsApp message.
 * The adapter receives the same cwblist and the action bar. listeyeekle sets the adapter on the
 * ListView again after each add so the list redraws. The phone number entered in the send dialog
 * is saved through Tools as "area@number" and filled back in the next time the dialog opens.
 */
package com.dalmeren.cagdascankal.asemobile.activityler;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalmeren.cagdascankal.asemobile.R;
import com.dalmeren.cagdascankal.asemobile.adapterler.CwbTomailAdapter;
import com.dalmeren.cagdascankal.asemobile.util.Tools;

import java.util.ArrayList;

public class BarcodeMailActivity extends AppCompatActivity {
    ActionBar actionBar;
    /**
     * Matched in onActivityResult to pick out results from the barcode scanner.
     */
    private static final int BARCODE_REQUEST =666;
    CwbTomailAdapter cwbadapter;
    ListView lstbrcd;
    View alertLayout;
    EditText Eposta,Telefon,Telefonalan;
    Button Eklebtn,barcodebtn,Eklebtnsendphone;
    /**
     * Initialized at declaration so it exists before Initialize hands it to the adapter. Later
     * additions go into this same list object.
     */
    ArrayList<String> cwblist=new ArrayList<>();
    EditText cwbnotxt;
    Tools tools;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode_mail);
        Initialize();
    }

    private void Initialize()
    {
        actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle("Cwb To Mail ( Count: 0 )");
        actionBar.setIcon(R.drawable.logotitle);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F01407")));
        lstbrcd=(ListView)findViewById(R.id.barcodelistmail);
        Eklebtn=(Button)findViewById(R.id.btncwbsendent);
        cwbnotxt=(EditText)findViewById(R.id.txtcwbaddss);

        barcodebtn=(Button)findViewById(R.id.btnbarcoders);
        Eklebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listeyeat();
            }
        });
        Eklebtnsendphone =(Button)findViewById(R.id.btncwbsendentphone);
        Eklebtnsendphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whatsapp();
            }
        });

        barcodebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                barcodeoku();
            }
        });
        // The adapter wraps cwblist itself, so entries added by listeyeekle appear once the
        // adapter is set again.
        cwbadapter =new CwbTomailAdapter(cwblist,this,this,lstbrcd,actionBar);
        tools =new Tools(this);
    }

    /**
     * An empty list only shows a toast. Otherwise a dialog opens that reuses the alertpost_view
     * layout with the e-mail label and field hidden.
     */
    void whatsapp()
    {
        if (cwblist.size()==0)
        {
            Toast.makeText(this, "Liste Boş", Toast.LENGTH_SHORT).show();
        }
        else
        {
            alertLayout = getLayoutInflater().inflate(R.layout.alertpost_view, null);
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle("Send Data");
            alert.setView(alertLayout);
            alert.setCancelable(false);
            Telefon = (EditText) alertLayout.findViewById(R.id.txtposphone);
            Telefonalan = (EditText) alertLayout.findViewById(R.id.txtalan);

            // stored as "<area code>@<number>"
            String Fulltell = tools.telefoncek();
            if(!Fulltell.isEmpty()) {
                if (Fulltell.contains("@")) {
                    // Splits the stored value at "@". For example, "12@345678" puts "12" in the
                    // area field and "345678" in the number field.
                    String[] alan = Fulltell.split("@");
                    Telefonalan.setText(alan[0]);
                    Telefon.setText(alan[1]);
                }
            }
            Eposta = (EditText) alertLayout.findViewById(R.id.txtposemail);
            TextView Epostalbl = (TextView) alertLayout.findViewById(R.id.lblepostacc);
            Epostalbl.setVisibility(View.GONE);
            Eposta.setVisibility(View.GONE);
            Telefon.requestFocus();
            alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    return;
                }
            });
            alert.setPositiveButton("Send", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    String EpostaAdresi = Eposta.getText().toString();
                    // Builds a header line followed by one CWB per line. For example, ["A1","B2"]
                    // becomes "CWB List\nA1\nB2".
                    String Datasi = "CWB List";
                    for (int i = 0; i < cwblist.size(); i++) {
                        Datasi = Datasi + "\n" + cwblist.get(i);
                    }
                    if (!TextUtils.isEmpty(EpostaAdresi)) {
                    }
                    // Nothing is sent when the number field is empty. Otherwise the area and
                    // number are saved with "@" between them for next time, then joined with no
                    // separator as the WhatsApp number, so "12" and "345678" become "12345678".
                    if (!TextUtils.isEmpty(Telefon.getText().toString())) {
                        tools.telefonekle(Telefonalan.getText().toString() + "@" + Telefon.getText().toString());
                        tools.WhatsappSend(Telefonalan.getText().toString() + Telefon.getText().toString(), Datasi);
                    }
                }
            });
            AlertDialog dialog = alert.create();
            dialog.show();
        }
    }

    /**
     * Any exception while starting the scanner is caught and ignored, so the screen stays as it
     * is.
     */
    void barcodeoku()
    {
        try{
            Intent t =new Intent(this,BarcodeReader.class);
            startActivityForResult(t,BARCODE_REQUEST);
        }
        catch (Exception e)
        {

        }
    }
    /**
     * Clears the box after each add so the next number can be typed directly.
     */
    void listeyeat()
    {
        listeyeekle(cwbnotxt.getText().toString());
        cwbnotxt.setText("");
    }
    private void listeyeekle(String cwb)
    {
        // Empty strings are not added, but the adapter is still set again. Duplicates are kept.
        if(!cwb.isEmpty())
        {   cwblist.add(cwb);
        }
        lstbrcd.setAdapter(cwbadapter);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled scan returns early, before data is read, since data may be null then.
        if (resultCode == RESULT_CANCELED)
            return;
        // The scanner returns the number in the "barcodeno" extra, and it goes through the same
        // add path as typed numbers.
        if (requestCode == BARCODE_REQUEST && resultCode == RESULT_OK) {
            String barcodeno = data.getStringExtra("barcodeno");
            listeyeekle(barcodeno);
        }
    };
}
