/*
 * Exception built with no arguments, a message, or a message plus cause, each passed to
 * AsposeException.
 */
package com.aspose.email;

class MailParseException extends AsposeException {
    
    private static final long serialVersionUID = 1L;

    MailParseException() {
    }

    public MailParseException(String msg) {
        super(msg);
    }

    public MailParseException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
