package com.aspose.email.system.exceptions;

/**
 * The exception that is thrown when an arithmetic, casting, or conversion operation in an unchecked context results in an overflow.
 */
public class OverflowException extends ArithmeticException {
    public OverflowException() {
        super(DecoderFallbackException$InvalidEnumArgumentException.decrypt(""));
    }

    public OverflowException(String message) {
        super(message);
    }

    public OverflowException(String message, Throwable innerException) {
        super(message);
        super.initCause(innerException);
    }
}
