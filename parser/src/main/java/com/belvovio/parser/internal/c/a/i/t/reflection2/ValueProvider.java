package com.belvovio.parser.internal.c.a.i.t.reflection2;

/**
 * Single-method interface whose get returns a value of type T.
 */
public interface ValueProvider<T> {
    T get();
}
