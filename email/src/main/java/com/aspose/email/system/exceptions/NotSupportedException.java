package com.aspose.email.system.exceptions;

/**
 * The exception that is thrown when an invoked method is not supported, or
 * when there is an attempt to read, seek, or write to a stream that does not
 * support the invoked functionality.
 */
public class NotSupportedException extends UnsupportedOperationException {
    public NotSupportedException() {
        super(DecoderFallbackException$InvalidEnumArgumentException.decrypt(""));
    }

    public NotSupportedException(String message) {
        super(message);
    }

    public NotSupportedException(String message, Exception innerException) {
        super(message, innerException);
    }
}
