package com.belvovio.parser.internal.c.a.i.t.util2;

import com.belvovio.parser.internal.runtime.DelegateBase;

/**
 * Compares two objects of the same type and returns whether the first one is smaller, equal, or bigger.
 */
public abstract class AbstractComparer<T> extends DelegateBase {
    /**
     * Compares two objects of the same type and returns whether the first one is smaller, equal, or bigger.
     *
     * @param x The first object to compare
     * @param y The second object to compare
     * @return A signed integer that indicates whether object x is smaller than y, equal to y, or bigger than y.
     */
    public abstract int compare(T x, T y);
}
