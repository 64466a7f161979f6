/*
 * Payment entry screen for one task. It loads the UserTask and its stored PodClass by the krg_sno
 * argument and shows the task's total. It restores any earlier cash, check and currency entry and
 * saves a new entry on confirm. tsk is read in onCreateView so that onActivityCreated can use it.
 * A bank-transfer switch is allowed only while both amounts are zero. banktranfercontrol enforces
 * this as the user edits, and onayla checks it again on save, where a transfer is stored as cash
 * -1 and check 0.
 */
package com.dalmeren.cagdascankal.asemobile.fragmentler;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalmeren.cagdascankal.asemobile.R;
import com.dalmeren.cagdascankal.asemobile.activityler.DetaylarSayfasi;
import com.dalmeren.cagdascankal.asemobile.statiksiniflarim.DovizSinifi;
import com.dalmeren.cagdascankal.asemobile.statiksiniflarim.StaticSinifYukleyici;
import com.dalmeren.cagdascankal.asemobile.util.Tools;
import com.dalmeren.cagdascankal.asemobile.webservis.model.PodClass;
import com.dalmeren.cagdascankal.asemobile.webservis.model.UserTask;

import java.text.DecimalFormat;

public class TahsilatFragment  extends Fragment {

    EditText txttutar, txttutarcek;
    Button btntamam;
    SwitchCompat baktransfer;
    Button btngeri;
    TextView totalbilgilendirme;
    Tools tools;
    Spinner DovizDrop;




