package com.aspose.email.internal.ref;

/**
 * A variable passed by reference: the callee reads and sets {@link #value}.
 */
public class Ref<T>
{
    public T value;

    public Ref(T value)
    {
        this.value = value;
    }
}
