/*
 * Keeps key-value pairs up to a fixed capacity, and when a put pushes the count past it, drops the
 * entry with the oldest access timestamp. Each value sits in a CacheEntry stamped with
 * DateTime.now() ticks when it is created, when put updates an existing key and when tryGet hits
 * it. containsKey, size and toDictionary leave timestamps untouched. The key and value Class
 * objects serve only to produce default values, for a missed lookup and for the scan that finds
 * the oldest key.
 */
package com.belvovio.parser.internal.c.a.s.internal.dt;

import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.Collections.Generic.EqualityComparer;
import com.belvovio.parser.internal.chart.render.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.exceptions2.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.exceptions2.InvalidOperationException;
import com.belvovio.parser.internal.exceptions2.KeyNotFoundException;
import com.belvovio.parser.internal.c.a.s.internal.fv.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.g3.Preconditions;
import com.belvovio.parser.internal.c.a.s.ms.System.DateTime;

public class LruCache<TKey, TValue> {
    private final int capacity;
    protected final Storage storage;
    private Class keyClass;
    private Class<TValue> valueClass;

    public LruCache(Class keyClass, Class<TValue> valueClass) {
        // With no size given, the capacity is Integer.MAX_VALUE, so eviction never runs in
        // practice.
        this(keyClass, valueClass, Integer.MAX_VALUE, new Storage());
    }

    public LruCache(Class keyClass, Class<TValue> valueClass, int maxSize, EqualityComparer<TKey> equalityComparer) {
        this(keyClass, valueClass, maxSize, new Storage(equalityComparer));
    }

    protected LruCache(Class keyClass, Class<TValue> valueClass, int maxSize, Storage storage) {
        this.keyClass = keyClass;
        this.valueClass = valueClass;
        // A zero or negative maxSize is rejected, so capacity is at least 1 and an eviction always
        // has an entry to remove.
        if (maxSize <= 0) {
            throw new ArgumentOutOfRangeException("maxSize");
        }
        this.capacity = maxSize;
        this.storage = storage;
    }

    /**
     * valueHolder acts as an out parameter: its first slot is reset to the value type's default
     * and is overwritten only on a hit, which also refreshes that entry's timestamp. Callers must
     * pass an array with at least one slot.
     */
    public final boolean tryGet(TKey key, TValue[] valueHolder) {
        boolean found;
        valueHolder[0] = (TValue) TypeHelper.defaultValue(this.valueClass);
        if (containsKey(key)) {
            valueHolder[0] = get(key);
            found = true;
        } else {
            found = false;
        }
        return found;
    }

    public final boolean containsKey(TKey key) {
        return this.storage.containsKey(key);
    }

    /**
     * Refreshing the timestamp here is what makes a read count as use. The evictIfFull call that
     * follows removes nothing when size is already within capacity.
     */
    private TValue get(TKey key) {
        if (this.storage.containsKey(key)) {
            ((CacheEntry) this.storage.get_Item(key)).setTimestamp(DateTime.now().getTicks());
            evictIfFull();
            return (TValue) ((CacheEntry) this.storage.get_Item(key)).getValue();
        }
        throw new KeyNotFoundException();
    }

    /**
     * Updating an existing key leaves size unchanged, while adding a new key can push size to
     * capacity plus one, and the single eviction that follows brings it back. Example: with
     * capacity 2 holding A then B, a tryGet of A followed by a put of C evicts B.
     */
    public final void put(TKey key, TValue value) {
        if (this.storage.containsKey(key)) {
            ((CacheEntry) this.storage.get_Item(key)).setTimestamp(DateTime.now().getTicks());
            ((CacheEntry) this.storage.get_Item(key)).setValue(value);
        } else {
            this.storage.addItem(key, new CacheEntry(value));
        }
        evictIfFull();
    }

    public final int size() {
        return this.storage.size();
    }

    /**
     * Copies the current keys and values into a new Dictionary without touching any timestamp.
     * Entries evicted from the cache later stay in the copy.
     */
    public final Dictionary<TKey, TValue> toDictionary() {
        Dictionary dictionary = new Dictionary<>(this.storage.size());
        for (KeyValuePair keyValuePair : (Iterable<KeyValuePair>) this.storage) {
            dictionary.addItem(keyValuePair.getKey(), ((CacheEntry) keyValuePair.getValue()).getValue());
        }
        return dictionary;
    }

    public final void clear() {
        this.storage.clear();
    }

    protected void evictIfFull() {
        // Eviction starts once size goes beyond capacity, so after a put the cache holds at most
        // capacity entries; with maxSize 3, a fourth put leaves 3.
        if (this.storage.size() <= this.capacity) {
            return;
        }
        if (this.storage.size() > 0) {
            evictOldest();
        }
    }

    protected final void evictOldest() {
        this.storage.removeItemByKey(findOldestKey());
    }

    // The key with the smallest access timestamp is the least recently used one.
    private TKey findOldestKey() {
        Preconditions.require(this.storage.size() > 0);
        TKey key = (TKey) TypeHelper.defaultValue(this.keyClass);
        long oldestTimestamp = Long.MAX_VALUE;
        // On a tie, the entry met first in iteration order is kept, because only a strictly
        // smaller timestamp replaces the candidate. Entries stamped within the same tick are
        // therefore chosen by that order.
        for (KeyValuePair keyValuePair : (Iterable<KeyValuePair>) this.storage) {
            if (((CacheEntry) keyValuePair.getValue()).getTimestamp() < oldestTimestamp) {
                oldestTimestamp = ((CacheEntry) keyValuePair.getValue()).getTimestamp();
                key = (TKey) keyValuePair.getKey();
            }
        }
        if (oldestTimestamp != Long.MAX_VALUE) {
            return key;
        }
        throw new InvalidOperationException("Unable to find the oldest entry key in non-empty storage.");
    }

    protected static class Storage<TKey> extends Dictionary<TKey, CacheEntry> {
        public Storage() {
        }

        public Storage(EqualityComparer<TKey> equalityComparer) {
            super(equalityComparer);
        }
    }

    protected static final class CacheEntry<TValue> {
        private TValue value;
        private long timestamp;

        public CacheEntry(TValue value) {
            this.value = value;
            this.timestamp = DateTime.now().getTicks();
        }

        public final long getTimestamp() {
            return this.timestamp;
        }

        public final void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public final TValue getValue() {
            return this.value;
        }

        public final void setValue(TValue value) {
            this.value = value;
        }
    }
}
