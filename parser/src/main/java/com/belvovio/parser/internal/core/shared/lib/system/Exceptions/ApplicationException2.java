/*
 * Application-level exception that extends BaseException directly rather than SystemException2, so
 * none of its constructors set an error code.
 */
package com.belvovio.parser.internal.core.shared.lib.system.Exceptions;

/**
 * Exception to handle user exceptions
 */
public class ApplicationException2 extends BaseException {
    public ApplicationException2() {
        super("ApplicationException");
    }

    public ApplicationException2(String message) {
        super(message);
    }

    public ApplicationException2(String message, Throwable inner) {
        super(message, inner);

    }
}
