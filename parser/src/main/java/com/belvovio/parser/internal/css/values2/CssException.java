package com.belvovio.parser.internal.css.values2;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.BaseException;

/**
 * Defines a style sheet error.
 */
public class CssException extends BaseException {
    /**
     * Creates new instance of the error.
     *
     * @param message An error message.
     */
    public CssException(String message) {
        super(message);
    }

    /**
     * Creates new instance of the error.
     *
     * @param message An error message.
     * @param cause   a throwable object causing the exception.
     */
    public CssException(String message, Throwable cause) {
        // Use this overload when wrapping another error, so the original throwable stays reachable
        // as the cause.
        super(message, cause);
    }
}
