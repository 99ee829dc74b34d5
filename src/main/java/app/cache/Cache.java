package app.cache;

/**
 * Key/value cache of the DAOs' loaded objects. get/put/remove take the cache's lock themselves;
 * add and peek do not, and are meant for callers that hold lock() already.
 */
public interface Cache<K, T> {
    T get(K key);

    T peek(K key);

    void put(K key, T value);

    void add(K key, T value);

    void remove(K key);

    void removeAll(Iterable<K> keys);

    /**
     * Removes the entry only while it still holds this value; true when it was removed.
     */
    boolean removeIfValue(K key, T value);

    void clear();

    /**
     * A hint to make room for at least minCount entries.
     */
    void evict(int minCount);

    /**
     * Pair every lock() with unlock() in a finally block, so a throwing caller does not leave the
     * cache locked.
     */
    void lock();

    void unlock();
}
