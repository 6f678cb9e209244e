/*
 * Shares one compiled SQLite statement, built from the SQL a subclass returns in createSql, among
 * callers off the main thread. acquire claims the cached statement through the executing flag and
 * compiles it on first use. Any caller arriving while it is claimed gets a separately compiled
 * statement instead. release frees the flag only when handed the cached statement.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedSqlStatement {
    public volatile FrameworkSQLiteStatement statement;
    public final AtomicBoolean executing = new AtomicBoolean(false);
    public final RoomDatabase database;

    public SharedSqlStatement(RoomDatabase databaseHolder) {
        database = databaseHolder;
    }

    public abstract String createSql();

    // Hands out the cached statement when it is free, otherwise compiles a fresh one.
    public final FrameworkSQLiteStatement acquire() {
        FrameworkSQLiteStatement sqlStatement;
        database.assertNotMainThread();
        // The compare-and-set lets exactly one caller hold the cached statement until it is
        // released.
        if (executing.compareAndSet(false, true)) {
            if (statement == null) {
                String createSql = createSql();
                RoomDatabase databaseHolder = database;
                databaseHolder.assertNotMainThread();
                databaseHolder.assertNotSuspendingTransaction();
                sqlStatement = (FrameworkSQLiteStatement) databaseHolder.getOpenHelper().getWritableDatabase().compileStatement(createSql);
                this.statement = sqlStatement;
            }
            return statement;
        }
        String createSql2 = createSql();
        RoomDatabase databaseHolder2 = database;
        databaseHolder2.assertNotMainThread();
        databaseHolder2.assertNotSuspendingTransaction();
        sqlStatement = (FrameworkSQLiteStatement) databaseHolder2.getOpenHelper().getWritableDatabase().compileStatement(createSql2);
        return sqlStatement;
    }

    public final void release(FrameworkSQLiteStatement sqlStatement) {
        // Statements compiled for concurrent callers do not match the cached one, so they leave
        // the flag unchanged.
        if (sqlStatement == this.statement) {
            executing.set(false);
        }
    }
}
