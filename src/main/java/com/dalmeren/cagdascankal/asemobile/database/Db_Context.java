/*
 * Opens the app's single SQLite file at version 1 and creates its three tables on first open:
 * stored coordinates, problem codes with a type and English text, and values keyed by a krg_sno
 * string. The repository classes each build their own instance. They refer to tables and columns
 * by literal names that must match the constants here.
 */
package com.dalmeren.cagdascankal.asemobile.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalmeren.cagdascankal.asemobile.util.Tools;

public class Db_Context extends SQLiteOpenHelper {

    // Database Version
    static final int DbVersion = 1;
    /**
     * Shared primary-key column name. PodTb's create statement uses this constant rather than
     * PodId; both hold ID.
     */
    static final String Id = "ID";
    // Database Sırket Adı
    static final String DatabaseName = "ASE_DB.db";
    Context context;
    SQLiteDatabase Db = null;
    Tools tools;
    static final String LocationTableName = "LocationTb";
    static final String LATITUDE = "latitude";
    static final String LONGTITUDE = "longtitude";
    /**
     * Coordinates are stored as text, not numbers, so callers pass them in and read them back as
     * strings.
     */
    static final String LocationTableCreateSorgu = "CREATE TABLE if not exists " + LocationTableName +
            " (" + Id +     " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            LATITUDE + " TEXT NOT NULL, " +
            LONGTITUDE + " TEXT NOT NULL);";


    /** Problem kod Db**/
    static final String problemkodtablename = "ProblemsTb";
    static final String ProblemsId = "ID";
    static final String Pkod = "kod";
    static final String Tip = "tip";

    static final String aciklamaen = "aciklamaen";
    static final String ProblemkodTableCreate = "CREATE TABLE if not exists " + problemkodtablename +
            " (" + ProblemsId +     " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            Pkod + " TEXT NOT NULL, " +
            Tip + " TEXT NOT NULL, " +
            aciklamaen + " TEXT NOT NULL);";
    static final String PodTAbleName = "PodTb";
    static final String PodId = "ID";
    static final String krgsno = "krg_sno";
    static final String PodValue = "Value";
    static final String Podtablecreate = "CREATE TABLE if not exists " + PodTAbleName + " (" + Id +
                                " INTEGER PRIMARY KEY AUTOINCREMENT, " + krgsno + " TEXT NOT NULL, " +
                                 PodValue + " TEXT NOT NULL);";
    public Db_Context(Context context){
        super(context, DatabaseName, null, DbVersion);
        this.context = context;
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls onCreate only when the database file does not yet exist; the
        // if-not-exists clauses keep a repeated run harmless.
        db.execSQL(LocationTableCreateSorgu);
        db.execSQL(ProblemkodTableCreate);
        db.execSQL(Podtablecreate);
    }

    /**
     * With DbVersion at 1 and this body empty, an installed database keeps its tables as first
     * created, and onCreate does not run again for it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
