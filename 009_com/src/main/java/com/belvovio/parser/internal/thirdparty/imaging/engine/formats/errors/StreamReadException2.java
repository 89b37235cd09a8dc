/*
 * Parse exception for stream reads; it extends ParseException2 and carries only a message.
 */
package com.belvovio.parser.internal.thirdparty.imaging.engine.formats.errors;

import com.belvovio.parser.internal.thirdparty.imaging.engine.formats.exceptions.ParseException2;

public class StreamReadException2 extends ParseException2 {
    public StreamReadException2(String message) {
        super(message);
    }
}
