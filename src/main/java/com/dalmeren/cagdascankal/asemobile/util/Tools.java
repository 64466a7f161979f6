package com.dalmeren.cagdascankal.asemobile.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.dalmeren.cagdascankal.asemobile.database.PodRepostory;
import com.dalmeren.cagdascankal.asemobile.database.model.PodTb;
import com.dalmeren.cagdascankal.asemobile.webservis.WebServisConnection;
import com.dalmeren.cagdascankal.asemobile.webservis.model.PodClass;
import com.dalmeren.cagdascankal.asemobile.webservis.model.Sms_Company;
import com.dalmeren.cagdascankal.asemobile.webservis.model.UserClass;
import com.dalmeren.cagdascankal.asemobile.webservis.model.UserTask;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

/**
 * Shared helpers: connection check, messages, the session user and what the app keeps in memory
 * (tasks, pods, the WhatsApp number, SMS templates, the sync id).
 */
public class Tools {
    Context context;
    Gson gson = new Gson();

    public Tools(Context cnt)
    {
        context = cnt;
    }

    public boolean InternetKontrol()
    {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // False when there is no active network at all.
        return info != null && info.isConnected();
    }

    /**
     * "Ok" shows a green confirmation, "Warning" a red alert, any other type an info message. The
     * context must be an Activity.
     */
    public void croutongetir(String message, String type)
    {
        Style style = Style.INFO;
        if (type.equals("Ok"))
            style = Style.CONFIRM;
        else if (type.equals("Warning"))
            style = Style.ALERT;
        // The cast throws ClassCastException if this Tools was built on a service, such as
        // LokasyonServiceV2.
        Crouton.makeText((Activity) context, message, style).show();
    }

    /**
     * The user LoginYukleyici saved in the "kullanici" preferences.
     */
    public UserClass SessionKullanici()
    {
        // Missing keys read as "", so with nobody logged in every field is empty rather than null.
        SharedPreferences pre = context.getSharedPreferences("kullanici", Context.MODE_PRIVATE);
        UserClass kullanici = new UserClass();
        kullanici.setPostUserKod(pre.getString("KullaniciAdi", ""));
        kullanici.setPostPassword(pre.getString("Parola", ""));
        kullanici.setPostCompanyCode(pre.getString("companycode", ""));
        kullanici.setLatitude(pre.getString("latitude", ""));
        kullanici.setLongtitude(pre.getString("longtitude", ""));
        kullanici.setFireBaseToken(pre.getString("FireBaseToken", ""));
        return kullanici;
    }

