/*
 * Exception type that forwards its message and optional cause to AsposeException; the no-argument
 * constructor is package-private.
 */
package com.aspose.email;

class EmailProcessingException extends AsposeException {
    private static final long serialVersionUID = 1L;

    EmailProcessingException() {
    }

    public EmailProcessingException(String message) {
        super(message);
    }

    public EmailProcessingException(String message, Throwable cause) {
        super(message, cause);
    }
}
