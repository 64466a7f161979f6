/*
 * Shows a list of CWB number strings, one per row, and lets the user delete a row after confirming
 * in a dialog. Tapping a row calls sil, whose positive button calls delete, which removes the
 * entry and calls replacedata to re-attach this adapter and refresh. The action bar title carries
 * the ListView's item count. It is rewritten when a new row view is inflated and after each
 * deletion. The list passed in is edited in place, so the caller sees removals.
 */
package com.dalmeren.cagdascankal.asemobile.adapterler;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmeren.cagdascankal.asemobile.R;

import java.util.List;

public class CwbTomailAdapter   extends BaseAdapter {
    /**
     * Backing list shared with the caller; delete removes from this same object.
     */
    private List<String> Cwblist;
    LayoutInflater layoutInflater;
    Context cc;
    ListView lstvw;
    ActionBar actionBar;

    public CwbTomailAdapter(final List<String> cwbliste, Activity aktivitm, Context cnt , ListView lstvwe, ActionBar actionbar) {
        layoutInflater = (LayoutInflater) aktivitm.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Cwblist=cwbliste;
        // Fields start null in a new instance, so each of these guards takes the constructor
        // argument.
        if (cc == null) {
            cc = cnt;
        }
        if (lstvw == null) {
            lstvw = lstvwe;
        }
        if (actionBar == null) {
            actionBar = actionbar;
        }

        lstvw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    @Override
    public int getCount() {
        return Cwblist.size();
    }

    @Override
    public Object getItem(int position) {
        return Cwblist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.custom_list, null);

            // Only newly inflated rows refresh the title; recycled rows skip it, and replacedata
            // sets it again after a deletion.
            int Count=  lstvw.getCount();
            actionBar.setTitle("Cwb To Mail ( Count: "+Count+" )");
        }

        // bind every time so recycled rows show and delete the right item
        final String cwbno = Cwblist.get(position);
        TextView cwblaber = convertView.findViewById(R.id.txtlbl_custom);
        cwblaber.setText(cwbno);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sil(position,cwbno);
            }
        });

        return convertView;
    }

    void sil(final int posi,String Cwbno){
        AlertDialog.Builder builder = new AlertDialog.Builder(cc);
        builder.setTitle("Delete For CWB: "+Cwbno);
        builder.setMessage("Are you sure you want to delete ?");
        // The negative handler is empty, so that button only closes the dialog; only the positive
        // button deletes.
        builder.setNegativeButton("Hayır", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
            }
        });
        builder.setPositiveButton("Evet", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                delete(posi);
            }
        });
        builder.show();
    }

    void delete(final int dd){
        // List.remove(Object) drops the first string equal to the one at dd, so if the same CWB
        // number appears twice, the earlier copy goes even when a later row was tapped.
        Cwblist.remove(Cwblist.get(dd));
        replacedata(Cwblist);

    }

    public void replacedata(List<String> data) {
        // Setting the adapter again and notifying redraws the rows with their new positions; the
        // title then reads the new count, e.g. 3 entries minus one gives "Cwb To Mail ( Count: 2
        // )".
        lstvw.setAdapter(this);
        notifyDataSetChanged();
        int Count=  lstvw.getCount();
        actionBar.setTitle("Cwb To Mail ( Count: "+Count+" )");
    }



}
