/*
 * Lists part summaries by their description and colours each row's text by the item's warning
 * flag, one colour when a warning is set and another when not.
 */
package com.dalmeren.cagdascankal.asemobile.adapterler;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalmeren.cagdascankal.asemobile.R;
import com.dalmeren.cagdascankal.asemobile.webservis.model.ParcaUrunOzet;

import java.util.List;

public class DurumKontrolAdapter extends BaseAdapter {
    Context cnt;
    List<ParcaUrunOzet> Liste;
    LayoutInflater inflater;

    public DurumKontrolAdapter(Context context, List<ParcaUrunOzet> ParcaOzetleri) {
        this.cnt=context;
        this.Liste= ParcaOzetleri;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return Liste.size();
    }

    @Override
    public Object getItem(int position) {
        return Liste.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, because both the text and the colour are set on every
        // call, so nothing from the previous item remains.
        View satirTASARIM = convertView;
        if (satirTASARIM == null)
            satirTASARIM = inflater.inflate(R.layout._durumlistview, null);
        ParcaUrunOzet item = Liste.get(position);
        TextView lbltanim=satirTASARIM.findViewById(R.id.lbltanimii);
        lbltanim.setText(item.getTanim());
        // Boolean.parseBoolean is true only for the text "true" in any letter case, so any other
        // value from getUyar, such as "1" or "yes", takes the no-warning colour; a null from
        // getUyar fails at toString.
        if(Boolean.parseBoolean(item.getUyar().toString())){
            lbltanim.setTextColor(Color.parseColor("#C80000"));//uyar var
        }else{
            lbltanim.setTextColor(Color.parseColor("#73B03C"));//uyar yok
        }
        return satirTASARIM;
    }
}
