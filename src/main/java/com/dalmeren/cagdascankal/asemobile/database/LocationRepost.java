/*
 * Stores latitude and longitude pairs in LocationTb through Db_Context and reads them back,
 * opening and closing the database on each call. Both methods catch every exception and carry on
 * quietly.
 */
package com.dalmeren.cagdascankal.asemobile.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalmeren.cagdascankal.asemobile.database.model.lokasyon;

import java.util.ArrayList;
import java.util.List;

public class LocationRepost {
    private Db_Context database;
    public LocationRepost(Context context) {
        database = new Db_Context(context);
    }

    /**
     * The caller gets no signal of success: the row id that insert returns is discarded, and
     * exceptions are caught.
     */
    public void insertLocation(String Latitude,String Longtitude){
        try{
        SQLiteDatabase db = database.getWritableDatabase();
        ContentValues val = new ContentValues();
        val.put("latitude", Latitude);
        val.put("longtitude", Longtitude);
        db.insert("LocationTb", null, val);
        db.close();
        }
        catch (Exception ex){

        }
    }
    /**
     * Returns rows as lokasyon objects in cursor order. On an exception it returns whatever rows
     * were read before it, or an empty list if the database could not be opened.
     */
    public List<lokasyon> Tumlokasyonlarigetir(){
        List<lokasyon> liste = new ArrayList<>();
        try{
            SQLiteDatabase db = database.getReadableDatabase();
            String Querym = "select * from LocationTb";
            Cursor getir = db.rawQuery(Querym,null);

            if (getir.moveToFirst()) {
                do {
                    lokasyon lk = new lokasyon();
                    lk.setLongTitude(getir.getString(getir.getColumnIndex("longtitude")));
                    lk.setLatitude(getir.getString(getir.getColumnIndex("latitude")));
                    liste.add(lk);
                } while (getir.moveToNext());
            }
            getir.close();
            db.close();

        }catch (Exception ex){

        }
        return liste;
    }

}
