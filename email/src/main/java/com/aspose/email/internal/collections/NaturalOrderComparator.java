package com.aspose.email.internal.collections;

import java.util.Comparator;

/**
 * Compares two objects using the Comparable interface implemented
 * by one of the passed objects.
 *
 * @param <T> type of the compared objects
 */
public abstract class NaturalOrderComparator<T> implements Comparator<T> {
    static NaturalOrderComparator defaultInstance = new DefaultComparer<Object>();

    /**
     * Compares two objects using the Comparable interface implemented
     * by one of the passed objects.
     *
     * @param x First object that is going to be compared.
     * @param y Second object that is going to be compared.
     * @return Total order of x and y.
     */
    @Override
    public abstract int compare(T x, T y);

    public static <T> NaturalOrderComparator<T> getDefault() {
	    return defaultInstance;
    }
}
