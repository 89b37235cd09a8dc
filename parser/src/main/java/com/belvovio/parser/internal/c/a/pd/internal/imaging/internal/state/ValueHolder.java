package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.state;

/**
 * Untyped holder: get returns Object, so callers must cast to the expected type.
 */
public interface ValueHolder {
    /// <summary>
    /// Gets the value.
    /// </summary>
    /// <returns>Returns the value.</returns>
    Object get();

    /// <summary>
    /// Sets the value.
    /// </summary>
    /// <param name="value">Sets the Value.</param>
    void set(Object value);
}
