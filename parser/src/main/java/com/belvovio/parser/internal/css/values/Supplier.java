/*
 * Single-method factory that Lazy calls to produce its value.
 */
package com.belvovio.parser.internal.css.values;

public interface Supplier<T> {
    T get();
}
