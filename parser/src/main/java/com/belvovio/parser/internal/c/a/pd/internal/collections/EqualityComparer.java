/*
 * Declares typed and untyped equality and hash-code operations for comparing values.
 */
package com.belvovio.parser.internal.c.a.pd.internal.collections;

public interface EqualityComparer<T> {

    boolean equalsT(T x, T y);

    int hashCodeT(T obj);

    boolean equals(Object x, Object y);

    int hashCode(Object obj);
}
