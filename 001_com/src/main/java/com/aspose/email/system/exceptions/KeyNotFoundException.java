/*
 * Exception with a default-message, a message-only and a message-plus-cause constructor, all
 * delegating to SystemException.
 */
package com.aspose.email.system.exceptions;

public class KeyNotFoundException extends SystemException {

    public KeyNotFoundException() {
        super(EncoderFallbackException$SmtpFailedRecipientsException.decrypt(""));
    }

    public KeyNotFoundException(String message) {
        super(message);
    }
    
    public KeyNotFoundException(String message, Throwable inner) {
        super(message, inner);
    }
}
