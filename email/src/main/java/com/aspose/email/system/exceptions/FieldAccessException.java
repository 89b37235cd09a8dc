package com.aspose.email.system.exceptions;

/**
 * The exception that is thrown when there is an invalid attempt to access a field.
 * 
 */
public class FieldAccessException extends MemberAccessException {
    /**
     * Initializes a new instance of the FieldAccessException class.
     */
    public FieldAccessException() {
        super(DecoderFallbackException$InvalidEnumArgumentException.decrypt(""));
    }
    
    /**
     * Initializes a new instance of the FieldAccessException class with a specified error
     * message.
     * 
     * @param message
     *            The message that describes the error.
     */
    public FieldAccessException(String message) {
        super(message);
    }
    
    /**
     * Initializes a new instance of the FieldAccessException class with a specified error
     * message and a reference to the inner exception that is the cause of this exception.
     * 
     * @param message
     *            The error message that explains the reason for the exception.
     * @param cause
     *            The exception that is the cause of the current exception, or a null reference if no
     *            inner exception is specified.
     */
    public FieldAccessException(String message, Exception cause) {
        super(message, cause);
    }
}
