/*
 * ParseException2 subtype that takes only a message, for state errors.
 */
package com.belvovio.parser.internal.thirdparty.imaging.engine.formats.exceptions;

public class StateParseException extends ParseException2 {
    public StateParseException(String message) {
        super(message);
    }
}
