package com.aspose.email.system.exceptions;

public class OverflowException extends ArithmeticException {
    public OverflowException() {

        super(MessageDecryptor.decrypt(""));
    }

    /**
     * Instantiate a new instance of this class using the supplied <b>message</b>.
     * 
     * @param message is the exception message string.
     */
    public OverflowException(String message) {

        super(message);
    }

    /**
     * Instantiate a new instance of this class using the supplied <b>message</b>.
     * 
     * @param message is the exception message string.
     * @param throwable cause.
     */
    public OverflowException(String message, Throwable throwable) {

        super(message);
        super.initCause(throwable);
    }
}
