/*
 * Static helpers over the project's list and enumerable types: rotating an EntryList in place by
 * repeated remove-and-insert, copying an Enumerable into an Object array, finding the first array
 * element a predicate accepts, testing whether any enumerated element matches, and running a
 * callback on every element. Each method checks its collection, and its predicate or callback
 * where it takes one, for null first and throws ArgumentNullException2. The helpers share no
 * state.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.drawing;

import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;
import com.belvovio.parser.internal.c.a.pd.internal.collections.Enumerable;
import com.belvovio.parser.internal.c.a.pd.internal.core.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.common.Callback;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.delegates.generic.Function;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.runtime.ImageHelper;

import java.util.Iterator;

public final class CollectionHelper {
    /**
     * Moves the last element to the front count times, so count 1 turns [a,b,c] into [c,a,b].
     * A count of zero or less, or an empty collection, leaves it unchanged.
     */
    public static <T> void rotateRight(EntryList<T> collection, int count) {
        if (collection == null)
            throw new ArgumentNullException2("collection");

        // length is the last valid index and is -1 for an empty list, so the loop guard skips all
        // work. A count larger than the size keeps cycling, so count 4 on three elements gives the
        // same order as count 1.
        int length = collection.size() - 1;

        for (int i = 0; length >= 0 && i < count; i++) {
            // Get the last element
            T temp = collection.get_Item(length);

            // remove it
            collection.removeAt(length);

            // insert it at the beginning
            collection.insertItem(0, temp);
        }
    }

    /**
     * Moves the first element to the end count times, so count 1 turns [a,b,c] into [b,c,a]. A
     * count of zero or less, or an empty list, leaves it unchanged.
     */
    public static <T> void rotateLeft(EntryList<T> collection, int count) {
        if (collection == null)
            throw new ArgumentNullException2("collection");

        // After removeAt(0) the list holds size-1 items, so inserting at the original last index
        // appends the element at the end.
        int length = collection.size() - 1;

        for (int i = 0; length >= 0 && i < count; i++) {
            // Get the first element
            T temp = collection.get_Item(0);

            // remove it
            collection.removeAt(0);

            // insert it at the end of the collection
            collection.insertItem(length, temp);
        }
    }

    /**
     * Builds an EntryList from the enumerable and returns that list's elements as an Object array.
     */
    public static Object[] toArray3(Enumerable<Object> collection) {
        if (collection == null)
            throw new ArgumentNullException2("collection");

        return new EntryList<>(collection).toArray(new Object[0]);
    }

    /**
     * Returns the first element the predicate accepts through item[0] and answers true. When
     * nothing matches, item[0] gets ImageHelper.defaultOf(elementType) and the answer is false.
     * item needs at least one slot and is not null-checked.
     */
    public static <T> boolean findFirst(Class<T> elementType, T[] collection, Function<T, Boolean> predicate, T[] item) {
        if (collection == null)
            throw new ArgumentNullException2("collection");

        if (predicate == null)
            throw new ArgumentNullException2("predicate");

        for (T value : collection) {
            if (predicate.apply(value)) {
                item[0] = value;
                return true;
            }
        }

        item[0] = (T) ImageHelper.defaultOf(elementType);
        return false;
    }

    /**
     * Stops at the first match. The finally block disposes the enumerator when it implements
     * Disposable, both after an early return and when the predicate throws.
     */
    public static <T> boolean anyMatch(Enumerable<T> collection, Function<T, Boolean> predicate) {
        if (collection == null)
            throw new ArgumentNullException2("collection");

        if (predicate == null)
            throw new ArgumentNullException2("predicate");

        Iterator<T> en = collection.getEnumerator();

        try {
            while (en.hasNext()) {
                T item = en.next();

                if (predicate.apply(item)) {
                    return true;
                }
            }
        } finally {
            if (ImageHelper.isInstanceOf(en, Disposable.class)) {
                Disposable d = (Disposable) en;
                d.dispose();
            }
        }

        return false;
    }

    /**
     * Plain for-each over the Iterable; if the callback throws, the walk stops and the remaining
     * items are not visited.
     */
    public static <T> void visitAll(Iterable<T> collection, Callback<T> visit) {
        if (collection == null)
            throw new ArgumentNullException2("collection");

        if (visit == null)
            throw new ArgumentNullException2("visit");

        for (T item : collection) {
            visit.accept(item);
        }
    }
}
