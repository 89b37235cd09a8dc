/*
 * Abstract callback that tests one value of type T and returns a boolean.
 */
package com.belvovio.parser.internal.arrays.ms.System2;

public abstract class Predicate<T> extends Delegate {
    public abstract boolean invoke(T obj);
}
