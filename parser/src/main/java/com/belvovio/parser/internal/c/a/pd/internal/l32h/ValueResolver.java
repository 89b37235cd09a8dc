package com.belvovio.parser.internal.c.a.pd.internal.l32h;

/**
 * Represents a value parser that might be used.
 * 
 * @param <T>
 *            The represented value type.
 */
public interface ValueResolver<T> {
    /**
     * Used to find a value for a string.
     * 
     * @param text
     *            The string to parse.
     * @return A value.
     */
    MaybeValue<T> lookup(String text);
}
