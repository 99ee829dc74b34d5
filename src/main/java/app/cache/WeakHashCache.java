/*
 * Stores values as weak references in a HashMap, for any key type, behind one ReentrantLock.
 * removeAll, clear, removeIfValue, get, put and remove take the lock, while add and peek do not,
 * so callers wrap those two in lock() and unlock() when other threads may write. Collected values
 * read back as null while their keys remain.
 */
package app.cache;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

public class WeakHashCache<K, T> implements Cache<K, T> {
    private final HashMap<K, Reference<T>> refs = new HashMap<>();
    private final ReentrantLock mutex = new ReentrantLock();

    @Override
    public void removeAll(Iterable<K> keys) {
        mutex.lock();
        try {
            for (K key : keys) {
                refs.remove(key);
            }
        } finally {
            mutex.unlock();
        }
    }

    @Override
    public void add(K key, T item) {
        refs.put(key, new WeakReference<>(item));
    }

    @Override
    public T peek(K key) {
        Reference<T> ref = refs.get(key);
        if (ref != null)
            return ref.get();
        else return null;
    }

    @Override
    public void clear() {
        mutex.lock();
        try {
            refs.clear();
        } finally {
            mutex.unlock();
        }
    }

    /**
     * Has no effect; entries leave only through remove, removeAll, clear or removeIfValue.
     */
    @Override
    public void evict(int minCount) {
    }

    @Override
    public boolean removeIfValue(K key, T item) {
        mutex.lock();
        try {
            // Re-entrant locking lets get and remove run while this thread holds the mutex;
            // removal needs the same instance and a non-null item.
            if (get(key) == item && item != null) {
                remove(key);
                return true;
            }
            return false;
        } finally {
            mutex.unlock();
        }
    }

    @Override
    public T get(K key) {
        Reference<T> ref = null;
        mutex.lock();
        try {
            // An absent key gives a null ref here, which leads to the null result below.
            ref = refs.get(key);
        } finally {
            mutex.unlock();
        }
        if (ref != null) {
            return ref.get();
        } else return null;
    }

    @Override
    public void lock() {
        mutex.lock();
    }

    @Override
    public void put(K key, T item) {
        mutex.lock();
        try {
            refs.put(key, new WeakReference<T>(item));
        } finally {
            mutex.unlock();
        }
    }

    @Override
    public void remove(K key) {
        mutex.lock();
        try {
            refs.remove(key);
        } finally {
            mutex.unlock();
        }
    }

    @Override
    public void unlock() {
        mutex.unlock();
    }
}
