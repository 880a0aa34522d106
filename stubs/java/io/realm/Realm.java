// Stand-in for Realm: Realm's native core can't run on the JVM, so this keeps the objects in
// memory, per class, in the default RealmConfiguration. Fields are read and written by reflection.
package io.realm;

import android.content.Context;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * One instance per thread. Readers see the last committed rows; a transaction works on its own
 * copy of the rows, published by commitTransaction, and one transaction at a time is open.
 * Stored objects are copies made by the Realm and stay usable after the transaction.
 */
public class Realm {

    private static volatile RealmConfiguration defaultConfiguration;
    private static final ThreadLocal<Realm> INSTANCES = new ThreadLocal<>();

    private final RealmConfiguration configuration;
    /** This thread's rows while its transaction is open, else null. */
    private Map<Class<?>, List<RealmObject>> working;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    /** Nothing to set up: no files are used. */
    public static void init(Context context) {
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        Realm realm = INSTANCES.get();
        if (realm == null || realm.configuration != defaultConfiguration) {
            realm = new Realm(defaultConfiguration);
            INSTANCES.set(realm);
        }
        return realm;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        if (working != null) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        configuration.writeLock.lock();
        working = new HashMap<>();
        for (Map.Entry<Class<?>, List<RealmObject>> table : configuration.rows.entrySet()) {
            working.put(table.getKey(), new ArrayList<>(table.getValue()));
        }
    }

    public void commitTransaction() {
        if (working == null) {
            throw new IllegalStateException("Not in a write transaction");
        }
        configuration.rows = working;
        working = null;
        configuration.writeLock.unlock();
    }

    /** A block of writes for executeTransaction. */
    public interface Transaction {
        void execute(Realm realm);
    }

    /** Runs the block in a transaction: committed when it returns, cancelled when it throws. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException e) {
            cancelTransaction();
            throw e;
        }
    }

    /** Drops the transaction's rows; the last committed rows stay. */
    public void cancelTransaction() {
        if (working == null) {
            throw new IllegalStateException("Not in a write transaction");
        }
        working = null;
        configuration.writeLock.unlock();
    }

    /** Nothing to release. */
    public void close() {
    }

    /** Stores a copy of the object and of the objects it links to. */
    public <E extends RealmObject> E copyToRealm(E object) {
        return copy(object, false, new IdentityHashMap<>());
    }

    /** As copyToRealm, but a stored object with the same primary key is replaced. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        if (primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException(object.getClass().getSimpleName() + " has no @PrimaryKey and cannot be updated");
        }
        return copy(object, true, new IdentityHashMap<>());
    }

    /** Stores each object of a JSON array. */
    public <E extends RealmObject> void createAllFromJson(Class<E> clazz, String json) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                copyToRealm(fromJson(clazz, array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            throw new RealmException("Could not create objects from JSON", e);
        }
    }

    public <E extends RealmObject> E createObjectFromJson(Class<E> clazz, String json) {
        try {
            return copyToRealm(fromJson(clazz, new JSONObject(json)));
        } catch (JSONException e) {
            throw new RealmException("Could not create an object from JSON", e);
        }
    }

    /** Removes every stored object of the class. */
    public void delete(Class<? extends RealmObject> clazz) {
        table(clazz).clear();
    }

    /** The rows a query on this thread sees. */
    List<RealmObject> rows(Class<?> clazz) {
        List<RealmObject> rows = (working != null ? working : configuration.rows).get(clazz);
        return rows != null ? rows : Collections.<RealmObject>emptyList();
    }

    /** Removes the stored object; false when it is not stored. */
    boolean remove(RealmObject object) {
        List<RealmObject> rows = table(object.getClass());
        int index = indexOf(rows, object);
        if (index >= 0) {
            rows.remove(index);
        }
        return index >= 0;
    }

    /** Compares by identity: a model's equals may compare values. */
    private static int indexOf(List<RealmObject> rows, RealmObject object) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) == object) {
                return i;
            }
        }
        return -1;
    }

    private List<RealmObject> table(Class<?> clazz) {
        if (working == null) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction");
        }
        return working.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmObject> E copy(E object, boolean update, Map<RealmObject, RealmObject> copies) {
        if (copies.containsKey(object)) {
            return (E) copies.get(object);
        }
        List<RealmObject> rows = table(object.getClass());
        if (indexOf(rows, object) >= 0) {
            return object;
        }
        E copy = (E) newInstance(object.getClass());
        copies.put(object, copy);
        for (Field field : fields(object.getClass())) {
            Object value = get(field, object);
            if (value instanceof RealmObject) {
                value = copy((RealmObject) value, update, copies);
            } else if (field.getType() == RealmList.class) {
                // A stored list is never null.
                RealmList<RealmObject> list = new RealmList<>();
                if (value != null) {
                    for (Object item : (List<?>) value) {
                        list.add(copy((RealmObject) item, update, copies));
                    }
                }
                value = list;
            }
            set(field, copy, value);
        }
        Field key = primaryKey(object.getClass());
        if (key != null) {
            Object id = get(key, copy);
            for (int i = 0; i < rows.size(); i++) {
                if (Objects.equals(id, get(key, rows.get(i)))) {
                    if (!update) {
                        throw new RealmException("Primary key value already exists: " + id);
                    }
                    rows.set(i, copy);
                    return copy;
                }
            }
        }
        rows.add(copy);
        return copy;
    }

    /**
     * An unstored object filled from the JSON keys named as its fields (the same case first, else
     * ignoring case). Missing keys and nulls leave the field as it is.
     */
    private static <E> E fromJson(Class<E> clazz, JSONObject json) throws JSONException {
        E object = newInstance(clazz);
        for (Field field : fields(clazz)) {
            String key = key(json, field.getName());
            if (key != null && !json.isNull(key)) {
                set(field, object, value(field, json, key));
            }
        }
        return object;
    }

    private static String key(JSONObject json, String name) {
        if (json.has(name)) {
            return name;
        }
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (key.equalsIgnoreCase(name)) {
                return key;
            }
        }
        return null;
    }

    private static Object value(Field field, JSONObject json, String key) throws JSONException {
        Class<?> type = field.getType();
        if (type == String.class) {
            return json.getString(key);
        } else if (type == int.class || type == Integer.class) {
            return json.getInt(key);
        } else if (type == long.class || type == Long.class) {
            return json.getLong(key);
        } else if (type == double.class || type == Double.class) {
            return json.getDouble(key);
        } else if (type == float.class || type == Float.class) {
            return (float) json.getDouble(key);
        } else if (type == boolean.class || type == Boolean.class) {
            return json.getBoolean(key);
        } else if (type == Date.class) {
            // Dates come as milliseconds since 1970.
            return new Date(json.getLong(key));
        } else if (RealmObject.class.isAssignableFrom(type)) {
            return fromJson(type, json.getJSONObject(key));
        } else if (type == RealmList.class) {
            Class<?> itemType = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
            JSONArray array = json.getJSONArray(key);
            RealmList<Object> list = new RealmList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(itemType, array.getJSONObject(i)));
            }
            return list;
        }
        throw new RealmException("Field type not supported: " + field);
    }

    /** The stored fields of a model class: not static, transient or @Ignore. */
    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isAnnotationPresent(Ignore.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new RealmException("Cannot read " + field, e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new RealmException("Cannot write " + field, e);
        }
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Cannot create " + clazz.getName(), e);
        }
    }
}
