/*
 * Fills a list of task rows, each showing a checkbox labelled with the task's Gnd_Cwb value, a
 * title, and an icon chosen by task type and status, and narrows that list by a search prefix. The
 * adapter keeps two lists: Gorevler, the full list passed in, and mDataFiltered, which the list
 * view reads through getCount, getItem and getView. Both start as the same list object. The filter
 * built in getFilter reads Gorevler, and its publishResults step replaces mDataFiltered and asks
 * the view to redraw.
 */
package com.dalmeren.cagdascankal.asemobile.adapterler;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalmeren.cagdascankal.asemobile.R;
import com.dalmeren.cagdascankal.asemobile.webservis.model.UserTask;

import java.util.ArrayList;
import java.util.List;

public class TopluPodAdapter extends BaseAdapter implements Filterable {
    LayoutInflater inflater;
    /**
     * Full task list, which the adapter never changes. Every filter pass starts from it, so a
     * shorter search can widen the result again.
     */
    List<UserTask> Gorevler;
    /**
     * Rows currently shown. Positions passed to getCount, getItem, getItemId and getView index
     * into this list, not into Gorevler.
     */
    private List<UserTask> mDataFiltered;
    public TopluPodAdapter(Activity act, Context cnt, List<UserTask> gorevler){
        Gorevler = gorevler;
        mDataFiltered = gorevler;
        inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }
    @Override
    public int getCount() {
        return mDataFiltered.size();
    }

    @Override
    public Object getItem(int i) {
        return mDataFiltered.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position in the filtered list, so the same task gets a different id once
        // the filter changes what is shown.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        final UserTask gorev = mDataFiltered.get(i);
        View satirgorunum = view;
        // Row views are recycled, so every property below is set on both sides of each branch;
        // skipping one would leave the previous row's state visible on this row.
        if (satirgorunum == null)
            satirgorunum = inflater.inflate(R.layout.toplu_liste_pod_activity, null);
        TextView baslik = satirgorunum.findViewById(R.id.txtfirmabaslik);
        CheckBox chc = satirgorunum.findViewById(R.id.chcsecili);
        // Rows with status 30 are made non-focusable and non-clickable, so touches go to the
        // list's own item handling; rows with any other status take touches themselves.
        if (gorev.getKrg_durum() == 30) {

            satirgorunum.setFocusable(false);
            satirgorunum.setFocusableInTouchMode(false);
            satirgorunum.setClickable(false);
        } else {
            satirgorunum.setFocusable(true);
            satirgorunum.setFocusableInTouchMode(true);
            satirgorunum.setClickable(true);
        }
        // The checked state comes only from the task's isSecili flag on every bind, so a tick that
        // is not written back to the task is lost when the row is redrawn.
        if (gorev.isSecili() == true) {
            chc.setChecked(true);

        } else {
            chc.setChecked(false);

        }
        chc.setText(gorev.getGnd_Cwb());
        // The title falls back to Krg_yetkili only when Krg_yer is an empty string; a non-empty
        // Krg_yer is always shown instead.
        if (gorev.getKrg_yer().isEmpty()) {
            baslik.setText(gorev.getKrg_yetkili());
        } else
            baslik.setText(gorev.getKrg_yer());
        ImageView Resim = satirgorunum.findViewById(R.id.imglogo);
        /** tipleri belirliyoruz**/
        // Only delivery rows recolour the checkbox text; other types keep the waiting colour.
        chc.setTextColor(Color.parseColor("#180000"));
        // Types are matched by substring in this order, so a type string holding both DVY and COL
        // is drawn as a delivery. Within each type, status 30 and status 100 pick their own icons,
        // and every other status value falls through to the third icon.
        if (gorev.getKrg_tip().contains("DVY")) {
            if (gorev.getKrg_durum() == 30) {
                /** bekliyor **/
                Resim.setImageResource(R.drawable.delivery);
            } else if (gorev.getKrg_durum() == 100)/** tamamlandi**/ {
                Resim.setImageResource(R.drawable.deliveryok);
                chc.setTextColor(Color.parseColor("#65C845"));
            } else {
                /** problemli**/
                Resim.setImageResource(R.drawable.deliveryerror);
                chc.setTextColor(Color.parseColor("#ED1A1D"));
            }
        } else if (gorev.getKrg_tip().contains("COL")) {
            if (gorev.getKrg_durum() == 30) {
                /** bekliyor **/
                Resim.setImageResource(R.drawable.collection);
            } else if (gorev.getKrg_durum() == 100) {
                Resim.setImageResource(R.drawable.collectionok);
            } else {
                /** problemli**/
                Resim.setImageResource(R.drawable.collectionerror);
            }
        } else if (gorev.getKrg_tip().contains("INV")) {
            if (gorev.getKrg_durum() == 30) {
                /** bekliyor **/
                Resim.setImageResource(R.drawable.invoice);
            } else if (gorev.getKrg_durum() == 100) {
                Resim.setImageResource(R.drawable.invoiceok);
            } else {
                /** problemli**/
                Resim.setImageResource(R.drawable.invoiceerror);
            }
        } else if (gorev.getKrg_tip().contains("MNY")) {
            if (gorev.getKrg_durum() == 30) {
                /** bekliyor **/
                Resim.setImageResource(R.drawable.payment);
            } else if (gorev.getKrg_durum() == 100) {
                Resim.setImageResource(R.drawable.paymentok);
            } else {
                /** problemli**/
                Resim.setImageResource(R.drawable.paymenterror);
            }
        } else {
            if (gorev.getKrg_durum() == 30) {
                /** bekliyor **/
                Resim.setImageResource(R.drawable.digerbtn);
            } else if (gorev.getKrg_durum() == 100) {
                Resim.setImageResource(R.drawable.digerbtnok);
            } else {
                /** problemli**/
                Resim.setImageResource(R.drawable.collectionerror);
            }
        }

        return satirgorunum;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is made on each call. Filter runs performFiltering on a worker thread and
        // publishResults on the UI thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults results = new FilterResults();
                // A null or empty constraint restores the full list object itself, not a copy.
                if (constraint == null || constraint.length() == 0) {

                    results.count = Gorevler.size();
                    results.values = Gorevler;
                } else {
                    List<UserTask> resultsData = new ArrayList<>();
                    // Both sides are upper-cased, so the test is a case-insensitive prefix match.
                    // For example, constraint "ab" keeps Gnd_Cwb "AB123" but drops "XAB1".
                    String searchStr = constraint.toString().toUpperCase();
                    for (UserTask o : Gorevler)
                    {
                        if (o.getGnd_Cwb().toUpperCase().startsWith(searchStr))
                            resultsData.add(o);
                    }

                    results.count = resultsData.size();
                    results.values = resultsData;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The empty-constraint branch passes Gorevler as it was given to the constructor.
                mDataFiltered = (List<UserTask>) results.values;
                // A redraw is needed because getCount and getView read mDataFiltered, which has
                // just been replaced.
                notifyDataSetChanged();
            }
        };
    }
}
