/*
 * Wraps one value of type T as a ValueType, so that CloneTo and Clone can copy it the way other
 * value types are copied.
 */
package com.aspose.email.internal.generics;

import com.aspose.email.system.ValueType;

/**
 * A parsed primitive (Integer, Float, Double, ...) held as a value type.
 */
public final class BoxedValue<T> extends ValueType<BoxedValue<T>>
{
    private T value;

    public BoxedValue(T value)
    {
        this.value = value;
    }

    public T getValue()
    {
        return value;
    }

    @Override
    public void CloneTo(BoxedValue<T> target)
    {
        // Only the reference is copied, so both boxes share the same T object.
        target.value = value;
    }

    @Override
    public BoxedValue<T> Clone()
    {
        return new BoxedValue<T>(value);
    }

    @Override
    public String toString()
    {
        return String.valueOf(value);
    }
}
