/*
 * Converts a value into byte data for the given resource identifier.
 */
package com.belvovio.parser.internal.css.values;

public interface Converter {
    ByteData convert(Object value, Identifier resourceIdentifier);
}
