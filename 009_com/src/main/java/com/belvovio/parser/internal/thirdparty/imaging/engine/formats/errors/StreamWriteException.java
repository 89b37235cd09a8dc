/*
 * Parse exception for stream writes; it extends ParseException2 and carries only a message.
 */
package com.belvovio.parser.internal.thirdparty.imaging.engine.formats.errors;

import com.belvovio.parser.internal.thirdparty.imaging.engine.formats.exceptions.ParseException2;

public class StreamWriteException extends ParseException2 {
    public StreamWriteException(String message) {
        super(message);
    }
}
