/*
 * ThreadLocal in which every thread starts with the one object given to the constructor, shared
 * until a thread sets its own.
 */
package com.belvovio.parser.internal.c.a.i.t.reflection2;

public class InitialValueLocal<T> extends ThreadLocal<T> {
    T value;

    public InitialValueLocal(T value) {
        this.value = value;
    }

    @Override
    protected T initialValue() {
        return value;
    }
}
