/*
 * Abstract callback that takes one argument of type T and returns nothing.
 */
package com.belvovio.parser.internal.arrays.ms.System2;

public abstract class VoidDelegate<T> extends Delegate {
    public abstract void invoke(T argument);
}
