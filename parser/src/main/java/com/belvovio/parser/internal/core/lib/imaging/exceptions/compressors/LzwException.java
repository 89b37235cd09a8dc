/*
 * Message-only codec error for LZW data, so a handler that catches CodecException also catches it.
 */
package com.belvovio.parser.internal.core.lib.imaging.exceptions.compressors;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.CodecException;

public class LzwException extends CodecException {
    public LzwException(String message) {
        super(message);
    }
}
