/*
 * Routes content URIs to SQLite tables by a numeric code. The static block registers each table
 * path twice: its index in pathTables matches the whole table, and that index plus ITEM matches
 * one row, while sTables maps the index back to the table name. Every operation calls match, then
 * uses code % ITEM to find the table and the selection helpers to pin item URIs to their _id.
 * Changes are announced on the URI used, and query registers that URI on the returned cursor.
 */
package com.gallerio.srms_mobile.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.SparseArray;

import static com.gallerio.srms_mobile.data.GallerioDatabaseContract.*;
import static com.gallerio.srms_mobile.data.GallerioDatabaseContract.GallerioEntry.*;

/**
 * Content provider over {@link GallerioDbhelper}: each path of the contract reaches its table, and
 * "path/#" reaches one row by _id.
 */
public class GallerioProvider extends ContentProvider {

    public static final String LOG_TAG = GallerioProvider.class.getSimpleName();

    /** Codes below ITEM name a whole table; code + ITEM names one row of it. */
    private static final int ITEM = 100;
    /**
     * Unknown URIs come back as NO_MATCH, which match turns into an IllegalArgumentException.
     */
    private static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private static final SparseArray<String> sTables = new SparseArray<>();

    static {
        // Array order sets the codes: the school path is 0 and the schedule path 2. There must be
        // fewer than ITEM entries, or a table code would collide with an item code.
        String[][] pathTables = {
                {PATH_SCHOOL, TABLE_SCHOOL},
                {PATH_COURSE, TABLE_COURSE},
                {PATH_SCHEDULE, TABLE_SCHEDULE},
                {PATH_COMPULSORY_PAYMENT, TABLE_COMPULSORY_PAYMENT},
                {PATH_OPTIONAL_PAYMENT, TABLE_OPTIONAL_PAYMENT},
                {PATH_PAYMENT_MADE, TABLE_PAYMENT_MADE},
                {PATH_COURSE_REG_FIRST, TABLE_COURSE_REG_FIRST},
                {PATH_COURSE_REG_SECOND, TABLE_COURSE_REG_SECOND},
                {PATH_COURSE_REG_CURRENT, TABLE_COURSE_REG_CURRENT},
                {PATH_OPEN_COURSE_REG_FIRST, TABLE_OPEN_COURSE_REG_FIRST},
                {PATH_OPEN_COURSE_REG_SECOND, TABLE_OPEN_COURSE_REG_SECOND},
                {PATH_COURSE_REG_OPEN_CURRENT, TABLE_COURSE_REG_OPEN_CURRENT},
                {PATH_ATTENDANCE_REG, TABLE_ATTENDANCE_REG},
                {PATH_COURSE_SCHEDULE_HISTORY, TABLE_COURSE_SCHEDULE_HISTORY},
                {PATH_RESULT, TABLE_RESULT},
                {PATH_RESULT_ARREARS, TABLE_RESULT_ARREARS},
                {PATH_RESULT_AGGREGATE, TABLE_RESULT_AGGREGATE},
        };
        for (int code = 0; code < pathTables.length; code++) {
            sTables.put(code, pathTables[code][1]);
            sUriMatcher.addURI(CONTENT_AUTHORITY, pathTables[code][0], code);
            // Example: the schedule path is index 2, so the table path matches 2 and schedule/7
            // matches 102; 102 % 100 gives 2 back, which is the same table.
            sUriMatcher.addURI(CONTENT_AUTHORITY, pathTables[code][0] + "/#", code + ITEM);
        }
    }

    private GallerioDbhelper mDbHelper;

    @Override
    public boolean onCreate() {
        mDbHelper = new GallerioDbhelper(getContext());
        return true;
    }

    private static int match(Uri uri) {
        int code = sUriMatcher.match(uri);
        if (code == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return code;
    }

    /** Narrows the selection to the row of an item URI. */
    private static String selection(int code, String selection) {
        // For an item URI the caller's selection is replaced rather than combined, so only the _id
        // condition applies.
        return code < ITEM ? selection : _ID + "=?";
    }

    private static String[] selectionArgs(int code, Uri uri, String[] selectionArgs) {
        // ContentUris.parseId reads the number matched by #; for schedule/7 the single argument is
        // 7.
        return code < ITEM ? selectionArgs : new String[]{String.valueOf(ContentUris.parseId(uri))};
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int code = match(uri);
        Cursor cursor = mDbHelper.getReadableDatabase().query(sTables.get(code % ITEM), projection,
                selection(code, selection), selectionArgs(code, uri, selectionArgs), null, null, sortOrder);
        // Lets a cursor watcher reload when a notifyChange is later sent for this URI.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int code = match(uri);
        // a school or course fetched again keeps its cached row (their ids are UNIQUE)
        long id = mDbHelper.getWritableDatabase().insertWithOnConflict(sTables.get(code % ITEM), null, values,
                SQLiteDatabase.CONFLICT_IGNORE);
        // A result of -1 means the row was not inserted; the caller gets null and no change is
        // announced.
        if (id == -1) {
            return null;
        }
        getContext().getContentResolver().notifyChange(uri, null);
        // The returned URI is the given URI plus the new row id, so the schedule path becomes
        // schedule/15 for row 15.
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int code = match(uri);
        int rows = mDbHelper.getWritableDatabase().delete(sTables.get(code % ITEM),
                selection(code, selection), selectionArgs(code, uri, selectionArgs));
        // A change is announced even when no row was removed.
        getContext().getContentResolver().notifyChange(uri, null);
        return rows;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int code = match(uri);
        int rows = mDbHelper.getWritableDatabase().update(sTables.get(code % ITEM), values,
                selection(code, selection), selectionArgs(code, uri, selectionArgs));
        // Observers are told only when at least one row actually changed.
        if (rows != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return rows;
    }
}
