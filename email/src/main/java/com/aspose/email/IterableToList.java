/*
 * Copies every item of an Iterable into a new List in iteration order; a null iterable throws
 * NullPointerException.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class IterableToList
{
    static <T> List<T> toList(Iterable<T> iterable)
    {
        List<T> list = new List<>();
        for (T item : iterable)
        {
            list.add(item);
        }
        return list;
    }
}
