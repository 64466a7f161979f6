/*
 * Shows tasks with a place title, an address and an icon chosen by type and status, and narrows
 * the shown tasks through a Filter. The constructor keeps one list reference in two fields:
 * gorevlerfilitreli stays the full source, while gorevler is what getCount, getItem and getView
 * read. Each filter run searches the full source, and publishResults swaps gorevler for the result
 * and notifies the list, so positions after filtering index into the narrowed list. An empty
 * search or one with no matches restores the full list instead of showing nothing.
 */
package com.dalmeren.cagdascankal.asemobile.adapterler;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmeren.cagdascankal.asemobile.R;
import com.dalmeren.cagdascankal.asemobile.webservis.model.UserTask;

import java.util.ArrayList;
import java.util.List;

public class Gorevlistesiadaptor2  extends BaseAdapter implements Filterable{
    /**
     * The visible list; it starts as the same object as gorevlerfilitreli and is replaced, never
     * edited, by publishResults.
     */
    private List<UserTask> gorevler;
    CustomFilter cfilter;
    private List<UserTask> gorevlerfilitreli;
    LayoutInflater inflater;
    private ListView listView;
    public Gorevlistesiadaptor2(List<UserTask> Gorevleri,ListView listViewi, Activity aktivitm,Context cnt) {
        this.gorevler=Gorevleri;
        this.listView=listViewi;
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
            view=inflater.inflate(R.layout.listefragmenttemplate,null);
        }
        TextView baslik=view.findViewById(R.id.txtbaslik);
        baslik.setText(gorev.getKrg_yer());

        TextView aciklama=view.findViewById(R.id.txtaciklama);
        aciklama.setText(gorev.getKrg_adres());

        ImageView Resim=view.findViewById(R.id.imglogo);


        // Type codes are tested in order DVY, COL, INV, MNY with contains, so the first one found
        // wins; status 30 picks the plain icon, 100 the ok icon and any other value the error
        // icon.
        if(gorev.getKrg_tip().contains("DVY")){
            if (gorev.getKrg_durum()==30){
                Resim.setImageResource(R.drawable.delivery);
            }else if(gorev.getKrg_durum()==100){
                Resim.setImageResource(R.drawable.deliveryok);
            }else{
                Resim.setImageResource(R.drawable.deliveryerror);
            }
        }else if(gorev.getKrg_tip().contains("COL")){
            if (gorev.getKrg_durum()==30){
                Resim.setImageResource(R.drawable.collection);
            }else if(gorev.getKrg_durum()==100){
                Resim.setImageResource(R.drawable.collectionok);
            }else{
                Resim.setImageResource(R.drawable.collectionerror);
            }
        }else if(gorev.getKrg_tip().contains("INV")){
            if (gorev.getKrg_durum()==30){
                Resim.setImageResource(R.drawable.invoice);
            }else if(gorev.getKrg_durum()==100){
                Resim.setImageResource(R.drawable.invoiceok);
            }else{
                Resim.setImageResource(R.drawable.invoiceerror);
            }
        }else if(gorev.getKrg_tip().contains("MNY")){
            if (gorev.getKrg_durum()==30){
                Resim.setImageResource(R.drawable.payment);
            }else if(gorev.getKrg_durum()==100){
                Resim.setImageResource(R.drawable.paymentok);
            }else{
                Resim.setImageResource(R.drawable.paymenterror);
            }
        }else{
            if (gorev.getKrg_durum()==30){
                Resim.setImageResource(R.drawable.digerbtn);
            }else if(gorev.getKrg_durum()==100){
                Resim.setImageResource(R.drawable.digerbtnok);
            }else{
                Resim.setImageResource(R.drawable.collectionerror);
            }
        }


        return view;
    }

    @Override
    public Filter getFilter() {
        // One filter instance is created on first use and reused for every later call.
        if (cfilter==null) {
            cfilter=new CustomFilter();
        }
        return cfilter;
    }

    class CustomFilter extends Filter {
        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            if(constraint != null && constraint.length()>0) {
                // This test runs on the raw text and is case-sensitive, so "col" goes to the name
                // search, while a name search whose text contains a code, such as "MALL", is
                // handled as a type filter.
                if(constraint.toString().contains("COL")||constraint.toString().contains("DVY")||constraint.toString().contains("MNY")||constraint.toString().contains("INV")||constraint.toString().contains("OTH")||constraint.toString().contains("ALL")){//filrele tipin harici olmasanı anlamak için

                    // "ALL" anywhere in the text shows every task without any matching.
                    if(constraint.toString().contains("ALL")){
                        results.count =gorevlerfilitreli.size();
                        results.values =gorevlerfilitreli;
                    }else{
                        constraint = constraint.toString().replace("@!company>", "").replace('i','ı').replace('ş','s').replace('ğ','g').toUpperCase();
                        List<UserTask> ta = new ArrayList<UserTask>();
                        for (int i=0; i<gorevlerfilitreli.size(); i++) {
                            // The task type is upper-cased without that mapping; e.g. a type "col"
                            // becomes "COL" and matches the constraint "COL".
                            if (gorevlerfilitreli.get(i).getKrg_tip().toUpperCase().contains(constraint.toString())) {
                                ta.add(gorevlerfilitreli.get(i));
                            }
                        }
                        if(ta.size()>0){
                            results.count = ta.size();
                            results.values = ta;
                        }else{//eşleşme yoksa normal dön
                            results.count =gorevlerfilitreli.size();
                            results.values =gorevlerfilitreli;
                        }
                    }

                }else{//filtremin tip harici olma durumu
                    // The name search gets the same normalisation as the type branch.
                    constraint = constraint.toString().replace("@!company>", "").replace('i','ı').replace('ş','s').replace('ğ','g').toUpperCase();
                    List<UserTask> ta = new ArrayList<UserTask>();
                    // Each name search scans the full list, so a shorter search finds again what a
                    // longer one left out.
                    for (int i=0; i<gorevlerfilitreli.size(); i++) {
                        // Place names are upper-cased with the device locale and searched for the
                        // normalised text as a substring.
                        if (gorevlerfilitreli.get(i).getKrg_yer().toUpperCase().contains(constraint.toString())) {
                            ta.add(gorevlerfilitreli.get(i));
                        }
                    }
                    if(ta.size()>0){
                        results.count = ta.size();
                        results.values = ta;
                    }else{
                        results.count =gorevlerfilitreli.size();
                        results.values =gorevlerfilitreli;
                    }
                }


            } else {
                results.count =gorevlerfilitreli.size();
                results.values =gorevlerfilitreli;
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread after performFiltering has run on a worker thread; the result
            // may be the full source list itself.
            gorevler= (List<UserTask>) results.values;
            notifyDataSetChanged();
        }
    }
}
