package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.BaseException;

/**
 * Mirrors FontException: the cause constructor takes only a RuntimeException, so checked
 * exceptions must be wrapped first.
 */
public class FontParseException extends BaseException {
    /**
     * Initializes a new instance of the FontParseException class.
     */
    public FontParseException() {

    }

    /**
     * Initializes a new instance of the FontParseException class.
     *
     * @param message The message that describes the error.
     */
    public FontParseException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the FontParseException class with a specified error message and a reference to the inner exception that is the cause of this exception.
     *
     * @param message
     * @param e
     */
    public FontParseException(String message, RuntimeException e) {
        super(message, e);
    }

}
