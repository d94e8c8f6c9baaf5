// Stand-in for LitePal's LitePal: a small ORM over android.database.sqlite (database "litepal.db").
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;
import org.litepal.crud.async.FindMultiExecutor;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A model class (a LitePalSupport subclass) gets a table named after it on first use, with an "id" key and one
 * column per field of a simple type (String, numbers, booleans), named by the lower-cased field name. Conditions
 * are a WHERE clause with ? placeholders followed by their values, which are bound as parameters.
 */
public class LitePal {
    private static Context context;
    private static SQLiteDatabase db;
    private static final Map<Class<?>, List<Field>> COLUMNS = new HashMap<>();
    private static final Set<Class<?>> TABLES = new HashSet<>();

    public static void initialize(Context c) {
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    public static FluentQuery where(String... conditions) { return new FluentQuery(conditions); }

    public static <T> FindMultiExecutor<T> findAllAsync(Class<T> modelClass) {
        return new FindMultiExecutor<>(() -> find(modelClass));
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return db(modelClass).delete(table(modelClass), clause(conditions), args(conditions));
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        if (values.size() == 0) return 0;
        return db(modelClass).update(table(modelClass), values, clause(conditions), args(conditions));
    }

    public static <T extends LitePalSupport> boolean saveAll(Collection<T> models) {
        SQLiteDatabase d = db(LitePalSupport.class);
        d.beginTransaction();
        try {
            for (T m : models) {
                // Generated ids are not written back into the models, unlike LitePal's saveAll,
                // which gives each saved model its id.
                if (db(m.getClass()).insert(table(m.getClass()), null, values(m, false)) < 0) return false;
            }
            d.setTransactionSuccessful();
            return true;
        } finally {
            d.endTransaction();
        }
    }

    static <T> List<T> find(Class<T> modelClass, String... conditions) {
        List<T> out = new ArrayList<>();
        // Rows come back sorted by id here, while LitePal's find leaves the order to SQLite unless
        // an order is set.
        try (Cursor c = db(modelClass).query(table(modelClass), null, clause(conditions), args(conditions),
                null, null, "id")) {
            while (c.moveToNext()) out.add(read(modelClass, c));
        }
        return out;
    }

    /** The model's column values; with changedOnly, fields left at null / 0 / false are skipped (as LitePal's updateAll does). */
    public static ContentValues values(Object model, boolean changedOnly) {
        ContentValues v = new ContentValues();
        try {
            for (Field f : columns(model.getClass())) {
                String name = f.getName().toLowerCase();
                Object o = f.get(model);
                if (name.equals("id") || changedOnly && (o == null || f.getType().isPrimitive()
                        && (Boolean.FALSE.equals(o) || o instanceof Number && ((Number) o).doubleValue() == 0))) continue;
                if (o instanceof Double || o instanceof Float) v.put(name, ((Number) o).doubleValue());
                else if (o instanceof Number) v.put(name, ((Number) o).longValue());
                else if (o instanceof Boolean) v.put(name, (Boolean) o);
                else v.put(name, (String) o);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return v;
    }

    private static String clause(String[] conditions) { return conditions.length == 0 ? null : conditions[0]; }

    private static String[] args(String[] conditions) {
        return conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static String table(Class<?> c) { return c.getSimpleName().toLowerCase(); }

    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == double.class || t == float.class || t == Double.class || t == Float.class) return "REAL";
        // Only strings, numbers and booleans get a column here; LitePal also maps char, Date and
        // byte[] fields, which are skipped.
        if (t == char.class || t == Character.class) return null;
        return t.isPrimitive() || t == Boolean.class || Number.class.isAssignableFrom(t) ? "INTEGER" : null;
    }

    private static synchronized List<Field> columns(Class<?> c) {
        List<Field> fs = COLUMNS.get(c);
        if (fs != null) return fs;
        fs = new ArrayList<>();
        for (Class<?> k = c; k != null && k != LitePalSupport.class && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || sqlType(f.getType()) == null) continue;
                f.setAccessible(true);
                fs.add(f);
            }
        }
        COLUMNS.put(c, fs);
        return fs;
    }

    /** The open database, with the model's table created if it is new. */
    private static synchronized SQLiteDatabase db(Class<?> modelClass) {
        // The name is always litepal.db with no version, unlike LitePal, which reads both from
        // litepal.xml; a table once made here keeps its columns, as no upgrade ever runs.
        if (db == null) db = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        if (modelClass != LitePalSupport.class && TABLES.add(modelClass)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(modelClass))
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : columns(modelClass)) {
                String name = f.getName().toLowerCase();
                if (!name.equals("id")) sql.append(", ").append(name).append(' ').append(sqlType(f.getType()));
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    private static <T> T read(Class<T> c, Cursor cur) {
        try {
            java.lang.reflect.Constructor<T> k = c.getDeclaredConstructor();
            k.setAccessible(true);
            T t = k.newInstance();
            for (Field f : columns(c)) {
                int i = cur.getColumnIndex(f.getName().toLowerCase());
                if (i < 0 || cur.isNull(i)) continue;
                Class<?> y = f.getType();
                Object o;
                if (y == String.class) o = cur.getString(i);
                else if (y == int.class || y == Integer.class) o = cur.getInt(i);
                else if (y == long.class || y == Long.class) o = cur.getLong(i);
                else if (y == short.class || y == Short.class) o = cur.getShort(i);
                else if (y == byte.class || y == Byte.class) o = (byte) cur.getInt(i);
                else if (y == boolean.class || y == Boolean.class) o = cur.getInt(i) != 0;
                else if (y == double.class || y == Double.class) o = cur.getDouble(i);
                else o = cur.getFloat(i);
                f.set(t, o);
            }
            return t;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read a " + c.getName(), e);
        }
    }
}
