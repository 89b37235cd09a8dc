package com.aspose.email.system;

/**
 * Base of the value types: a value is copied, never shared, through {@link #Clone()} and {@link #CloneTo}.
 *
 * @param <T> the value type itself
 */
public abstract class ValueType<T>
{
    /**
     * Copies this value into the given instance.
     */
    public abstract void CloneTo(T target);

    /**
     * Returns a copy of this value.
     */
    public abstract T Clone();
}
