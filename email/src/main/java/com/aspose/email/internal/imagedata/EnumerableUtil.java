package com.aspose.email.internal.imagedata;

import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.IEnumerable;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

/**
 * Provides common functionality for generic enumerables.
 */
public class EnumerableUtil {
    /**
     * Counts the elements in the given enumeration.
     *
     * @param source The enumerable to count.
     * @return The number of elements in the given enumeration.
     */
    public static int count(Iterable<?> source) {
        int total = 0;
        // A null source counts as zero elements.
        if (source == null) {
            return total;
        }

        Iterator<?> enumerator = source.iterator();
        while (enumerator.hasNext()) {
            enumerator.next(); total++;
        }

        return total;
    }

    /**
     * Filters the input array to a new array of a given type.
     *
     * @param source The enumerable to filter.
     * @param fn The predicate to filter on.
     * @param type The type of the elements of the resulting array.
     * @return The resulting array of the filtered input.
     */
    public static <T> T[] filterToArray(Class<T> type, IGenericEnumerable<T> source, PredicateDelegate<T> fn) {
        // Matching elements keep their source order.
        List<T> result = new List<T>();

        Iterator enumerator = source.iterator();
        try {
            while (enumerator.hasNext()) {
                T current = (T) enumerator.next();
                if (fn.test(current)) {
                    result.addItem(current);
                }
            }
        } finally {
            // The enumerator is disposed even if the predicate throws.
            if (TypeCaster.iteratorImplements(enumerator, IDisposable.class)) {
                ((IDisposable) enumerator).dispose();
            }
        }

        return toArray(type, result);
    }

    public static <T> T[] toArray(Class<T> type, IGenericEnumerable<T> source) {
        // The array is sized by a first pass and filled by a second, so the source must yield the
        // same number of items both times.
        T[] result = TypeCaster.newArray(type, count(source));
        int index = 0;

        Iterator enumerator = source.iterator();
        try {
            while (enumerator.hasNext()) {
                T current = (T) enumerator.next();
                result[index++] = current;
            }
        } finally {
            // Disposal happens even if filling the array fails.
            if (TypeCaster.iteratorImplements(enumerator, IDisposable.class)) {
                ((IDisposable) enumerator).dispose();
            }
        }

        return result;
    }
}
