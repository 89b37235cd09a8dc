package com.aspose.email.system.exceptions;

/**
 * The exception that is thrown when there is an invalid attempt to access a method
 */
public class MethodAccessException extends MemberAccessException {
    public MethodAccessException() {
        super(DirectoryNotFoundException$ExternalException.decrypt(""));
    }

    public MethodAccessException(String message) {
        super(message);
    }

    public MethodAccessException(String message, Throwable exception) {
        super(message, exception);
    }
}
