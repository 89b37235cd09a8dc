package com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.converters;

/**
 * Defines an interface for converters
 * from {@code TFrom} to {@code TTo}
 */
public interface Converter<TFrom, TTo> {

    /**
     * Converts the specified object.
     *
     * @param obj The object to convert.
     * @return The converted object.
     */

    TTo convert(TFrom obj);
}
