/*
 * Writes one location snapshot to Firebase Realtime Database, doing all its work in the
 * constructor. Under the node named by the company, it sets Latitude, Longtitude, DateTime and
 * Speed as children of the user-name node, then stores the installed app's versionName there as
 * AppVersion. With no internet it writes nothing, and an exception during the location writes ends
 * the constructor before the version step.
 */
package com.dalmeren.cagdascankal.asemobile.webservis.firebaseservice;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.dalmeren.cagdascankal.asemobile.util.Tools;
import com.dalmeren.cagdascankal.asemobile.webservis.model.LokasyonClass;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class FirebaseRealTimeDb {
    Context cnt;
    Tools tools;
    public FirebaseRealTimeDb(LokasyonClass LokasyonClass, Context cntx){
         // The field is still null at this point, so cnt always takes cntx.
         if(cnt==null){
             cnt=cntx;
         }
        tools = new Tools(cnt);

        // Declared outside the try so that the version block below can write under the same
        // reference.
        DatabaseReference myRef = null;
        try {
            if(!tools.InternetKontrol())
                return;
            FirebaseDatabase database = FirebaseDatabase.getInstance();
            myRef = database.getReference(LokasyonClass.getCompany());
            myRef.child(LokasyonClass.getUserName()).child("Latitude").setValue(LokasyonClass.getLatitude());
            myRef.child(LokasyonClass.getUserName()).child("Longtitude").setValue(LokasyonClass.getLongtitude());
            myRef.child(LokasyonClass.getUserName()).child("DateTime").setValue(LokasyonClass.getDateTime());
            myRef.child(LokasyonClass.getUserName()).child("Speed").setValue(LokasyonClass.getSpeed());
        }catch(Exception ex){
            return;
        }

        try {
            PackageInfo pInfo = cnt.getPackageManager().getPackageInfo(cnt.getPackageName(), 0);
            String version = pInfo.versionName;
            myRef.child(LokasyonClass.getUserName()).child("AppVersion").setValue(version);
        }catch(Exception ex){
        }
    }
}
