/*
 * Keeps values by long key as weak references in a SparseLongMap, guarded by one ReentrantLock.
 * Most operations take the lock themselves, but getUnlocked, peek, addUnlocked and add touch the
 * map without it, so a caller that needs them guarded brackets the calls with lock() and unlock().
 * A value the garbage collector has reclaimed reads back as null, although its entry stays in the
 * map.
 */
package app.cache;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.locks.ReentrantLock;
import collection.SparseLongMap;

public class LockedWeakCache<T> implements Cache<Long, T> {
    /**
     * Holds WeakReference wrappers, so an entry here does not by itself keep its value alive.
     */
    private final SparseLongMap<Reference<T>> cache = new SparseLongMap<>();
    private final ReentrantLock mutex = new ReentrantLock();

    @Override
    public void removeAll(Iterable<Long> keys) {
        mutex.lock();
        try {
            for (long key : keys) {
                cache.remove(key);
            }
        } finally {
            mutex.unlock();
        }
    }

    @Override
    public void clear() {
        mutex.lock();
        try {
            cache.clear();
        } finally {
            mutex.unlock();
        }
    }

    @Override
    public void evict(int minCount) {
        cache.reserve(minCount);
    }

    @Override
    public boolean removeIfValue(Long key, T value) {
        mutex.lock();
        try {
            // get and remove lock the mutex again, and ReentrantLock lets the owning thread
            // re-enter, so the nested calls do not block. The match is by identity, and a null
            // value never matches, so it returns false.
            if (get(key) == value && value != null) {
                remove(key);
                return true;
            }
            return false;
        } finally {
            mutex.unlock();
        }
    }

    @Override
    public T get(Long key) {
        return getLocked(key);
    }

    public T getLocked(long key) {
        Reference<T> ref;
        mutex.lock();
        try {
            // Only the map read runs under the lock; the reference is dereferenced after the mutex
            // is released.
            ref = cache.get(key);
        } finally {
            mutex.unlock();
        }
        if (ref != null) {
            // Gives null once the referent has been collected, the same as for an absent key.
            return ref.get();
        } else return null;
    }

    public T getUnlocked(long key) {
        Reference<T> ref = cache.get(key);
        if (ref != null) {
            return ref.get();
        } else return null;
    }

    @Override
    public T peek(Long key) {
        return getUnlocked(key);
    }

    @Override
    public void put(Long key, T value) {
        putLocked(key, value);
    }

    public void putLocked(long key, T value) {
        mutex.lock();
        try {
            // A fresh WeakReference replaces any earlier entry for the key.
            cache.put(key, (new WeakReference<>(value)));
        } finally {
            mutex.unlock();
        }
    }

    @Override
    public void lock() {
        mutex.lock();
    }

    public void addUnlocked(long key, T value) {
        cache.put(key, (new WeakReference<>(value)));
    }

    @Override
    public void add(Long key, T value) {
        addUnlocked(key, value);
    }

    @Override
    public void remove(Long key) {
        mutex.lock();
        try {
            cache.remove(key);
        } finally {
            mutex.unlock();
        }
    }

    @Override
    public void unlock() {
        mutex.unlock();
    }
}
