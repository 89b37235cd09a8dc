package com.aspose.email.internal.a;

/** A compressed stream is corrupt. */
public class CorruptStreamException extends RuntimeException {

    public CorruptStreamException(String message) {
        super(message);
    }
}
