package com.belvovio.parser.internal.xmp.types;

/**
 * Represents XMP structured value type definition.
 */
public interface XmpValue {

    /**
     * Builds XMP structured value as a XML string.
     * @return XMP string representation.
     */
    String toXmpString();
}
