package com.belvovio.parser.internal.core.shared.lib.system.Exceptions;

/**
 * Throws in case there is malformed content of data.
 */
public class MalformedDataException extends FormatException2 {
    /**
     * Create instance of <code>MalformedDataException</code>.
     */
    public MalformedDataException() {
        // Keeps the FormatException2 default message and the error code from SystemException2.
        super();
    }

    /**
     * Create instance of <code>MalformedDataException</code>.
     *
     * @param message description, details
     */
    public MalformedDataException(String message) {
        super(message);
    }
}
