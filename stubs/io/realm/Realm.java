// Stand-in for Realm's io.realm.Realm (Realm's native engine cannot load on a JVM): one
// in-memory store shared by all instances; objects are kept by class and replaced by primary key.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Realm implements Closeable {
    private static final Map<Class<?>, List<Object>> STORE = new HashMap<>();
    private static final List<Runnable> LISTENERS = new java.util.concurrent.CopyOnWriteArrayList<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    public static void init(Context context) {
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    private boolean closed;

    @Override
    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Runs the block directly, with no rollback: if it throws, its changes stay and no listener
     * runs, whereas Realm cancels the transaction.
     */
    public void executeTransaction(Transaction transaction) {
        synchronized (STORE) {
            transaction.execute(this);
        }
        for (Runnable listener : LISTENERS) {
            listener.run();
        }
    }

    /** Called after each transaction, as Realm notifies its live results. */
    static void addChangeListener(Runnable listener) {
        LISTENERS.add(listener);
    }

    static void removeChangeListener(Runnable listener) {
        LISTENERS.remove(listener);
    }

    static <E> List<E> snapshot(Class<E> type) {
        synchronized (STORE) {
            return new ArrayList<>(items(type));
        }
    }

    /**
     * Runs synchronously on the calling thread, unlike Realm, which runs the block on a background
     * thread.
     */
    public void executeTransactionAsync(Transaction transaction) {
        executeTransaction(transaction);
    }

    public <E> RealmQuery<E> where(Class<E> type) {
        synchronized (STORE) {
            RealmQuery<E> query = new RealmQuery<>(type, new ArrayList<>(items(type)));
            query.live = true;
            query.realm = this;
            return query;
        }
    }

    /**
     * Stores the given object itself and needs no open transaction, whereas Realm copies its
     * values and throws outside a transaction.
     */
    public void insertOrUpdate(Object object) {
        synchronized (STORE) {
            List<Object> list = itemsOf(object.getClass());
            Field key = primaryKey(object.getClass());
            // An object that is stored already is replaced where it stands, so the store keeps its order.
            Object id = key != null ? RealmQuery.read(object, key.getName()) : null;
            for (int i = 0; i < list.size(); i++) {
                Object stored = list.get(i);
                if (stored == object || (id != null && id.equals(RealmQuery.read(stored, key.getName())))) {
                    list.set(i, object);
                    return;
                }
            }
            list.add(object);
        }
    }

    public void insertOrUpdate(Collection<?> objects) {
        for (Object object : objects) {
            insertOrUpdate(object);
        }
    }

    /**
     * Returns the same object, whereas Realm returns a detached copy.
     */
    public <E> E copyFromRealm(E object) {
        return object;
    }

    public void delete(Class<?> type) {
        synchronized (STORE) {
            itemsOf(type).clear();
        }
    }

    public void deleteAll() {
        synchronized (STORE) {
            STORE.clear();
        }
    }

    static void remove(Object object) {
        synchronized (STORE) {
            List<Object> list = STORE.get(object.getClass());
            if (list != null) {
                for (Iterator<Object> it = list.iterator(); it.hasNext(); ) {
                    if (it.next() == object) {
                        it.remove();
                    }
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <E> List<E> items(Class<E> type) {
        return (List<E>) itemsOf(type);
    }

    private static List<Object> itemsOf(Class<?> type) {
        List<Object> list = STORE.get(type);
        if (list == null) {
            list = new ArrayList<>();
            STORE.put(type, list);
        }
        return list;
    }

    private static Field primaryKey(Class<?> type) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    return field;
                }
            }
        }
        return null;
    }
}
