// Stand-in for db_handler's DbExecutor (com.zhouteng.db_handler, not served by any registry): a
// small object mapper that stores plain Java objects in SQLite and runs on the caller's thread.
package com.zhouteng.db_handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Stores objects of one class in a table named after the class (created on first use), one column
 * per instance field of type String, int/Integer, long/Long, float/Float, double/Double or
 * boolean/Boolean. An object used as a "where" matches the rows equal to it in each of its
 * non-null fields. All values go to SQLite as bound arguments.
 */
public class DbExecutor<T> {

    private final SQLiteDatabase database;
    private final Class<T> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final String table;

    public DbExecutor(SQLiteDatabase database, Class<T> clazz) {
        this.database = database;
        this.clazz = clazz;
        this.table = clazz.getSimpleName();
        for (Field field : clazz.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                    || sqlType(field.getType()) == null) {
                continue;
            }
            field.setAccessible(true);
            fields.add(field);
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table).append("\" (");
        for (int i = 0; i < fields.size(); i++) {
            if (i > 0) {
                sql.append(", ");
            }
            sql.append('"').append(fields.get(i).getName()).append("\" ").append(sqlType(fields.get(i).getType()));
        }
        database.execSQL(sql.append(')').toString());
    }

    /** Rows equal to where in its non-null fields, ordered by orderByColumns (may be null). */
    public List<T> query(T where, String orderByColumns) {
        List<String> args = new ArrayList<>();
        String clause = whereClause(where, args);
        return query(clause, args.toArray(new String[0]), orderByColumns);
    }

    /** Rows matching the SQL where clause (may be null for all rows) with its ? arguments. */
    public List<T> query(String whereClause, String[] whereArgs, String orderByColumns) {
        List<T> result = new ArrayList<>();
        try (Cursor cursor = database.query('"' + table + '"', null, whereClause, whereArgs, null, null, orderByColumns)) {
            while (cursor.moveToNext()) {
                T row = clazz.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(row, read(cursor, index, field.getType()));
                    }
                }
                result.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + clazz.getName(), e);
        }
        return result;
    }

    public void insert(T t) {
        database.insert('"' + table + '"', null, values(t));
    }

    /** Inserts all objects in one transaction. */
    public void insert(List<T> list) {
        database.beginTransaction();
        try {
            for (T t : list) {
                insert(t);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** Sets the rows equal to where to the non-null fields of newT. */
    public void update(T where, T newT) {
        List<String> args = new ArrayList<>();
        String clause = whereClause(where, args);
        update(clause, args.toArray(new String[0]), newT);
    }

    public void update(String whereClause, String[] whereArgs, T newT) {
        database.update('"' + table + '"', values(newT), whereClause, whereArgs);
    }

    /** Deletes the rows equal to t in its non-null fields. */
    public void delete(T t) {
        List<String> args = new ArrayList<>();
        String clause = whereClause(t, args);
        delete(clause, args.toArray(new String[0]));
    }

    public void delete(String whereClause, String[] whereArgs) {
        database.delete('"' + table + '"', whereClause, whereArgs);
    }

    private String whereClause(T where, List<String> args) {
        StringBuilder clause = new StringBuilder();
        for (Field field : fields) {
            Object value = get(field, where);
            if (value == null) {
                continue;
            }
            if (clause.length() > 0) {
                clause.append(" AND ");
            }
            clause.append('"').append(field.getName()).append("\" = ?");
            args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
        }
        return clause.length() == 0 ? null : clause.toString();
    }

    private ContentValues values(T t) {
        ContentValues values = new ContentValues();
        for (Field field : fields) {
            Object value = get(field, t);
            if (value == null) {
                continue;
            }
            String name = field.getName();
            if (value instanceof String) {
                values.put(name, (String) value);
            } else if (value instanceof Integer) {
                values.put(name, (Integer) value);
            } else if (value instanceof Long) {
                values.put(name, (Long) value);
            } else if (value instanceof Float) {
                values.put(name, (Float) value);
            } else if (value instanceof Double) {
                values.put(name, (Double) value);
            } else if (value instanceof Boolean) {
                values.put(name, (Boolean) value ? 1 : 0);
            }
        }
        return values;
    }

    private static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) {
            return cursor.getString(index);
        } else if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        }
        return cursor.getInt(index) != 0;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        } else if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        } else if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        return null;
    }
}
