package com.pelsavik.apps.rtoinfo.Utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * The RTO offices, filled on first open from assets/offices.csv (code, district, address). Every query
 * returns the columns code, district, address in that order.
 */
public class OfficeDbHelper extends SQLiteOpenHelper {
    private final Context context;

    public OfficeDbHelper(Context context) {
        super(context, "offices.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE offices (_id INTEGER PRIMARY KEY, code TEXT, district TEXT, address TEXT)");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open("offices.csv"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // The address is the rest of the line, commas and all.
                String[] fields = line.split(",", 3);
                db.execSQL("INSERT INTO offices (code, district, address) VALUES (?, ?, ?)", fields);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor allOffices() {
        return getReadableDatabase().rawQuery("SELECT code, district, address FROM offices ORDER BY code", null);
    }

    public Cursor queryByDistrict(String district) {
        return getReadableDatabase().rawQuery(
                "SELECT code, district, address FROM offices WHERE district = ? ORDER BY code", new String[]{district});
    }

    /**
     * Offices whose code or district contains the text, case aside.
     */
    public Cursor searchOffices(CharSequence text) {
        String pattern = "%" + text + "%";
        return getReadableDatabase().rawQuery(
                "SELECT code, district, address FROM offices WHERE code LIKE ? OR district LIKE ? ORDER BY code",
                new String[]{pattern, pattern});
    }
}
