/*
 * Keeps a local list of problem codes in ProblemsTb, each with a code, a type and an English
 * description. It reads them back either all together or for one of two types. Each method opens
 * and closes the database itself and catches any exception, so reads fall back to an empty or
 * partial list.
 */
package com.dalmeren.cagdascankal.asemobile.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalmeren.cagdascankal.asemobile.database.model.ProblemKodTb;

import java.util.ArrayList;
import java.util.List;

public class ProblemKodRepostory {
    private Db_Context database;
    public ProblemKodRepostory(Context context) {
        database = new Db_Context(context);
    }

    /**
     * No ID is written, so SQLite's autoincrement assigns it. The same code can be stored more
     * than once because the table has no unique constraint.
     */
    public void insertProblemKod(ProblemKodTb problemKodTb){

        try{
            SQLiteDatabase db = database.getWritableDatabase();
            ContentValues val = new ContentValues();
            val.put("kod", problemKodTb.getKod());
            val.put("aciklamaen", problemKodTb.getAciklamaEn());
            val.put("tip", problemKodTb.getTip());

            db.insert("ProblemsTb", null, val);
            db.close();

        }
        catch (Exception ex){
        }
    }
    /**
     * Maps every column, including the generated ID, into a new object per row in cursor order.
     */
    public List<ProblemKodTb> TumProblemKodlarini(){
        List<ProblemKodTb> liste = new ArrayList<>();
        try{

            SQLiteDatabase db = database.getReadableDatabase();
            String Querym = "select * from ProblemsTb";
            Cursor getir = db.rawQuery(Querym,null);

            if (getir.moveToFirst()) {
                do {
                    ProblemKodTb pk = new ProblemKodTb();
                    pk.setTip(getir.getString(getir.getColumnIndex("tip")));
                    pk.setKod(getir.getString(getir.getColumnIndex("kod")));
                    pk.setAciklamaEn(getir.getString(getir.getColumnIndex("aciklamaen")));
                    pk.setId(getir.getInt(getir.getColumnIndex("ID")));
                    liste.add(pk);
                } while (getir.moveToNext());
            }
            getir.close();
            db.close();

        }catch (Exception ex){
        }
        return liste;
    }
    public List<ProblemKodTb> ProblemleriGetirTipeGore(Boolean Teslimat){
        String datasi = "Toplama";
        List<ProblemKodTb> liste = new ArrayList<>();
        try{
            // True selects tip Teslimat and false keeps the default Toplama. A null argument
            // throws on unboxing, and the catch turns that into an empty list.
            if (Teslimat)
                datasi = "Teslimat";
            SQLiteDatabase db = database.getReadableDatabase();
            // Only rows whose tip equals one of these two words exactly are returned; rows stored
            // with any other tip text are reachable only through TumProblemKodlarini.
            String Querym = "select * from ProblemsTb where tip= '"+datasi+"'";
            Cursor getir = db.rawQuery(Querym,null);

            if (getir.moveToFirst()) {
                do {
                    ProblemKodTb pk = new ProblemKodTb();
                    pk.setTip(getir.getString(getir.getColumnIndex("tip")));
                    pk.setKod(getir.getString(getir.getColumnIndex("kod")));
                    pk.setAciklamaEn(getir.getString(getir.getColumnIndex("aciklamaen")));
                    pk.setId(getir.getInt(getir.getColumnIndex("ID")));
                    liste.add(pk);
                } while (getir.moveToNext());
            }
            getir.close();
            db.close();

        }catch (Exception ex){
        }
        return liste;
    }
}
