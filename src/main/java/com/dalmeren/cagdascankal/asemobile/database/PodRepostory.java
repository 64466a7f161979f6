/*
 * Reads and writes PodTb rows, each a Value string keyed by a krg_sno string, through its own
 * Db_Context. Every method opens the database, runs one statement and closes it. Unlike the other
 * repositories, it lets exceptions reach the caller.
 */
package com.dalmeren.cagdascankal.asemobile.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalmeren.cagdascankal.asemobile.database.model.PodTb;

import java.util.ArrayList;
import java.util.List;

public class PodRepostory {
    private Db_Context database;
    public PodRepostory(Context context) {
        database = new Db_Context(context);
    }
    /**
     * ID is written from podTb along with krg_sno and Value. SQLiteDatabase.insert reports a
     * failed row by returning -1, and that result is discarded here.
     */
    public void insertPod(PodTb podTb){
        SQLiteDatabase db = database.getWritableDatabase();
        ContentValues val = new ContentValues();
        val.put("ID", podTb.getId());
        val.put("krg_sno", podTb.getKrg_sno());
        val.put("Value", podTb.getValue());
        db.insert("PodTb", null, val);
        db.close();
    }
    public void deletepod(String krgsno){
        SQLiteDatabase db = database.getWritableDatabase();
        // Removes every row with this krg_sno, not just one.
        db.delete("PodTb", "krg_sno = ?",new String[] { String.valueOf(krgsno)});
        db.close();
    }
    /**
     * When several rows share the krg_sno, the loop overwrites the same object, so the last row
     * the cursor returns wins. With no match, a new PodTb with nothing set is returned.
     */
    public PodTb PodGetirkrgSno(String KrgSno){
        PodTb podTb = new PodTb();
        SQLiteDatabase db = database.getReadableDatabase();
        String Querym = "select * from PodTb where krg_sno=?";
        Cursor getir = db.rawQuery(Querym, new String[] { String.valueOf(KrgSno)});
        if (getir.moveToFirst()) {
            do {
                podTb.setKrg_sno(getir.getString(getir.getColumnIndex("krg_sno")));
                podTb.setId(getir.getLong(getir.getColumnIndex("ID")));
                podTb.setValue(getir.getString(getir.getColumnIndex("Value")));
            } while (getir.moveToNext());
        }
        getir.close();
        db.close();
        return podTb;
    }
    /**
     * Returns all rows of PodTb in cursor order, one new object per row.
     */
    public List<PodTb> PodGetirTumu(String Id){
        List<PodTb> Podlistesi = new ArrayList<>();
        SQLiteDatabase db = database.getReadableDatabase();
        String Querym = "select * from PodTb";
        Cursor getir = db.rawQuery(Querym,null);
        if (getir.moveToFirst()) {
            do {
                PodTb podTb = new PodTb();
                podTb.setKrg_sno(getir.getString(getir.getColumnIndex("krg_sno")));
                podTb.setId(getir.getLong(getir.getColumnIndex("ID")));
                podTb.setValue(getir.getString(getir.getColumnIndex("Value")));
                Podlistesi.add(podTb);
            } while (getir.moveToNext());
        }
        getir.close();
        db.close();
        return Podlistesi;
    }
    public void podDuzenle(PodTb podTb){
        SQLiteDatabase db =database.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("ID",podTb.getId());
        values.put("Value",podTb.getValue());
        values.put("krg_sno",podTb.getKrg_sno());
        // Every row whose krg_sno equals podTb's is overwritten with its ID, Value and krg_sno. If
        // no row matches, nothing changes and no error is raised.
        db.update("PodTb",values , Db_Context.krgsno + " = ?"
                , new String[] { String.valueOf(podTb.getKrg_sno())}   ) ;
        db.close();
    }

}
