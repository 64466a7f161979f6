package com.dalmeren.cagdascankal.asemobile.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.dalmeren.cagdascankal.asemobile.webservis.WebServisConnection;
import com.dalmeren.cagdascankal.asemobile.webservis.model.VersionOkuClass;

/**
 * Asks the server for the current version and, when it is newer than the installed one, offers the
 * update; a mandatory update cannot be skipped. It uses no view of the activity.
 */
public class UpdateYukleyici extends AsyncTask<Void, Void, VersionOkuClass>
{
    Activity activity;

    public UpdateYukleyici(Activity act)
    {
        if(activity==null)
        {
            activity=act;
        }
    }

    @Override
    protected VersionOkuClass doInBackground(Void... voids)
    {
        WebServisConnection con = new WebServisConnection(activity);
        // The server is told the platform, the OS release and the device model.
        return con.VersionOku("Android", Build.VERSION.RELEASE, Build.MODEL);
    }

    @Override
    protected void onPostExecute(VersionOkuClass versionOkuClass)
    {
        // An empty or failed answer shows nothing.
        try
        {
            // A version with a part that is not a whole number, such as "1.0-beta", makes yeniMi
            // throw. That also ends in the catch below with no dialog.
            String sunucu = versionOkuClass.getVersion();
            if(TextUtils.isEmpty(sunucu))
                return;
            String yuklu = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
            if(!yeniMi(sunucu, yuklu))
                return;

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("New Version: " + sunucu);
            builder.setMessage(versionOkuClass.getAciklama());
            // Read once into a final local so the click listener can use it.
            final boolean zorunlu = versionOkuClass.getZorunlu();
            builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + activity.getPackageName())));
                    // A mandatory update leaves no way back into this version.
                    if(zorunlu)
                        activity.finish();
                }
            });
            if(zorunlu)
            {
                // With no negative button and no cancel, Update is the only way to close the
                // dialog.
                builder.setCancelable(false);
            }
            else
            {
                // A null listener only dismisses the dialog; the app carries on with the installed
                // version.
                builder.setNegativeButton("Continue", null);
            }
            builder.create().show();
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * Compares the versions part by part as numbers, so "1.10" is newer than "1.9"; a missing
     * part counts as 0.
     */
    static boolean yeniMi(String sunucu, String yuklu)
    {
        // The whole string is trimmed, but not the parts. " 1. 2" and "1..2" make parseInt throw.
        String[] s = sunucu.trim().split("\\.");
        String[] y = yuklu.trim().split("\\.");
        for (int i = 0; i < Math.max(s.length, y.length); i++)
        {
            int sp = i < s.length ? Integer.parseInt(s[i]) : 0;
            int yp = i < y.length ? Integer.parseInt(y[i]) : 0;
            // The first differing part decides: "2.0" against "1.9.9" gives 2 > 1, so true.
            if (sp != yp)
                return sp > yp;
        }
        // All parts are equal, so the versions count as the same: "1.2" and "1.2.0" give false.
        return false;
    }
}
