package com.aspose.email.system.exceptions;

public class FormatException extends SystemException {
    /**
     * Initializes a new instance of the <see cref="FormatException"/> class.
     */
    public FormatException() {
        super(FieldAccessException$ArrayTypeMismatchException.decrypt(""));
    }

    /**
     * Initializes a new instance of the <see cref="FormatException"/> class with a specified error message.
     *
     * @param message The message that describes the error.
     */
    public FormatException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the <see cref="FormatException"/> class with a specified error message and a reference to the inner exception that is the cause of this exception.
     *
     * @param message     The message that describes the error.
     * @param inner The exception that is the cause of the current exception.
     */
    public FormatException(String message, Throwable inner) {
        super(message, inner);
    }
}
