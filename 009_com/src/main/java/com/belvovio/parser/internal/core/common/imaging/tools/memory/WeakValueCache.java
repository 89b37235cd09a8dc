/*
 * Maps keys to weakly held values, so an entry stays in the map after its value is
 * garbage-collected until purgeCollected or remove drops it. values() yields only values still
 * reachable and, for DisposableObject values, not yet disposed, while countLive counts every
 * uncleared reference, disposed or not.
 */
package com.belvovio.parser.internal.core.common.imaging.tools.memory;

import com.belvovio.parser.internal.graphics.DisposableObject;
import com.belvovio.parser.internal.core.common.imaging.tools.Exceptions.ArgumentNullException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

public class WeakValueCache<TKey, TValue> {
    private static class LiveValues<TValue> implements Iterable<TValue> {
        private final Collection<WeakReference<TValue>> refs;

        LiveValues(Collection<WeakReference<TValue>> value) {
            this.refs = value;
        }

        @Override
        public Iterator<TValue> iterator() {
            return new Iterator<TValue>() {
                // hasNext does the advancing: each call moves past the current slot, so it must be
                // called exactly once before each next, which returns the value found by the
                // latest hasNext.
                int index = -1;

                // The references are copied into an array when the iterator is created, so later
                // puts and removes do not change a running iteration.
                @SuppressWarnings("unchecked")
                WeakReference<TValue>[] references = refs.toArray((WeakReference<TValue>[]) new WeakReference[0]);

                TValue current = null;

                @Override
                public boolean hasNext() {
                    if (references == null) {
                        return false;
                    }

                    ++index;
                    for (; index < references.length; ++index) {
                        Object value = references[index].get();
                        if (value != null && (!(value instanceof DisposableObject) || !((DisposableObject) value).isDisposed())) {
                            current = (TValue) value;
                            return true;
                        }
                    }

                    current = null;
                    // Dropping the array marks the iterator as finished, so further hasNext calls
                    // return false at once.
                    references = null;
                    return false;
                }

                @Override
                public TValue next() {
                    // Calling next before any hasNext, or after hasNext has returned false, finds
                    // current null and throws.
                    if (current == null) {
                        throw new NoSuchElementException();
                    } else {
                        return current;
                    }
                }

                @Override
                public void remove() {
                    throw new UnsupportedOperationException();
                }
            };
        }
    }

    private final SynchronizedMap<TKey, WeakReference<TValue>> map = new SynchronizedMap<TKey, WeakReference<TValue>>();

    public final int countLive() {
        int count = 0;
        for (WeakReference<TValue> i : this.map.values()) {
            if (i.get() != null) {
                count++;
            }
        }

        return count;
    }

    public final Iterable<TValue> values() {
        return new LiveValues<TValue>(this.map.values());
    }

    public final void clear() {
        this.map.clear();
    }

    public final void put(TKey key, TValue value) {
        // A weak reference to null would look like a collected value and be dropped by
        // purgeCollected, so null values are refused.
        if (value == null) {
            throw new ArgumentNullException();
        }

        this.map.put(key, new WeakReference<TValue>(value));
    }

    public final boolean remove(TKey key) {
        return this.map.remove(key);
    }

    final void purgeCollected() {
        // Keys are gathered first and removed afterwards, because removing from the HashMap while
        // iterating its entry set would throw ConcurrentModificationException.
        ArrayList<TKey> cleared = new ArrayList<TKey>(this.map.size());
        for (Map.Entry<TKey, WeakReference<TValue>> i : this.map) {
            if (i.getValue().get() == null) {
                cleared.add(i.getKey());
            }
        }

        for (TKey i : cleared) {
            this.map.remove(i);
        }
    }
}
