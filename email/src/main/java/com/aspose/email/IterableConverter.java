/*
 * Copies every element of an Iterable, in iteration order, into a new List.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class IterableConverter {

    static <T> List<T> toList(Iterable<T> value) {
        List<T> ret = new List<>();
        for (T item : value) {
            ret.add(item);
        }
        return ret;
    }

}
