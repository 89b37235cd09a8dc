/*
 * An exception for failures reported by an external component, which carries an integer error code
 * along with the message.
 */
package com.aspose.slides.compat.convert.runtime.interop;

import com.aspose.slides.p6a2feef8.convert.SystemException;

public class ExternalComponentException extends SystemException {

    private static final String DEFAULT_MESSAGE = "External component has thrown an exception.";

    /**
     * Only the constructor that takes a message and a code replaces this default; the other three
     * constructors keep it.
     */
    private int errorCode = -2147467259;

    public ExternalComponentException() {
        super(DEFAULT_MESSAGE);
    }

    public ExternalComponentException(String message) {
        super(message);
    }

    public ExternalComponentException(String message, Throwable cause) {
        super(message, cause);
    }

    public ExternalComponentException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return this.errorCode;
    }
}
