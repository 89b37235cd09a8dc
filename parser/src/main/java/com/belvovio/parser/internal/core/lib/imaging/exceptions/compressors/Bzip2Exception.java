/*
 * Message-only codec error for Bzip2 data, so a handler that catches CodecException also catches
 * it.
 */
package com.belvovio.parser.internal.core.lib.imaging.exceptions.compressors;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.CodecException;

public class Bzip2Exception extends CodecException {
    public Bzip2Exception(String message) {
        super(message);
    }
}
