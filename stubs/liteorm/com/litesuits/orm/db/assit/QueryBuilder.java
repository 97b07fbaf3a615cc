// Stand-in for LiteOrm (com.litesuits.orm) written for this project: only the members the project's
// code calls, plus what LiteOrm needs to run the query.
package com.litesuits.orm.db.assit;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.util.Log;

import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.log.OrmLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A SELECT of all columns from the table of one class. Conditions are SQL with ? placeholders;
 * their values are bound as parameters, never written into the SQL. The SQL (without the values)
 * is logged while OrmLog.isPrint is set.
 */
public class QueryBuilder<T> {
    private final Class<T> clazz;
    private final StringBuilder where = new StringBuilder();
    private final List<Object> whereArgs = new ArrayList<>();
    private String limit;

    public QueryBuilder(Class<T> claxx) {
        this.clazz = claxx;
    }

    /** Replaces the condition with where, e.g. "city_code=? AND belong_code=?", and its values. */
    public QueryBuilder<T> where(String where, Object... whereArgs) {
        this.where.setLength(0);
        this.where.append(where);
        this.whereArgs.clear();
        if (whereArgs != null) {
            this.whereArgs.addAll(Arrays.asList(whereArgs));
        }
        return this;
    }

    /** Appends "column=?" with value; a null value appends "column IS NULL". */
    public QueryBuilder<T> whereEquals(String column, Object value) {
        if (value == null) {
            where.append(column).append(" IS NULL");
        } else {
            where.append(column).append("=?");
            whereArgs.add(value);
        }
        return this;
    }

    /** Appends AND before the next condition; ignored while there is no condition yet. */
    public QueryBuilder<T> whereAppendAnd() {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        return this;
    }

    /** Returns at most length rows, skipping the first start matches. */
    public QueryBuilder<T> limit(int start, int length) {
        this.limit = start + "," + length;
        return this;
    }

    /** The class whose rows are queried (used by LiteOrm). */
    public Class<T> getQueryClass() {
        return clazz;
    }

    /**
     * Runs the query on db (used by LiteOrm). A table that does not exist yet has no rows, so it
     * gives an empty cursor.
     */
    public Cursor query(SQLiteDatabase db) {
        String table = tableName();
        if (DatabaseUtils.queryNumEntries(db, "sqlite_master", "type='table' AND name=? COLLATE NOCASE",
                new String[]{table}) == 0) {
            return new MatrixCursor(new String[0]);
        }
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(quote(table));
        if (where.length() > 0) {
            sql.append(" WHERE ").append(where);
        }
        if (limit != null) {
            sql.append(" LIMIT ").append(limit);
        }
        if (OrmLog.isPrint) {
            Log.i("LiteOrm", sql.toString());
        }
        final Object[] args = whereArgs.toArray();
        return db.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable,
                                    SQLiteQuery query) {
                bind(query, args);
                return new SQLiteCursor(driver, editTable, query);
            }
        }, sql.toString(), null, null);
    }

    private String tableName() {
        Table table = clazz.getAnnotation(Table.class);
        return table != null ? table.value() : clazz.getSimpleName();
    }

    private static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /** Binds each value with its own SQLite type, so numbers compare as numbers. */
    private static void bind(SQLiteQuery query, Object[] args) {
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            int index = i + 1;
            if (arg == null) {
                query.bindNull(index);
            } else if (arg instanceof Float || arg instanceof Double) {
                query.bindDouble(index, ((Number) arg).doubleValue());
            } else if (arg instanceof Number) {
                query.bindLong(index, ((Number) arg).longValue());
            } else if (arg instanceof Boolean) {
                query.bindLong(index, (Boolean) arg ? 1 : 0);
            } else if (arg instanceof java.util.Date) {
                query.bindLong(index, ((java.util.Date) arg).getTime());
            } else if (arg instanceof byte[]) {
                query.bindBlob(index, (byte[]) arg);
            } else {
                query.bindString(index, arg.toString());
            }
        }
    }
}
