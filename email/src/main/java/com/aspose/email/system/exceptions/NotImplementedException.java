package com.aspose.email.system.exceptions;

/**
 * The exception that is thrown when a requested method or operation is not implemented.
 */
public class NotImplementedException extends SystemException {
    public NotImplementedException() {
        super(DirectoryNotFoundException$ExternalException.decrypt(""));
    }

    public NotImplementedException(String message) {
        super(message);
    }

    public NotImplementedException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
