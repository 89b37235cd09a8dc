package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.model;

/**
 * Represents object of converter of object to byte source.
 */
public interface Converter {

    /// <summary>
    /// Converts object to byte source.
    /// </summary>
    /// <param name="value">The object value.</param>
    /// <param name="context">The context.</param>
    /// <returns>The converted data.</returns>
    ByteSource convert(Object value, StringNode context);
}
