package com.belnevio;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Stand-in for the device-check SDK's database (not served): the one-column table "mesh". */
public class MeshDBHelper extends SQLiteOpenHelper {
    public MeshDBHelper(Context context) {
        super(context, "mesh.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE mesh (gdis TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
