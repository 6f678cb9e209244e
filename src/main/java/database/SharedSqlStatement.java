package database;

import sqliteimpl.SqlDatabaseImpl;
import sqliteimpl.SqlStatement;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Keeps one compiled statement for one user at a time. Callers that find it in use get a freshly
 * compiled statement that is never cached.
 */
public abstract class SharedSqlStatement {
    public volatile SqlStatement statement;
    public final AtomicBoolean executing = new AtomicBoolean(false);
    public final DatabaseHolder database;

    public SharedSqlStatement(DatabaseHolder databaseHolder) {
        database = databaseHolder;
    }

    public abstract String createSql();

    // Hands out the cached statement when it is free, otherwise compiles a fresh one.
    public final SqlStatement acquire() {
        SqlStatement sqlStatement;
        database.checkNotClosed();
        // Claims the cached statement. It stays claimed until release receives that same instance.
        if (executing.compareAndSet(false, true)) {
            if (statement == null) {
                String createSql = createSql();
                DatabaseHolder databaseHolder = database;
                databaseHolder.checkNotClosed();
                databaseHolder.ensureLoaded();
                sqlStatement = new SqlStatement(((SqlDatabaseImpl) databaseHolder.helper.getWritableDatabase()).delegate.compileStatement(createSql));
                this.statement = sqlStatement;
            }
            return statement;
        }
        // Another caller holds the cached statement, so compile a one-off copy from the same SQL.
        String createSql2 = createSql();
        DatabaseHolder databaseHolder2 = database;
        databaseHolder2.checkNotClosed();
        databaseHolder2.ensureLoaded();
        sqlStatement = new SqlStatement(((SqlDatabaseImpl) databaseHolder2.helper.getWritableDatabase()).delegate.compileStatement(createSql2));
        return sqlStatement;
    }

    public final void release(SqlStatement sqlStatement) {
        // Only the cached instance clears the flag. Passing a one-off statement leaves the cached
        // one claimed.
        if (sqlStatement == this.statement) {
            executing.set(false);
        }
    }
}
