/*
 * Stand-in for Realm Java (io.realm.Realm): the real library is native Android code that cannot run here.
 * Keeps the objects in memory, one store per Realm.init context's files dir and configuration name,
 * keyed by each class's @PrimaryKey field. Only the members the app calls.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class Realm implements Closeable {

    private static final Map<String, Realm> STORES = new HashMap<>();
    private static File filesDir;
    private static RealmConfiguration defaultConfiguration;

    final Map<Class<?>, Map<Object, RealmObject>> tables = new HashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();

    private Realm() {
    }

    public static synchronized void init(Context context) {
        filesDir = context.getFilesDir();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (filesDir == null || defaultConfiguration == null) {
            throw new IllegalStateException("Call Realm.init(Context) and setDefaultConfiguration first");
        }
        String path = new File(filesDir, defaultConfiguration.getName()).getPath();
        Realm realm = STORES.get(path);
        if (realm == null) {
            realm = new Realm();
            STORES.put(path, realm);
        }
        return realm;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        writeLock.lock();
    }

    public void commitTransaction() {
        writeLock.unlock();
    }

    /**
     * Stores and returns the very object passed, with no transaction needed, unlike Realm, which
     * returns a managed copy and throws IllegalStateException outside a write transaction.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        synchronized (tables) {
            Map<Object, RealmObject> table = tables.get(object.getClass());
            if (table == null) {
                table = new LinkedHashMap<>();
                tables.put(object.getClass(), table);
            }
            table.put(primaryKey(object), object);
        }
        return object;
    }

    public void deleteAll() {
        synchronized (tables) {
            tables.clear();
        }
    }

    void delete(RealmObject object) {
        synchronized (tables) {
            Map<Object, RealmObject> table = tables.get(object.getClass());
            if (table != null) {
                table.values().remove(object);
            }
        }
    }

    static Object fieldValue(Object object, String fieldName) {
        try {
            Field field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No field " + fieldName + " in " + object.getClass().getName(), e);
        }
    }

    private static Object primaryKey(Object object) {
        for (Field field : object.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return fieldValue(object, field.getName());
            }
        }
        throw new IllegalArgumentException(object.getClass().getName() + " has no @PrimaryKey");
    }

    /**
     * Does nothing, so the instance stays usable after close, unlike Realm, which throws
     * IllegalStateException on use of a closed instance.
     */
    @Override
    public void close() {
    }
}
