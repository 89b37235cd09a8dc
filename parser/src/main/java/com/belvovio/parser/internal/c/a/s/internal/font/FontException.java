package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.BaseException;

/**
 * Base font error. The cause constructor takes only a RuntimeException, so checked exceptions must
 * be wrapped before they are passed in.
 */
public class FontException extends BaseException {
    /**
     * Initializes a new instance of the FontException class.
     */
    public FontException() {

    }

    /**
     * Initializes a new instance of the FontException class.
     *
     * @param message The message that describes the error.
     */
    public FontException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the FontException class with a specified error message and a reference to the inner exception that is the cause of this exception.
     *
     * @param message
     * @param e
     */
    public FontException(String message, RuntimeException e) {
        super(message, e);
    }

}
