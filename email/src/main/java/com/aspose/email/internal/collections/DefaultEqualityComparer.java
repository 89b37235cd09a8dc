package com.aspose.email.internal.collections;

/**
 Provides methods to compare two objects for equality.
 */
public final class DefaultEqualityComparer<T> extends EqualityComparer<T> {
    /**
     Determines whether two values are the same.
     */
    @Override
    public final boolean equals(T x, T y) {
        if (x == null) {
            return y == null;
        }
        return x.equals(y);
    }

    // Serves as a hash function for the specified object; null hashes to 0.
    @Override
    public final int hashCode(T obj) {
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }
}
