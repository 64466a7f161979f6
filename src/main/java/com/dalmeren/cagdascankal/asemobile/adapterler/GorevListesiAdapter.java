/*
 * Renders tasks as rows with the place as title, the address as description and a fixed collection
 * icon, inflating rows through the owning list fragment's activity.
 */
package com.dalmeren.cagdascankal.asemobile.adapterler;

import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalmeren.cagdascankal.asemobile.R;
import com.dalmeren.cagdascankal.asemobile.webservis.model.UserTask;

import java.util.List;

public class GorevListesiAdapter  extends BaseAdapter {
    private List<UserTask> gorevler;
    private ListFragment fragmentim;
    public GorevListesiAdapter(List<UserTask> Gorevleri, ListFragment listefragment) {
        gorevler=Gorevleri;
        fragmentim=listefragment;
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
            // Needs the fragment to be attached, since getActivity supplies the inflater; passing
            // the parent with attach set to false applies the parent's layout parameters without
            // adding the row to it.
            view=fragmentim.getActivity().getLayoutInflater().inflate(R.layout.listefragmenttemplate,viewGroup,false);
        }
        TextView baslik=view.findViewById(R.id.txtbaslik);
        baslik.setText(gorev.getKrg_yer());

        TextView aciklama=view.findViewById(R.id.txtaciklama);
        aciklama.setText(gorev.getKrg_adres());

        ImageView Resim=view.findViewById(R.id.imglogo);
        Resim.setImageResource(R.drawable.collection);


        return view;
    }
}
