/*
 * Final exception for an unsupported multicast operation; its default, message, and
 * message-with-inner constructors all delegate directly to SystemException.
 */
package com.aspose.email.system.exceptions;

public final class MulticastNotSupportedException extends SystemException {
    public MulticastNotSupportedException() {
        super(DecoderFallbackException$InvalidEnumArgumentException.decrypt(""));
    }

    public MulticastNotSupportedException(String message) {
        super(message);
    }

    public MulticastNotSupportedException(String message, Exception inner) {
        super(message, inner);
    }
}
