/*
 * Stores feed adverts in a SQLite table keyed by slot id and reads them back as DynamicAdData
 * objects. addAd writes one advert and replaces any row with the same slot id. getAds rebuilds
 * every stored advert with this helper's context and leaves bm unset, so images load only when
 * forceLoadImage is called.
 */
package com.sytera.webaccess;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/** The feed's adverts, one row per slot id, kept in a small database. */
public class AVDynamicAdvertManager extends SQLiteOpenHelper {

    /**
     * Handed to each advert rebuilt in getAds, which needs a context to find its image file.
     */
    private final Context context;

    public AVDynamicAdvertManager(Context context) {
        // Schema version 1; because onUpgrade is empty, a version change leaves an existing table
        // untouched.
        super(context, "dynamicads.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE ads (slotid TEXT PRIMARY KEY, updatetime INTEGER, adurl TEXT, imgurl TEXT,"
                + " hd INTEGER, x REAL, y REAL, active INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Adds the advert, replacing any stored for the same slot id. */
    public void addAd(DynamicAdData ad) {
        ContentValues v = new ContentValues();
        v.put("slotid", ad.slotid);
        v.put("updatetime", ad.updatetime);
        v.put("adurl", ad.adurl);
        v.put("imgurl", ad.imgurl);
        // Booleans are stored as 1 or 0, and getAds reads them back as true only for 1.
        v.put("hd", ad.hd ? 1 : 0);
        v.put("x", ad.x);
        v.put("y", ad.y);
        v.put("active", ad.getActive() ? 1 : 0);
        getWritableDatabase().insertWithOnConflict("ads", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public ArrayList<DynamicAdData> getAds() {
        ArrayList<DynamicAdData> ads = new ArrayList<DynamicAdData>();
        // There is no selection or ordering, so every row comes back in whatever order SQLite
        // returns.
        Cursor c = getReadableDatabase().query("ads", new String[] { "slotid", "updatetime", "adurl", "imgurl",
                "hd", "x", "y", "active" }, null, null, null, null, null);
        while (c.moveToNext()) {
            DynamicAdData ad = new DynamicAdData(context);
            ad.slotid = c.getString(0);
            // updatetime sits in an INTEGER column and is read back with getInt, which matches the
            // int field.
            ad.updatetime = c.getInt(1);
            ad.adurl = c.getString(2);
            ad.imgurl = c.getString(3);
            ad.hd = c.getInt(4) == 1;
            ad.x = c.getFloat(5);
            ad.y = c.getFloat(6);
            ad.setActive(c.getInt(7) == 1);
            ads.add(ad);
        }
        c.close();
        return ads;
    }
}
