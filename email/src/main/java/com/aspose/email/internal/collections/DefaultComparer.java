package com.aspose.email.internal.collections;

import com.aspose.email.system.exceptions.ArgumentException;

/**
 Compares two objects using the Comparable interface implemented
     by one of the passed objects.
 */
final class DefaultComparer<T> extends NaturalOrderComparator<T>
{
    /** Compares two objects using the Comparable interface implemented
 * by one of the passed objects.
 *
 @param x First object that is going to be compared.
 @param y Second object that is going to be compared.
 @return Total order of x and y.*/
    @Override
    public final int compare(T x, T y)
    {
        if (x == null)
        {
            return (y == null) ? 0 : -1;
        }
        if (y == null)
        {
            return 1;
        }
        if (x instanceof Comparable<?>)
            return ((Comparable<Object>)x).compareTo(y);
        throw new ArgumentException(StringTable.get(""));
    }
}
