/*
 * Renders task rows whose icon and text colour come from two fields: the type code picks an icon
 * family and the status picks the variant. Delivery tasks also show their CWB number, and a task
 * with an empty place name falls back to the contact name for its title. Every branch sets the
 * icon and both text colours, so a recycled row never keeps the previous task's look. The list
 * given to the constructor is shown as is, with no filtering.
 */
package com.dalmeren.cagdascankal.asemobile.adapterler;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalmeren.cagdascankal.asemobile.R;
import com.dalmeren.cagdascankal.asemobile.webservis.model.UserTask;

import java.util.List;

public class GorevListesiAdapter3  extends BaseAdapter {
    private List<UserTask> gorevler;
    Gorevlistesiadaptor2.CustomFilter cfilter;
    private List<UserTask> gorevlerfilitreli;
    LayoutInflater inflater;
    public GorevListesiAdapter3(List<UserTask> Gorevleri, Activity aktivitm,Context cnt) {
        this.gorevler=Gorevleri;
        inflater = (LayoutInflater) aktivitm.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.gorevlerfilitreli=gorevler;
    }

    @Override
    public int getCount() {
        return gorevler.size();
    }

    @Override
    public Object getItem(int i) {
        return gorevler.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        UserTask gorev=gorevler.get(i);

        if (view== null){
            // Inflating with a null parent means the layout_ attributes on the row's root element
            // are not applied.
            view=inflater.inflate(R.layout.listefragmenttemplate,null);
        }
        TextView baslik=view.findViewById(R.id.txtbaslik);
        TextView cwbs=view.findViewById(R.id.txtcwb2);
        TextView aciklama=view.findViewById(R.id.txtaciklama);
        aciklama.setText(gorev.getKrg_adres());
        // A recycled row may come with the CWB field hidden for a non-DVY task.
        if(gorev.getKrg_tip().contains("DVY")){
            cwbs.setVisibility(View.VISIBLE);
            cwbs.setText(gorev.getGnd_Cwb());
        }else{
            cwbs.setVisibility(View.GONE);
        }

        // isEmpty treats only a zero-length place as missing; a place of spaces is shown as is.
        // Example: place "" and contact "X" gives the title "X".
        if(gorev.getKrg_yer().isEmpty()){
            baslik.setText(gorev.getKrg_yetkili());
        }else{
            baslik.setText(gorev.getKrg_yer());
        }


        ImageView Resim=view.findViewById(R.id.imglogo);

        // Type codes are tested in order DVY, COL, INV, MNY with contains, so the first one found
        // wins: a type text holding both "COL" and "INV" gets the collection icons.
        if(gorev.getKrg_tip().contains("DVY")){
            // Status 30 gives the plain icon and grey text, 100 the "ok" icon and green text, and
            // any other value, say 50, the "error" icon and red text; the same three-way split
            // repeats in each type branch.
            if (gorev.getKrg_durum()==30){
                baslik.setTextColor(Color.parseColor("#B2B2B2"));
                aciklama.setTextColor(Color.parseColor("#B2B2B2"));

                Resim.setImageResource(R.drawable.delivery);
            }else if(gorev.getKrg_durum()==100){
                baslik.setTextColor(Color.parseColor("#65C845"));
                aciklama.setTextColor(Color.parseColor("#65C845"));
                Resim.setImageResource(R.drawable.deliveryok);
            }else{
                Resim.setImageResource(R.drawable.deliveryerror);
                baslik.setTextColor(Color.parseColor("#ED1A1D"));
                aciklama.setTextColor(Color.parseColor("#ED1A1D"));
            }
        }else if(gorev.getKrg_tip().contains("COL")){
            if (gorev.getKrg_durum()==30){
                baslik.setTextColor(Color.parseColor("#B2B2B2"));
                aciklama.setTextColor(Color.parseColor("#B2B2B2"));
                Resim.setImageResource(R.drawable.collection);
            }else if(gorev.getKrg_durum()==100){
                baslik.setTextColor(Color.parseColor("#65C845"));
                aciklama.setTextColor(Color.parseColor("#65C845"));
                Resim.setImageResource(R.drawable.collectionok);
            }else{
                baslik.setTextColor(Color.parseColor("#ED1A1D"));
                aciklama.setTextColor(Color.parseColor("#ED1A1D"));
                Resim.setImageResource(R.drawable.collectionerror);
            }
        }else if(gorev.getKrg_tip().contains("INV")){
            if (gorev.getKrg_durum()==30){
                baslik.setTextColor(Color.parseColor("#B2B2B2"));
                aciklama.setTextColor(Color.parseColor("#B2B2B2"));
                Resim.setImageResource(R.drawable.invoice);
            }else if(gorev.getKrg_durum()==100){
                baslik.setTextColor(Color.parseColor("#65C845"));
                aciklama.setTextColor(Color.parseColor("#65C845"));
                Resim.setImageResource(R.drawable.invoiceok);
            }else{
                baslik.setTextColor(Color.parseColor("#ED1A1D"));
                aciklama.setTextColor(Color.parseColor("#ED1A1D"));
                Resim.setImageResource(R.drawable.invoiceerror);
            }
        }else if(gorev.getKrg_tip().contains("MNY")){
            if (gorev.getKrg_durum()==30){
                baslik.setTextColor(Color.parseColor("#B2B2B2"));
                aciklama.setTextColor(Color.parseColor("#B2B2B2"));

                Resim.setImageResource(R.drawable.payment);
            }else if(gorev.getKrg_durum()==100){
                baslik.setTextColor(Color.parseColor("#65C845"));
                aciklama.setTextColor(Color.parseColor("#65C845"));
                Resim.setImageResource(R.drawable.paymentok);
            }else{
                baslik.setTextColor(Color.parseColor("#ED1A1D"));
                aciklama.setTextColor(Color.parseColor("#ED1A1D"));
                Resim.setImageResource(R.drawable.paymenterror);
            }
        }else{
            // Types matching none of the codes use the generic icons for 30 and 100, but the
            // collection error icon for any other status.
            if (gorev.getKrg_durum()==30){
                baslik.setTextColor(Color.parseColor("#B2B2B2"));
                aciklama.setTextColor(Color.parseColor("#B2B2B2"));

                Resim.setImageResource(R.drawable.digerbtn);
            }else if(gorev.getKrg_durum()==100){
                baslik.setTextColor(Color.parseColor("#65C845"));
                aciklama.setTextColor(Color.parseColor("#65C845"));
                Resim.setImageResource(R.drawable.digerbtnok);
            }else{
                baslik.setTextColor(Color.parseColor("#ED1A1D"));
                aciklama.setTextColor(Color.parseColor("#ED1A1D"));
                Resim.setImageResource(R.drawable.collectionerror);
            }
        }


        return view;
    }
}
