package com.aspose.email.system;

/**
 * Base of the structures: value types that callers copy with {@link #Clone()} and {@link #CloneTo}.
 *
 * @param <T> the structure itself
 */
public abstract class Struct<T> extends ValueType<T>
{
}
