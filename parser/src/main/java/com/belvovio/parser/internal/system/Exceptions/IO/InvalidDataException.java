package com.belvovio.parser.internal.system.Exceptions.IO;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.SystemException2;

/**
 * Extends SystemException2 directly, not IOFailureException, so I/O handlers for that type do not
 * catch it.
 */
public class InvalidDataException extends SystemException2 {
    /**
     * Initializes a new instance of the InvalidDataException class with a
     * default error message.
     *
     */
    public InvalidDataException() {
        super("Found invalid data while decoding");
    }

    /**
     * Initializes a new instance of the InvalidDataException class with a
     * specified error message.
     *
     * @param message A message that describes the error.
     */
    public InvalidDataException(String message) {
        super(message);
    }
}
