package com.belvovio.parser.internal.codec.jpeg.api;

import com.belvovio.parser.internal.drawing2.Payload;

/**
 * Provides access to the JPEG tables.
 */
public interface HeaderSource {
    /**
     * Gets the encoded tables.
     *
     * @return encoded tables.
     */
    Payload getTables();
}
