package com.belvovio.parser.internal.c.a.pd.internal.reactive;

/**
 A wrapper for a value.
 */
public class Box<T> {
    public Box(T value) {
        // The value is set once, here; the class has no setter.
        this.value = value;
    }

    private T value;
}
