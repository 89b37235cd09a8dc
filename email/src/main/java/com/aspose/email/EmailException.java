/*
 * Unchecked exception for email errors that passes its message and optional cause straight to its
 * parent exception.
 */
package com.aspose.email;

class EmailException extends AsposeException {
    private static final long serialVersionUID = 1L;

    EmailException() {
    }

    public EmailException(String message) {
        super(message);
    }

    public EmailException(String message, Throwable cause) {
        super(message, cause);
    }
}
