/*
 * Pluggable equality test and matching hash for values of T.
 */
package com.aspose.email.private_.hashing;

public interface EqualityComparer<T>
{
    boolean isEqual(T x, T y);

    int computeHash(T obj);
}
