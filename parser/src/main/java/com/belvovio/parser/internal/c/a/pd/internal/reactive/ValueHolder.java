/*
 * Plain mutable holder whose getter and setter subclasses override to add behavior.
 */
package com.belvovio.parser.internal.c.a.pd.internal.reactive;

/**
 A value holder.
 */
public abstract class ValueHolder<T> {
    private T value;

    public T getValue() {
        return this.value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
