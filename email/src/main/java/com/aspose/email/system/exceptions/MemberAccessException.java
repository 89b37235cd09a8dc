/*
 * Exception for failed member access that passes a default text, a caller's message, or a message
 * with a cause to SystemException.
 */
package com.aspose.email.system.exceptions;

public class MemberAccessException extends SystemException {
    public MemberAccessException() {
        super(DirectoryNotFoundException$ExternalException.decrypt(""));
    }

    public MemberAccessException(String message) {
        super(message);
    }

    public MemberAccessException(String message, Throwable exception) {
        super(message, exception);
    }
}
