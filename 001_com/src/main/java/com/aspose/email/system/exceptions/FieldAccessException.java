package com.aspose.email.system.exceptions;

/**
 * Exception for accessing a field that is not accessible.
 */
public class FieldAccessException extends com.aspose.email.system.exceptions.MemberAccessException {
    /** Initializes a new instance of the <see cref="FieldAccessException"/> class. */
    public FieldAccessException() {
        super(com.aspose.email.system.exceptions.EncoderFallbackException$SmtpFailedRecipientsException.decrypt(""));
    }

    /**
     * Initializes a new instance of the <see cref="FieldAccessException"/> class.
     *
     * @param message Exception messages.
     */
    public FieldAccessException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the class<see cref="FieldAccessException"/>
     *
     * @param message        Exception messages.
     * @param innerException The exception that is the cause of the current exception.
     */
    public FieldAccessException(String message, Exception innerException) {
        super(message, innerException);
    }
}