    /**
     * Set in onCreateView before the layout is inflated, and read by every later step.
     */
    UserTask tsk;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GelenDatalar();
      View v= inflater.inflate(R.layout.tahsilatfragment_layout,container,false);
        return v;
    }

    /**
     * getInt returns 0 when krg_sno is absent, so the key then becomes "0".
     */
    private void GelenDatalar() {
        String krgSnoText = String.valueOf(getArguments().getInt("krg_sno"));
        Tools t=new Tools(getActivity());
      tsk=  t.gorevibellektenoku(krgSnoText);
    }

    // Listelerimzde oluşturulan componentlere erişip ayarlamaları yapacağız.
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tools=new Tools(getActivity());
        StaticSinifYukleyici sinif=new StaticSinifYukleyici();
        DovizDrop=(Spinner)  getActivity().findViewById(R.id.combodoviz);
        // Currency choices come from StaticSinifYukleyici.Dovizler. The restore switch below
        // selects positions 0, 1 and 2 for TL, USD and EUR, so that list's order must match.
        ArrayAdapter<DovizSinifi> adapter=new ArrayAdapter<>(getActivity(),android.R.layout.simple_spinner_dropdown_item,sinif.Dovizler);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        DovizDrop.setAdapter(adapter);

       btngeri= (Button)getActivity().findViewById(R.id.btnback);
        btntamam= (Button) getActivity().findViewById(R.id.btncommit);
        btntamam.setText("Payment Confirm");
        baktransfer=(SwitchCompat)getActivity().findViewById(R.id.isbanktranfer);
        txttutar=(EditText)getActivity().findViewById(R.id.txttahsilatim);
        txttutarcek=(EditText)getActivity().findViewById(R.id.txtcek);

        // Turning the switch on re-runs the amount check, which turns it back off if either field
        // holds a positive amount.
        baktransfer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                banktranfercontrol();
            }
        });
        txttutar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after the edit is applied, so the check sees the new cash text.
                banktranfercontrol();
            }
        });
        // Gorev işlemi tamamlandı ise
        if(tsk.getKrg_durum()==100)
        {
            btntamam.setEnabled(false);
        }

        // Toplam Tutar Bilgisini Getir
        totalbilgilendirme=(TextView)getActivity().findViewById(R.id.txttotal);
        // Grouped format for display only, e.g. 1234.5 shows as 1,234.50 under an English default
        // locale. The separators follow the device locale.
        String toplam=new DecimalFormat("#,##0.00").format(tsk.getTahsilat_tutar());
        totalbilgilendirme.setText("Total Payment: "+toplam+" "+tsk.getTahsilat_kur());

        String krgadi=String.valueOf(tsk.getKrg_sno());
        PodClass pds=   tools.podbellektenoku(krgadi);
        // Daha önceki yapılan işlemi bellekten oku eğer varsa onları tekrar doldur.
        // Without grouping, so onayla and banktranfercontrol can parse the text back.
        String nakit=new DecimalFormat("0.00").format(pds.getYapilan_TahsilatNakit());
        String cek=new DecimalFormat("0.00").format(pds.getYapilan_TahsilatCek());
        // A stored currency other than TL, USD or EUR leaves the spinner at its default position.
        switch (pds.getDovizCinsi()) // tercih doviz getirdi.
        {
            case "TL":
                DovizDrop.setSelection(0);
                    break;
            case "USD":DovizDrop.setSelection(1);
                break;
            case "EUR":DovizDrop.setSelection(2);
                break;
        }
        // Negative cash is the bank-transfer marker written by onayla. This runs before the fields
        // are filled below, so the check that setChecked fires sees no amounts from the record.
        if(pds.getYapilan_TahsilatNakit()<0)
        {
            baktransfer.setChecked(true);
        }
        else {baktransfer.setChecked(false);}
        // Text doldurma kısmı
        if(pds.getYapilan_TahsilatNakit()==0 || pds.getYapilan_TahsilatNakit()<0)
        {
            // Zero or the -1 marker shows only a hint, so the marker never appears as text.
            txttutar.setHint("0,00");
        }
        else {txttutar.setText(nakit);}
        // Doldur
        if(pds.getYapilan_TahsilatCek()==0)
        {
            txttutarcek.setHint("0,00");
        }
        else {
            txttutarcek.setText(cek);
        }
        // A task with krg_durum 100 locks every input, and the back button only closes.
        if(tsk.getKrg_durum()==100) // Görev işlemi tamamlandı ise
        {
            txttutar.setEnabled(false);
            txttutarcek.setEnabled(false);
            DovizDrop.setEnabled(false);
            baktransfer.setEnabled(false);
            btngeri.setText("Back");
        }
        Tetiklemeler();

    }



    private void Tetiklemeler() {

        btngeri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragmentikapat();
            }
        });

        btntamam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onayla();
            }
        });
    }
    // Onayla
    void onayla()
    {
        // Empty fields become "0" so parsing below does not fail; the prefilled amounts carry no
        // grouping, so they parse back.
        if(txttutarcek.getText().toString().isEmpty()){txttutarcek.setText("0");}
        if(txttutar.getText().toString().isEmpty()){txttutar.setText("0");}
        String krgadi=String.valueOf(tsk.getKrg_sno());
        PodClass pds=   tools.podbellektenoku(krgadi);
       // The comma becomes a dot, so input like 12,5 parses as 12.5. The prefilled 0.00 text takes
       // the same path.
       Double Cek= Double.parseDouble(txttutarcek.getText().toString().replace(",","."));
        Double Nakit= Double.parseDouble(txttutar.getText().toString().replace(",","."));
       // Havale ya da dekont ekleme bölümü ekleme
        if(baktransfer.isChecked())
        {
            // With the switch on, any positive amount only shows a warning and the fragment stays
            // open. For example, cash 0 with check 20 is refused.
            if(Cek>0 || Nakit>0)
            {
                tools.croutongetir("Bank transfer can be select only when cash and check was zero.","Warning");
                // Havale kısmı seçilemez mesaj ver
            }
            else{
            // Seçilen Dövizi belleğe Kaydet.
            String dovizcinsi=  DovizDrop.getSelectedItem().toString();
            // Cash -1 with check 0 is the marker that onActivityCreated turns back into a checked
            // switch.
            pds.setYapilan_TahsilatNakit(Double.parseDouble("-1")); // Bunların olması onların havaleden geldiğini gösterir.
            pds.setYapilan_TahsilatCek(Double.parseDouble("0"));
            pds.setDovizCinsi(dovizcinsi);
            tools.podbellegeyaz(pds);
            DetaylarSayfasi dt=(DetaylarSayfasi)getActivity();
            dt.GorevleriLabelebas();
            getActivity().getFragmentManager().beginTransaction().remove(this).commit();}
        }
        else {
            // Seçilen Dövizi belleğe Kaydet.
            String dovizcinsi=  DovizDrop.getSelectedItem().toString();
            // Without the switch, both amounts are saved as typed, then the host labels are
            // refreshed and the fragment is removed.
            pds.setYapilan_TahsilatCek(Cek);
            pds.setYapilan_TahsilatNakit(Nakit);
            pds.setDovizCinsi(dovizcinsi);
            tools.podbellegeyaz(pds);
            DetaylarSayfasi dt=(DetaylarSayfasi)getActivity();
            dt.GorevleriLabelebas();
            getActivity().getFragmentManager().beginTransaction().remove(this).commit();
        }

    }

    /**
     * Empty fields count as 0. If the switch is on and a field is positive, it warns and unchecks
     * the switch. Unchecking fires the listener again, which re-enters here but stops at the
     * unchecked switch. Two positive amounts give two warnings, since the second test does not
     * recheck the switch. For example, cash 50 with check 0 gives one warning and the switch turns
     * off.
     */
    void banktranfercontrol()
    {
        Double Tutar = Double.parseDouble("0");
        Double TutarCek= Double.parseDouble("0");
       if(!txttutar.getText().toString().isEmpty())
       {
           Tutar = Double.parseDouble(txttutar.getText().toString().replace(",", "."));
       }
        if(!txttutarcek.getText().toString().isEmpty())
        {
            TutarCek = Double.parseDouble(txttutarcek.getText().toString().replace(",", "."));
        }

        if(baktransfer.isChecked())
        {
            if(Tutar>0){
                tools.croutongetir("Bank transfer can be select only when cash and check was zero.","Warning");
                // Havale kısmı seçilemez mesaj ver
                baktransfer.setChecked(false);
            }
            if(TutarCek>0) {
                tools.croutongetir("Bank transfer can be select only when cash and check was zero.","Warning");
                // Havale kısmı seçilemez mesaj ver
                baktransfer.setChecked(false);
            }
        }
    }

    void fragmentikapat() // Mevcut fragmenti kapatır.
    {
        getActivity().getFragmentManager().beginTransaction().remove(this).commit();
    }
}
