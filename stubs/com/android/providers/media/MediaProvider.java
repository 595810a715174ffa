// Stand-in for Android's media provider (authority "media"), part of the host that Robolectric lacks:
// image rows (_ID, DATA, MIME_TYPE, DATE_ADDED) in an in-memory SQLite table, queried and deleted with a
// selection, and a picture's file opened by its content URI. The start and the tests register it.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;

public class MediaProvider extends ContentProvider {
    private static final String TABLE = "images";

    private SQLiteDatabase database;

    @Override
    public boolean onCreate() {
        database = SQLiteDatabase.create(null);
        database.execSQL("CREATE TABLE " + TABLE + " (" + MediaStore.Images.Media._ID
                + " INTEGER PRIMARY KEY AUTOINCREMENT, " + MediaStore.Images.Media.DATA + " TEXT, "
                + MediaStore.Images.Media.MIME_TYPE + " TEXT, " + MediaStore.Images.Media.DATE_ADDED + " INTEGER)");
        return true;
    }

    @Override
    public void shutdown() {
        database.close();
    }

    /** The selection, narrowed to one row when the URI ends with its id. */
    private static String where(Uri uri, String selection) {
        String id = uri.getLastPathSegment();
        if (!TextUtils.isDigitsOnly(id)) {
            return selection;
        }
        String row = MediaStore.Images.Media._ID + " = " + id;
        return selection == null ? row : row + " AND (" + selection + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return database.query(TABLE, projection, where(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, database.insert(TABLE, null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return database.delete(TABLE, where(uri, selection), selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return database.update(TABLE, values, where(uri, selection), selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Cursor cursor = query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
        } finally {
            cursor.close();
        }
    }
}
