/*
 * Exception type for bad arguments, with no-message, message-only and message-plus-values
 * constructors, all forwarding to SystemException.
 */
package com.aspose.email.ms.System;

public class ArgumentException extends SystemException {
    private static final long serialVersionUID = 6998194733006622236L;

    public ArgumentException() {
        super();
    }

    public ArgumentException(String message) {
        super(message);
    }

    /**
     * Only this varargs form routes its message through H.a before the base class gets it.
     */
    public ArgumentException(String message, Object... values) {
        super(H.a(message, values));
    }
}
