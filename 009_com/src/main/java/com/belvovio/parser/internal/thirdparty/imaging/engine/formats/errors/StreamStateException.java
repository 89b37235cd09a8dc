/*
 * Parse exception for stream state; it extends ParseException2 and carries only a message.
 */
package com.belvovio.parser.internal.thirdparty.imaging.engine.formats.errors;

import com.belvovio.parser.internal.thirdparty.imaging.engine.formats.exceptions.ParseException2;

public class StreamStateException extends ParseException2 {
    public StreamStateException(String message) {
        super(message);
    }
}
