/*
 * Opens the SQLite database named trainings at schema version 1 and maps every row of its
 * trainings table to a Training. openDatabase prefers a writable handle and falls back to a
 * readable one on SQLiteException. loadTrainings reads columns by name and closes its cursor after
 * the last row. onCreate creates the table on first open, and onUpgrade does nothing.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import app.notification.output.Training;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class TrainingDbHelper extends SQLiteOpenHelper {
    public TrainingDbHelper(Context context) {
        super(context, "trainings", null, 1);
    }

    /**
     * A read-only handle is returned when opening for writing throws SQLiteException, so writes
     * made through the result can still fail.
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

    public final ArrayList<Training> loadTrainings() {
        SQLiteDatabase openDatabase = openDatabase();
        Cursor rawQuery = openDatabase.rawQuery("SELECT * FROM `trainings`", null);
        Cursor cursor = rawQuery;
        // Capacity matches the row count, one Training per row.
        ArrayList<Training> arrayList = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            int trainingId = cursor.getInt(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            int trainingIsCompleted = cursor.getInt(cursor.getColumnIndex("completed"));
            int trainingPreparationType = cursor.getInt(cursor.getColumnIndex("preparation"));
            int trainingRestType = cursor.getInt(cursor.getColumnIndex("rest"));
            int trainingSets = cursor.getInt(cursor.getColumnIndex("sets"));
            int trainingCircles = cursor.getInt(cursor.getColumnIndex("circles"));
            int trainingWorkoutType = cursor.getInt(cursor.getColumnIndex("workout"));
            int trainingRestBetweenSetsType = cursor.getInt(cursor.getColumnIndex("rest_between_sets"));
            int trainingHitchType = cursor.getInt(cursor.getColumnIndex("hitch"));
            int trainingColorValue = cursor.getInt(cursor.getColumnIndex("color"));
            // time_save is read as a long; the other numeric columns are read as int.
            long trainingTimeSave = cursor.getLong(cursor.getColumnIndex("time_save"));
            // Throws if the name column is null; the NOT NULL on name in onCreate's schema keeps
            // rows of that table from reaching this case.
            Intrinsics.checkNotNullExpressionValue(name, "name");
            // The constructor order differs from the read order: preparation follows name, and
            // completed is passed last, after time_save.
            arrayList.add(new Training(trainingId, name, trainingPreparationType, trainingRestType, trainingSets, trainingCircles, trainingWorkoutType, trainingRestBetweenSetsType, trainingHitchType, trainingColorValue, trainingTimeSave, trainingIsCompleted));
        }
        rawQuery.close();
        return arrayList;
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        if (database != null) {
            // completed defaults to 0; every other column except id must be given on insert.
            database.execSQL("CREATE TABLE IF NOT EXISTS trainings (`id` INTEGER primary key autoincrement,`name` TEXT NOT NULL,`completed` INTEGER NOT NULL default 0,`preparation` INTEGER NOT NULL,`rest` INTEGER NOT NULL,`sets` INTEGER NOT NULL,`circles` INTEGER NOT NULL,`workout` INTEGER NOT NULL,`rest_between_sets` INTEGER NOT NULL,`hitch` INTEGER NOT NULL,`color` INTEGER NOT NULL,`time_save` LONG NOT NULL);");
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }
}
