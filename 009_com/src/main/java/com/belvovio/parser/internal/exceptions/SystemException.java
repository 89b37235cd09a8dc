package com.belvovio.parser.internal.exceptions;

/**
 * Every constructor sets the same error code right after calling super. Subclasses therefore
 * report this code unless they set another one later. A new constructor must repeat the call.
 */
public class SystemException extends SystemException3 {
    public SystemException() {
        super("System error.");
        super.setErrorCode(0x80131501);
    }

    /**
     * Initializes a new instance of the SystemException class with a specified error message.
     *
     * @param message The message that describes the error.
     */
    public SystemException(String message) {
        super(message);
        super.setErrorCode(0x80131501);
    }

    /**
     * Initializes a new instance of the SystemException class with a specified error message and a reference to the inner exception that is the cause of this exception.
     *
     * @param message        The error message that explains the reason for the exception.
     * @param innerException InnerException or a null reference if no inner exception is specified.
     */
    public SystemException(String message, Throwable innerException) {
        super(message, innerException);
        super.setErrorCode(0x80131501);
    }

    /**
     * Initializes a new instance of the SystemException class with the specified inner exception.
     *
     * @param innerException The exception that is the cause of the current exception.
     */
    public SystemException(Throwable innerException) {
        super(innerException);
        super.setErrorCode(0x80131501);
    }
}
