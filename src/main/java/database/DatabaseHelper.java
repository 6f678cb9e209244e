/*
 * Implements the SQLite open helper interface with a one-time setup gate: getWritableDatabase runs
 * ensureDatabase only while initialized is false, and getReadableDatabase goes through the same
 * writable path.
 */
package database;

import androidx.room.DatabaseConfiguration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.io.File;

public final class DatabaseHelper implements SupportSQLiteOpenHelper {
    public boolean initialized;

    public DatabaseConfiguration config;

    public final void copyFromFile(File file) {
        // Throws IllegalStateException on every call, whatever file is passed.
        throw new IllegalStateException("copyFromAssetPath and copyFromFile == null!");
    }

    public final void ensureDatabase() {
        getDatabaseName();
        throw null;
    }

    @Override
    public final synchronized void close() {
        throw null;
    }

    @Override
    public final synchronized SupportSQLiteDatabase getWritableDatabase() {
        // initialized is set only after ensureDatabase completes, so if it throws, the flag stays
        // false and the next call runs setup again.
        if (!initialized) {
            ensureDatabase();
            initialized = true;
        }
        throw null;
    }

    @Override
    public final SupportSQLiteDatabase getReadableDatabase() {
        return getWritableDatabase();
    }

    @Override
    public final String getDatabaseName() {
        throw null;
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean z) {
        throw null;
    }
}
