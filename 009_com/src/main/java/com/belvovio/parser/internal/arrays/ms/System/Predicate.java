package com.belvovio.parser.internal.arrays.ms.System;

/**
 * Delegate that takes one argument and returns a boolean.
 */
public abstract class Predicate<T> extends Delegate {
    public abstract boolean invoke(T arg);
}
