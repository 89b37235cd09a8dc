package com.aspose.email.system.exceptions;

/**
 * The exception that is thrown when the key specified for accessing an element in a collection does not match any key in the collection.
 */
public class KeyNotFoundException extends SystemException {

    public KeyNotFoundException() {
        super(DecoderFallbackException$InvalidEnumArgumentException.decrypt(""));
    }

    public KeyNotFoundException(String message) {
        super(message);
    }

    public KeyNotFoundException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
