/*
 * Converts a value of type T to text, either with an explicit ConversionContext or without one.
 */
package com.belvovio.parser.internal.c.a.pd.internal.conversion2;

public interface ValueConverter<T> extends TargetTyped {
    String formatValue(T obj, ConversionContext context);
    String format(T obj);
}
