/*
 * Message-only codec error for Zlib data, so a handler that catches CodecException also catches
 * it.
 */
package com.belvovio.parser.internal.core.lib.imaging.exceptions.compressors;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.CodecException;

public class ZlibException extends CodecException {
    public ZlibException(String message) {
        super(message);
    }
}
