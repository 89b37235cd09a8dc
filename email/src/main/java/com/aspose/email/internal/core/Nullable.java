package com.aspose.email.internal.core;

import com.aspose.email.system.exceptions.InvalidOperationException;

/** A value that may be absent. */
public class Nullable<T> {

    private final T value;
    private final boolean hasValue;

    /** An empty holder. */
    public Nullable() {
        this.value = null;
        this.hasValue = false;
    }

    public Nullable(T value) {
        this.value = value;
        this.hasValue = true;
    }

    public boolean hasValue() {
        return hasValue;
    }

    /** The value; an empty holder throws InvalidOperationException. */
    public T getValue() {
        if (!hasValue) {
            throw new InvalidOperationException("Nullable object must have a value.");
        }
        return value;
    }
}
