/*
 * Creates a version-1 SQLite file with one table of searched place names and their coordinates,
 * and turns query cursors into lists of column-to-value maps. onCreate runs only when the file is
 * first made, and onUpgrade does nothing, so the schema stays as first created.
 */
package com.lorvario.kuaitu.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The search history of places (table searchPositionHistory).
 */
public class HistoryDatabaseHelper extends SQLiteOpenHelper {

    public HistoryDatabaseHelper(Context context) {
        super(context, "history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The id is assigned automatically; latitude and longitude are stored as text, not as
        // numbers.
        db.execSQL("create table searchPositionHistory(id integer primary key autoincrement, positionName text, "
                + "latitude text, longitude text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * One map per row, column name to value; closes the cursor.
     */
    public List<Map<String, Object>> cursorToList(Cursor cursor) {
        List<Map<String, Object>> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            Map<String, Object> row = new HashMap<>();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                // Every column is read with getString, so numeric columns such as id come back as
                // strings in the map.
                row.put(cursor.getColumnName(i), cursor.getString(i));
            }
            list.add(row);
        }
        // The cursor is closed here, so the caller must not use it after this call. An empty
        // cursor gives an empty list.
        cursor.close();
        return list;
    }
}
