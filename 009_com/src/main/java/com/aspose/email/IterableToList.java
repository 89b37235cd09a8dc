/*
 * Copies every element of an Iterable, in iteration order, into a new i by calling add; a null
 * source fails when iterator() is called.
 */
package com.aspose.email;

import com.belvovio.parser.internal.collections.generic.i;

import java.util.Iterator;

class IterableToList {
    static <T> i<T> toList(Iterable<T> source) {
        i<T> result = new i<T>();
        Iterator<T> iterator = source.iterator();
        while (iterator.hasNext()) {
            T next = iterator.next();
            result.add((T) next);
        }
        return (i<T>) result;
    }
}
