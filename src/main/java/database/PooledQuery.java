/*
 * Pools reusable SQLite query objects that hold their bound arguments in per-index arrays. obtain
 * hands out the smallest pooled query whose capacity fits the argument count, or builds a new one.
 * The caller binds values with the bind methods, and bindTo replays them onto a statement. release
 * puts the object back into a shared, size-limited pool keyed by capacity.
 */
package database;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.io.Closeable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public final class PooledQuery implements SupportSQLiteQuery, Closeable {
    /**
     * Shared by all threads, and obtain and release touch it only while holding its monitor.
     * Because keys are capacities, the pool keeps at most one query per capacity.
     */
    public static final TreeMap<Integer, PooledQuery> pool = new TreeMap<>();
    public final int capacity;
    public int argCount;
    public final double[] doubles;
    public final long[] longs;
    public volatile String sql;
    public final String[] strings;
    public final int[] types;
    public final byte[][] blobs;

    /**
     * Each array has capacity + 1 slots because binding indices start at 1, so slot 0 is never
     * used.
     */
    public PooledQuery(int i) {
        capacity = i;
        types = new int[i + 1];
        longs = new long[i + 1];
        doubles = new double[i + 1];
        strings = new String[i + 1];
        blobs = new byte[i + 1][];
    }

    // Binding types: 1 null, 2 long, 3 double, 4 string, 5 blob.
    @Override
    public final void bindTo(SupportSQLiteProgram statementBinder) {
        // Only the first argCount indices are bound, so slots beyond that are ignored, and an
        // index whose type is still 0 binds nothing.
        for (int i = 1; i <= argCount; i++) {
            int i2 = types[i];
            if (i2 == 1) {
                statementBinder.bindNull(i);
            } else if (i2 == 2) {
                statementBinder.bindLong(i, longs[i]);
            } else if (i2 == 3) {
                statementBinder.bindDouble(i, doubles[i]);
            } else if (i2 == 4) {
                statementBinder.bindString(i, strings[i]);
            } else if (i2 == 5) {
                statementBinder.bindBlob(i, blobs[i]);
            }
        }
    }

    @Override
    public final void close() {
    }

    public final void bindLong(int i, long j) {
        types[i] = 2;
        longs[i] = j;
    }

    public final void bindNull(int i) {
        types[i] = 1;
    }

    public final void bindString(int i, String str) {
        types[i] = 4;
        strings[i] = str;
    }

    // Reuses the smallest pooled query with enough capacity, or creates a new one.
    public static PooledQuery obtain(int i, String str) {
        TreeMap<Integer, PooledQuery> treeMap = pool;
        synchronized (treeMap) {
            // For example, with capacities 2, 5 and 8 pooled, a request for 4 gets the capacity-5
            // object.
            Map.Entry<Integer, PooledQuery> ceilingEntry = treeMap.ceilingEntry(i);
            if (ceilingEntry != null) {
                treeMap.remove(ceilingEntry.getKey());
                PooledQuery pooledQuery = ceilingEntry.getValue();
                pooledQuery.sql = str;
                // argCount can be smaller than capacity, and the object keeps its original
                // capacity as its pool key.
                pooledQuery.argCount = i;
                return pooledQuery;
            }
        }
        PooledQuery pooledQuery2 = new PooledQuery(i);
        pooledQuery2.sql = str;
        pooledQuery2.argCount = i;
        return pooledQuery2;
    }

    // Returns this query to the pool; once the pool exceeds 15 entries it is trimmed to 10.
    public final void release() {
        TreeMap<Integer, PooledQuery> treeMap = pool;
        synchronized (treeMap) {
            // A second query with the same capacity replaces the one already stored under that
            // key.
            treeMap.put(capacity, this);
            if (treeMap.size() > 15) {
                Iterator<Integer> it = treeMap.descendingKeySet().iterator();
                // Entries are removed from the largest capacity down, so with 16 entries the 6
                // largest go and 10 remain.
                int size = treeMap.size() - 10;
                while (true) {
                    int i = size - 1;
                    if (size <= 0) {
                        break;
                    }
                    it.next();
                    it.remove();
                    size = i;
                }
            }
        }
    }

    @Override
    public final int getArgCount() {
        return argCount;
    }

    @Override
    public final String getSql() {
        return sql;
    }
}
