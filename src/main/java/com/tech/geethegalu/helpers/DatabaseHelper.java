/*
 * Stores favourite lyrics as name and link rows in one local SQLite table. insertFav first looks
 * the link up through getFav and adds a row only when no row matches, so the link serves as a
 * favourite's identity. removeFav deletes by that same link, and getFavs reads every row back as
 * LyricName objects. Each public method opens its own database handle.
 */
package com.tech.geethegalu.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tech.geethegalu.model.LyricName;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final int version=1;
    private static final String db_name="fav_lyrics_db";

    public DatabaseHelper(Context context) {
        super(context, db_name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // The table has no key or unique constraint, so only insertFav's lookup keeps a link from
        // being stored twice.
        sqLiteDatabase.execSQL("create table fav_lyric(name varchar(30),link varchar(20))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    /**
     * Returns false and writes nothing when a row with the same link exists; otherwise it inserts
     * the row and returns true.
     */
    public boolean insertFav(LyricName lyricName)
    {
        boolean result=true;
        SQLiteDatabase sqLiteDatabase=getWritableDatabase();
        if(getFav(lyricName.getFile()))
        {
            result=false;
        }
        else {
            ContentValues contentValues=new ContentValues();
            contentValues.put("name",lyricName.getName());
            contentValues.put("link",lyricName.getFile());
            sqLiteDatabase.insert("fav_lyric",null,contentValues);
            sqLiteDatabase.close();
        }
        return result;
    }

    public List<LyricName> getFavs()
    {
        List<LyricName> lyricNames=new ArrayList<>();
        SQLiteDatabase sqLiteDatabase=getReadableDatabase();
        Cursor cursor = sqLiteDatabase.query("fav_lyric", new String[]{"name", "link"}, null,null,null,null,null);
        if(cursor.moveToFirst())
        {
            do {
                // Column indexes follow the projection order, so 0 is name and 1 is link; an empty
                // table gives an empty list.
                LyricName lyricName=new LyricName(cursor.getString(0), cursor.getString(1));
                lyricNames.add(lyricName);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return lyricNames;
    }

    private boolean getFav(String file)
    {
        SQLiteDatabase sqLiteDatabase=getReadableDatabase();
        // Matches by link only, so two lyrics with different names but the same link count as one
        // favourite.
        Cursor cursor = sqLiteDatabase.query("fav_lyric", new String[]{"name", "link"}, "link=?", new String[]{file}, null,null,null);
        boolean result=false;
        if(cursor!=null)
        {
            result=cursor.getCount()>0;
            cursor.close();
        }

        return result;
    }

    /**
     * Deletes every row whose link equals the lyric's file, whatever name it was stored under.
     */
    public void removeFav(LyricName lyricName)
    {
        SQLiteDatabase sqLiteDatabase=getWritableDatabase();
        sqLiteDatabase.delete("fav_lyric","link=?",new String[]{lyricName.getFile()});
        sqLiteDatabase.close();
    }

}
