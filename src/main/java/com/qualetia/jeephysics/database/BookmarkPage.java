/*
 * Keeps bookmarks in a single table that is created on the first open. insert adds a row, view
 * looks up one chapter and page pair, getdata lists a chapter's rows, and delete removes rows by
 * id. Arguments are bound as parameters, and the returned cursors are left for the caller to
 * close.
 */
package com.qualetia.jeephysics.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Bookmarked pages. A row is (sr, id, chapterno, pageno): view() returns whole rows, so the page is
 * at column 3, and getdata() returns id, chapterno and pageno at columns 0 to 2.
 */
public class BookmarkPage extends SQLiteOpenHelper {

    public BookmarkPage(Context context) {
        // Version 1 with an empty onUpgrade, so raising the version leaves an existing table
        // unchanged.
        super(context, "bookmark.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // sr is the only generated key; id comes from the caller, so the schema does not stop two
        // rows from sharing an id.
        db.execSQL("CREATE TABLE bookmark (sr INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, chapterno INTEGER, pageno INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(int id, int chapterno, int pageno) {
        getWritableDatabase().execSQL("INSERT INTO bookmark (id, chapterno, pageno) VALUES (?, ?, ?)",
                new Object[]{id, chapterno, pageno});
    }

    public Cursor view(int chapterno, int pageno) {
        // A non-empty cursor means the page is already bookmarked in that chapter.
        return getReadableDatabase().rawQuery("SELECT * FROM bookmark WHERE chapterno = ? AND pageno = ?",
                new String[]{String.valueOf(chapterno), String.valueOf(pageno)});
    }

    public Cursor getdata(int chapterno) {
        return getReadableDatabase().rawQuery("SELECT id, chapterno, pageno FROM bookmark WHERE chapterno = ?",
                new String[]{String.valueOf(chapterno)});
    }

    public void delete(int id) {
        // Removes every row with this id, whatever its chapter.
        getWritableDatabase().execSQL("DELETE FROM bookmark WHERE id = ?", new Object[]{id});
    }
}
