/*
 * Opens the SQLite database named notify at schema version 1 and reads every row of its notify
 * table into NotificationDataOutput objects. openDatabase prefers a writable handle and falls back
 * to a readable one. loadNotifications uses that handle and parses each row's comma-separated days
 * text into an int array. onCreate builds the table on first open, and onUpgrade leaves the schema
 * as is.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import app.notification.output.NotificationDataOutput;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

public final class NotifyDbHelper extends SQLiteOpenHelper {
    public NotifyDbHelper(Context context) {
        super(context, "notify", null, 1);
    }

    /**
     * If getWritableDatabase throws SQLiteException, a readable handle is returned instead, so
     * callers may get a database on which writes fail.
     */
    public final SQLiteDatabase openDatabase() {
        try {
            SQLiteDatabase writableDatabase = getWritableDatabase();
            Intrinsics.checkNotNullExpressionValue(writableDatabase, "{\n            writableDatabase\n        }");
            return writableDatabase;
        } catch (SQLiteException ex) {
            SQLiteDatabase readableDatabase = getReadableDatabase();
            Intrinsics.checkNotNullExpressionValue(readableDatabase, "{\n            readableDatabase\n        }");
            return readableDatabase;
        }
    }

    public final ArrayList<NotificationDataOutput> loadNotifications() {
        SQLiteDatabase openDatabase = openDatabase();
        Cursor rawQuery = openDatabase.rawQuery("SELECT * FROM `notify`", null);
        Cursor cursor = rawQuery;
        // Sized to the row count, one entry per row, so the list needs no regrowth while filling.
        ArrayList<NotificationDataOutput> arrayList = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            int trainingId = cursor.getInt(cursor.getColumnIndex("training_id"));
            String days = cursor.getString(cursor.getColumnIndex("days"));

            // Split the stored days on ","
            String[] delimiters = {","};
            String delimiter = delimiters[0];
            List<String> dayParts;
            if (delimiter.length() != 0) {
                // Each piece between commas becomes one entry. For days "2,4" the first comma is
                // at 1, giving "2". Then start moves to 2, no further comma is found, and the tail
                // "4" is added.
                int index = StringsKt.indexOf(days, delimiter, 0, false);
                if (index != -1) {
                    ArrayList<String> parts = new ArrayList<>(10);
                    dayParts = parts;
                    int start = 0;
                    do {
                        parts.add(days.subSequence(start, index).toString());
                        start = delimiter.length() + index;
                        index = StringsKt.indexOf(days, delimiter, start, false);
                    } while (index != -1);
                    parts.add(days.subSequence(start, days.length()).toString());
                } else {
                    // A value with no comma, such as "7", yields a single-element list.
                    dayParts = Collections.singletonList(days.toString());
                }
            } else {
                dayParts = StringsKt.split(days, delimiters, false, 0);
            }

            int time = cursor.getInt(cursor.getColumnIndex("time"));
            int[] dayValues = new int[dayParts.size()];

            for (int index = 0; index < dayValues.length; index++) {
                // Each part must be a decimal integer; an empty part, as in "1,,3", makes parseInt
                // throw NumberFormatException.
                dayValues[index] = Integer.parseInt(dayParts.get(index));
            }

            arrayList.add(new NotificationDataOutput(id, trainingId, time, dayValues));
        }

        rawQuery.close();
        return arrayList;
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        if (database != null) {
            // id is autoincremented and training_id defaults to 0 when an insert leaves it out.
            database.execSQL("create table if not exists notify (`id` integer primary key autoincrement,`training_id` integer default 0,`days` text not null,`time` integer not null);");
        }
    }

    /**
     * Empty, so raising the version passed to the constructor would not alter an existing table.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }
}
