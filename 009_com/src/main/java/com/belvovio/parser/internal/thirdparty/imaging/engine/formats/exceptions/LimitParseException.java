/*
 * ParseException2 subtype that takes only a message, for limits.
 */
package com.belvovio.parser.internal.thirdparty.imaging.engine.formats.exceptions;

public class LimitParseException extends ParseException2 {
    public LimitParseException(String message) {
        super(message);
    }
}
