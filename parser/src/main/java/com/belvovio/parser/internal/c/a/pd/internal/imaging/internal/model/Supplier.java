package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.model;

/**
 * Value provider
 *
 * @param <T> Type of the value.
 */
public interface Supplier<T> {

    /// <summary>
    /// Gets the value.
    /// </summary>
    /// <returns>Return value instance.</returns>
    T get();
}
