package com.aspose.slides.runtime.lang;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Base of the small enum-like classes that hold one int value and register themselves once
 * their constants are built.
 */
public abstract class EnumBase<T extends EnumBase<T>> {
    private static final Set<Class<?>> registered = Collections.synchronizedSet(new HashSet<Class<?>>());

    private int value;

    protected EnumBase() {
    }

    protected EnumBase(int value) {
        this.value = value;
    }

    public static void register(Class<?> type) {
        registered.add(type);
    }

    public int getValue() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        return obj != null && obj.getClass() == getClass() && ((EnumBase<?>) obj).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
