/*
 * Exposes one shared comparator that orders values by their natural ordering, for any element
 * type.
 */
package com.aspose.email.internal.comparers;

import java.util.Comparator;

public abstract class NaturalComparer<T> implements Comparator<T>
{
    static NaturalComparer<?> INSTANCE = new NaturalComparerImpl<Comparable<Object>>();

    @Override
    public abstract int compare(T x, T y);


    public static <T> NaturalComparer<T> getInstance()
    {
        // The unchecked cast reuses the single instance for every T.
        return (NaturalComparer<T>)INSTANCE;
    }

}
