package com.aspose.email.internal.collections;

import com.aspose.email.system.collections.generic.IGenericEqualityComparer;

/**
 Provides methods to compare two objects for equality.
 */
public abstract class EqualityComparer<T> implements IGenericEqualityComparer<T> {

    @Override
    public abstract boolean equals(T x, T y);
}
