/*
 * Handles each broadcast it receives. It starts the location service, reads the last stored
 * coordinates and, when the network is up and saved login details exist, asks the web service for
 * tasks at that position. Any returned entries are shown together in one inbox-style notification
 * that opens MainActivity. The context from the first broadcast is kept in cnt and reused by
 * SessionOku and NotificationCagir. All exceptions are swallowed, so a failed check produces
 * nothing visible.
 */
package com.dalmeren.cagdascankal.asemobile.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationCompat;

import com.dalmeren.cagdascankal.asemobile.R;
import com.dalmeren.cagdascankal.asemobile.activityler.MainActivity;
import com.dalmeren.cagdascankal.asemobile.webservis.WebServisConnection;
import com.dalmeren.cagdascankal.asemobile.webservis.model.GorevResultClass;
import com.dalmeren.cagdascankal.asemobile.webservis.model.UserClass;

import java.util.List;

public class ArkaplanServisiReceived extends BroadcastReceiver {
    public Context cnt;
    Tools tools;
    /**
     * Rebuilds the saved user from the "kullanici" preferences and returns null when the "hatirla"
     * key is absent, which onReceive treats as not logged in. Individual values that are missing
     * come back as empty strings.
     */
    UserClass SessionOku() {
        UserClass kullanici = new UserClass();
        try {
            SharedPreferences pre = cnt.getApplicationContext().getSharedPreferences("kullanici",
                    Context.MODE_PRIVATE);
            if (pre.contains("hatirla")) {
                kullanici.setPostUserKod(pre.getString("KullaniciAdi", ""));
                kullanici.setPostPassword(pre.getString("Parola", ""));
                kullanici.setPostCompanyCode(pre.getString("companycode", ""));
            } else {
                kullanici = null;
            }

        } catch (Exception Ex) {

        }
        return kullanici;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
       try {

            // Only the first context is stored, and later broadcasts reuse it; Tools is likewise
            // built only once.
            if (cnt == null)
                cnt = context;
            if (tools==null)
                tools=new Tools(cnt);
            Intent arkaplan = new Intent(cnt, LokasyonServiceV2.class);
            cnt.startService(arkaplan);
            // Both coordinates stay "0" until a location has been saved; longitude is read from
            // the "longtitude" key, the same spelling KuryeMap reads from its extras.
            String Lati = "0";
            String Longi = "0";
            SharedPreferences pre = cnt.getApplicationContext().getSharedPreferences("lokasyon", Context.MODE_PRIVATE);
            if (pre.contains("latitude")) {
                Lati = pre.getString("latitude", "0");
                Longi = pre.getString("longtitude", "0");
            }
            if (tools.InternetKontrol() && SessionOku()!=null)
            {
                WebServisConnection con=new WebServisConnection(cnt);

                GorevResultClass gorev=con.CheckTaskResult(SessionOku(), Longi, Lati);
                // An empty list means no notification is shown for this broadcast.
                if (gorev.getFirmaListesi().size()!=0)
                {
                   NotificationCagir(gorev.getFirmaListesi(),gorev.getFirmaListesi().size());
                }
            }
        }
        catch (Exception Ex)
        {

        }
    }
    /**
     * Adds every entry as one line of the expanded notification and shows ToplamGorevAdet as the
     * notification number.
     */
    private void NotificationCagir(List<String> Gorevler,int ToplamGorevAdet)
    {
        try
        {
            NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
            style.setBigContentTitle("New Task");

            for (int i=0;i<Gorevler.size();i++)
            {

                style.addLine(Gorevler.get(i));
            }
            Intent arkaplan = new Intent(cnt, MainActivity.class);
            arkaplan.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 with FLAG_UPDATE_CURRENT makes every notification reuse one
            // PendingIntent and update it, rather than create a new one.
            PendingIntent pendingIntent = PendingIntent.getActivity(cnt, 0, arkaplan,PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder NotificationBuilder =
                    new NotificationCompat.Builder(cnt)
            .setSmallIcon(R.mipmap.ic_launcher)
                    .setTicker("Task").setContentTitle("New Task").setStyle(style).
                    setAutoCancel(false).setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE)
                    .setContentIntent(pendingIntent).setNumber(ToplamGorevAdet).setGroupSummary(true);
            NotificationManager notificationManager = (NotificationManager) cnt.getSystemService(Context.NOTIFICATION_SERVICE);
            // The fixed id 0 makes each new notification replace the previous one instead of
            // stacking.
            notificationManager.notify(0, NotificationBuilder.build());

        }
        catch (Exception Ex)
        {

        }
    }
}