    private void tercihYaz(String dosya, String anahtar, String deger)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences(dosya, Context.MODE_PRIVATE).edit();
        editor.putString(anahtar, deger);
        // commit blocks until the write finishes; callers may read the value back straight away.
        editor.commit();
    }

    // Tasks are kept as one Gson JSON list in the "gorevler" preferences, in the order they were
    // written, which is the server's order.
    private void gorevleriyaz(List<UserTask> gorevler)
    {
        tercihYaz("gorevler", "liste", gson.toJson(gorevler));
    }

    public List<UserTask> TumGorevleriBellektenCek()
    {
        // Null when nothing was ever written or after gorevleriTemizle; the caller then gets an
        // empty list, never null.
        String json = context.getSharedPreferences("gorevler", Context.MODE_PRIVATE).getString("liste", null);
        if (json == null)
            return new ArrayList<>();
        // Every read parses the whole list into new objects, so a change to a task is lost unless
        // it is written back with gorevibellegeyaz.
        return gson.fromJson(json, new TypeToken<List<UserTask>>(){}.getType());
    }

    /**
     * "ALL" or null gives every task; "OTH" the tasks whose type holds none of COL, DVY, INV, MNY;
     * any other code the tasks whose type contains it.
     */
    public List<UserTask> TumGorevleriBellektenCekTipeGore(String tip)
    {
        List<UserTask> tumu = TumGorevleriBellektenCek();
        if (tip == null || tip.equals("ALL"))
            return tumu;
        List<UserTask> liste = new ArrayList<>();
        for (UserTask gorev : tumu)
        {
            String krgtip = gorev.getKrg_tip();
            if (tip.equals("OTH"))
            {
                // A type "PCK" lands under OTH. A type "DVYCOL" never does, but it appears under
                // both COL and DVY. A null type throws here.
                if (!krgtip.contains("COL") && !krgtip.contains("DVY") && !krgtip.contains("INV") && !krgtip.contains("MNY"))
                    liste.add(gorev);
            }
            else if (krgtip.contains(tip))
            {
                liste.add(gorev);
            }
        }
        return liste;
    }

    /**
     * Replaces the stored task with the same krg_sno, or appends it when there is none.
     */
    public void gorevibellegeyaz(UserTask task)
    {
        List<UserTask> gorevler = TumGorevleriBellektenCek();
        boolean bulundu = false;
        for (int i = 0; i < gorevler.size(); i++)
        {
            // Only the first match is replaced; later duplicates of the same krg_sno stay as they
            // are.
            if (gorevler.get(i).getKrg_sno() == task.getKrg_sno())
            {
                gorevler.set(i, task);
                bulundu = true;
                break;
            }
        }
        if (!bulundu)
            gorevler.add(task);
        // The whole list is serialized and rewritten for every single task.
        gorevleriyaz(gorevler);
    }

    public UserTask gorevibellektenoku(String krgSno)
    {
        for (UserTask gorev : TumGorevleriBellektenCek())
        {
            // Compared as text, so "042" does not find task 42.
            if (String.valueOf(gorev.getKrg_sno()).equals(krgSno))
                return gorev;
        }
        return null;
    }

    public void gorevleriTemizle()
    {
        SharedPreferences.Editor editor = context.getSharedPreferences("gorevler", Context.MODE_PRIVATE).edit();
        // Only the list is removed; other keys in "gorevler" stay.
        editor.remove("liste");
        editor.commit();
    }

    /**
     * Stores the pod as Gson JSON in the PodTb row of its krg_sno, updating that row or inserting
     * a new one.
     */
    public void podbellegeyaz(PodClass pod)
    {
        PodRepostory rep = new PodRepostory(context);
        String krgSno = String.valueOf(pod.getKrg_sno());
        PodTb kayit = rep.PodGetirkrgSno(krgSno);
        String json = gson.toJson(pod);
        // PodGetirkrgSno must return a row whose Value is null when nothing is stored, not null
        // itself; otherwise this line throws.
        if (kayit.getValue() == null)
        {
            PodTb yeni = new PodTb();
            yeni.setKrg_sno(krgSno);
            yeni.setValue(json);
            rep.insertPod(yeni);
        }
        else
        {
            // The row keeps its own ID, since podDuzenle writes the ID back too.
            kayit.setValue(json);
            rep.podDuzenle(kayit);
        }
    }

    public PodClass podbellektenoku(String krgSno)
    {
        PodTb kayit = new PodRepostory(context).PodGetirkrgSno(krgSno);
        // Null means no pod is stored yet; DetaylarSayfasi relies on this to create one.
        if (kayit.getValue() == null)
            return null;
        return gson.fromJson(kayit.getValue(), PodClass.class);
    }

    /**
     * The last WhatsApp number, stored as "area@number".
     */
    public void telefonekle(String telefon)
    {
        tercihYaz("telefon", "telefon", telefon);
    }

    public String telefoncek()
    {
        // "" when no number has been stored.
        return context.getSharedPreferences("telefon", Context.MODE_PRIVATE).getString("telefon", "");
    }

    /**
     * Opens WhatsApp's send link for the number with the text.
     */
    public void WhatsappSend(String telefon, String mesaj)
    {
        Intent gonder = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://api.whatsapp.com/send?phone=" + telefon + "&text=" + Uri.encode(mesaj)));
        context.startActivity(gonder);
    }

    public void smsbellektemizle()
    {
        SharedPreferences.Editor editor = context.getSharedPreferences("sms", Context.MODE_PRIVATE).edit();
        // clear empties the whole "sms" file, not only its list key.
        editor.clear();
        editor.commit();
    }

    public void smsmesajibellegeyaz(List<Sms_Company> mesajlar)
    {
        tercihYaz("sms", "liste", gson.toJson(mesajlar));
    }

    public void SyncIdEkleGuncelle(String syncId)
    {
        tercihYaz("sync", "syncId", syncId);
    }

    public String syncIdOku()
    {
        return context.getSharedPreferences("sync", Context.MODE_PRIVATE).getString("syncId", "");
    }

    public String FirebaseEkleTokenOku()
    {
        // FirebaseInstanceId returns null until a token has been generated.
        return FirebaseInstanceId.getInstance().getToken();
    }

    /**
     * This device's first non-loopback address of the asked family, "" when there is none.
     */
    public String getIPAddress(boolean useIPv4)
    {
        try {
            for (NetworkInterface arayuz : Collections.list(NetworkInterface.getNetworkInterfaces()))
            {
                for (InetAddress adres : Collections.list(arayuz.getInetAddresses()))
                {
                    if (adres.isLoopbackAddress())
                        continue;
                    // IPv6 addresses from getHostAddress may include a scope suffix, such as
                    // "%wlan0".
                    if (useIPv4 ? adres instanceof Inet4Address : adres instanceof Inet6Address)
                        return adres.getHostAddress();
                }
            }
        } catch (Exception ex) {
        }
        // Also reached when looking up the interfaces throws, because the exception is swallowed
        // above.
        return "";
    }

    public String TarihFormatCeviriciPodBugun(){
        return new WebServisConnection(context).TarihFormatCeviriciPodBugun();
    }
}
