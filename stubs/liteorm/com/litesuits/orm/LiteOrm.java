// Stand-in for LiteOrm (com.litesuits.orm) written for this project: only the members the project's
// code calls.
package com.litesuits.orm;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.assit.QueryBuilder;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

/**
 * Reads objects from an SQLite database: each row becomes one object, each column is written to
 * the field of the same name.
 */
public class LiteOrm {
    private final SQLiteDatabase db;

    private LiteOrm(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Opens (creating it if needed) the database dbName in the app's database folder; an absolute
     * path is used as it is.
     */
    public static synchronized LiteOrm newSingleInstance(Context context, String dbName) {
        File file = dbName.startsWith(File.separator) ? new File(dbName) : context.getDatabasePath(dbName);
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalStateException("Cannot create the database folder " + dir);
        }
        return new LiteOrm(SQLiteDatabase.openOrCreateDatabase(file, null));
    }

    /** All rows the query selects, in the database's order; empty when the table does not exist. */
    public <T> ArrayList<T> query(QueryBuilder<T> qb) {
        Class<T> claxx = qb.getQueryClass();
        ArrayList<T> list = new ArrayList<>();
        Cursor cursor = qb.query(db);
        try {
            while (cursor.moveToNext()) {
                T item = newInstance(claxx);
                for (Class<?> c = claxx; c != null && c != Object.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        // Columns match by field name only; LiteOrm itself also honours a @Column
                        // name and skips @Ignore fields, which this stub does not.
                        int column = cursor.getColumnIndex(field.getName());
                        int modifiers = field.getModifiers();
                        if (column >= 0 && !Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)) {
                            setField(item, field, cursor, column);
                        }
                    }
                }
                list.add(item);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Creates an object for a row: with the no-argument constructor when there is one, otherwise
     * with the first constructor (fewest parameters first) that accepts zero/false/null arguments.
     * The row's values then overwrite the fields.
     */
    private static <T> T newInstance(Class<T> claxx) {
        @SuppressWarnings("unchecked")
        Constructor<T>[] constructors = (Constructor<T>[]) claxx.getDeclaredConstructors();
        Arrays.sort(constructors, new Comparator<Constructor<T>>() {
            @Override
            public int compare(Constructor<T> a, Constructor<T> b) {
                return a.getParameterTypes().length - b.getParameterTypes().length;
            }
        });
        Exception last = null;
        for (Constructor<T> constructor : constructors) {
            Class<?>[] types = constructor.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                args[i] = defaultValue(types[i]);
            }
            try {
                constructor.setAccessible(true);
                return constructor.newInstance(args);
            } catch (Exception e) {
                last = e;
            }
        }
        throw new IllegalArgumentException("Cannot create " + claxx.getName(), last);
    }

    private static Object defaultValue(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == char.class) return '\0';
        if (type == byte.class) return (byte) 0;
        if (type == short.class) return (short) 0;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        return null;
    }

    /** Dates are stored as epoch milliseconds, booleans as 0/1. */
    private static void setField(Object item, Field field, Cursor cursor, int column) {
        Class<?> type = field.getType();
        try {
            field.setAccessible(true);
            if (cursor.isNull(column)) {
                if (!type.isPrimitive()) {
                    field.set(item, null);
                }
            } else if (type == int.class || type == Integer.class) {
                field.set(item, cursor.getInt(column));
            } else if (type == long.class || type == Long.class) {
                field.set(item, cursor.getLong(column));
            } else if (type == short.class || type == Short.class) {
                field.set(item, cursor.getShort(column));
            } else if (type == byte.class || type == Byte.class) {
                field.set(item, (byte) cursor.getInt(column));
            } else if (type == double.class || type == Double.class) {
                field.set(item, cursor.getDouble(column));
            } else if (type == float.class || type == Float.class) {
                field.set(item, cursor.getFloat(column));
            } else if (type == boolean.class || type == Boolean.class) {
                field.set(item, cursor.getInt(column) != 0);
            } else if (type == String.class) {
                field.set(item, cursor.getString(column));
            } else if (type == Date.class) {
                field.set(item, new Date(cursor.getLong(column)));
            } else if (type == byte[].class) {
                field.set(item, cursor.getBlob(column));
            } else {
                // LiteOrm keeps other Serializable types as serialized blobs and reads them back;
                // this stub rejects them.
                throw new IllegalArgumentException("Column " + field.getName() + " cannot fill a field of type "
                        + type.getName());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
