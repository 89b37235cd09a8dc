package com.belvovio.parser.internal.exceptions;

import com.belvovio.parser.internal.compat.dotnet.runtime.helpers.net.ErrorInfo;

/**
 * The class for the exception, that contains additional information about execution status
 */
public class StatusException extends InvalidOperationException2 {
    /**
     * Stays at this default unless a constructor that takes a status is used.
     */
    private int status = 0x10;

    /**
     * Set only by the four-argument constructor and null otherwise.
     */
    private ErrorInfo errorInfo;

    public StatusException() {
        super();
    }

    public StatusException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the StatusException class with specified error message and status
     *
     * @param message The error message.
     * @param status  The status.
     */
    public StatusException(String message, int status) {
        super(message);
        this.status = status;
    }

    public StatusException(String message, RuntimeException innerException, int status) {
        super(message, innerException);
        this.status = status;
    }

    public StatusException(String message, SystemException3 innerException, int status, ErrorInfo errorInfo) {
        super(message, innerException);
        this.status = status;
        this.errorInfo = errorInfo;
    }

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }

    public int getStatus() {
        return status;
    }
}
