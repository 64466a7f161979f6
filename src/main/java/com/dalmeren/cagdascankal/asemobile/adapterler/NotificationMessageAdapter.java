/*
 * Lists notification messages in the task row layout, showing each message's title, text and time,
 * with an icon that tells read messages from unread ones.
 */
package com.dalmeren.cagdascankal.asemobile.adapterler;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalmeren.cagdascankal.asemobile.R;
import com.dalmeren.cagdascankal.asemobile.webservis.model.FirebaseNotificationMesages;

import java.util.List;

public class NotificationMessageAdapter extends BaseAdapter {
    Context cnt;
    List<FirebaseNotificationMesages> Mesajlistesi;
    LayoutInflater inflater;

    public NotificationMessageAdapter(List<FirebaseNotificationMesages>  Mesajlistem, Activity aktivitm,Context context) {
        // Fields are null on a new instance, so each guard assigns; the inflater is taken from the
        // stored Context, so cnt has to be set before it.
        if (cnt == null) {
            this.cnt = context;
        }

        if (Mesajlistesi==null){
            this.Mesajlistesi=Mesajlistem;
        }

        if (inflater==null){
            inflater = (LayoutInflater) cnt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

    }

    @Override
    public int getCount() {
        return Mesajlistesi.size();
    }

    @Override
    public Object getItem(int position) {
        return Mesajlistesi.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FirebaseNotificationMesages gorev=Mesajlistesi.get(position);

        if (convertView== null){
            convertView=inflater.inflate(R.layout.listefragmenttemplate,null);
        }
        TextView txttarih=convertView.findViewById(R.id.txttarih);
        TextView cwbs=convertView.findViewById(R.id.txtcwb2);
        // The shared row layout has a CWB field for task rows; it is hidden on every bind because
        // messages have no CWB.
        cwbs.setVisibility(View.GONE);

        TextView baslik=convertView.findViewById(R.id.txtbaslik);
        baslik.setText(gorev.getTitle());
        TextView aciklama=convertView.findViewById(R.id.txtaciklama);
        aciklama.setText(gorev.getMessage());
        ImageView Resim=convertView.findViewById(R.id.imglogo);
        // A read message shows the message icon; an unread one shows the invoiceok drawable.
        if(gorev.isOkundu()){
            Resim.setImageResource(R.drawable.message);
        }else{
            Resim.setImageResource(R.drawable.invoiceok);
        }
        txttarih.setText(gorev.getTarih2());//Message Date Time

        return convertView;
    }
}
