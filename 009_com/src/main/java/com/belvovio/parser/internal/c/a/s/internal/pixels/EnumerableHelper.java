package com.belvovio.parser.internal.c.a.s.internal.pixels;

import com.belvovio.parser.internal.chart.render.Collections.Enumerable;
import com.belvovio.parser.internal.chart.render.Collections.Enumerator;
import com.belvovio.parser.internal.chart.render.Collections.Generic.CacheCollection;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.s.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.c.a.s.ms.System.IDisposable;

import java.util.Iterator;

/**
 * Helper class for enumerable functions.
 */
public class EnumerableHelper {
    /**
     * Counts the elements in collection.
     *
     * @param enumerable Collection.
     * @return Count of elements.
     */
    public static int countOf(Enumerable enumerable) {
        int count = 0;
        // A null collection counts as empty and gives 0.
        if (enumerable == null) {
            return count;
        }

        Enumerator enumerator = enumerable.createEnumerator();
        while (enumerator.hasNext()) {
            enumerator.next();
            count++;
        }
        return count;
    }

    /**
     * Filters the cache collection and returns result as array.
     *
     * @param tClass Class for returned array.
     * @param source Source collection.
     * @param condition   Filter condition.
     * @return Array of filtered objects.
     */
    @SuppressWarnings("unchecked")
    public static <T> T[] filterToArray(Class<T> tClass, CacheCollection<T> source, Predicate<T> condition) {
        // Matches are kept in enumeration order.
        GenericList<T> filtered = new GenericList<T>();
        Iterator<T> enumerator = source.getEnumerator();
        try {
            while (enumerator.hasNext()) {
                T value = enumerator.next();
                if (condition.test(value)) {
                    filtered.addItem(value);
                }
            }
        } finally {
            // The enumerator is disposed even if the condition throws, but only if it implements
            // IDisposable.
            if (TypeHelper.isType(enumerator, IDisposable.class)) {
                ((IDisposable) enumerator).dispose();
            }
        }

        return toArray(tClass, filtered);
    }

    /**
     * Converts cache collection to a plain array.
     *
     * @param tClass Class for returned array.
     * @param source Source collection.
     * @return Array.
     */
    @SuppressWarnings("unchecked")
    public static <T> T[] toArray(Class<T> tClass, CacheCollection<T> source) {
        // The array is sized by a separate counting pass. The collection must not change before
        // the copy below, or the positions will not match the array length.
        T[] result = (T[]) TypeHelper.createArray(tClass, countOf(source));
        int currentPos = 0;
        Iterator<T> enumerator = source.getEnumerator();
        try {
            while (enumerator.hasNext()) {
                T value = enumerator.next();
                // currentPos always stays below the count taken above as long as the collection is
                // unchanged.
                result[currentPos++] = value;
            }
        } finally {
            if (TypeHelper.isType(enumerator, IDisposable.class)) {
                ((IDisposable) enumerator).dispose();
            }
        }

        return result;
    }
}
