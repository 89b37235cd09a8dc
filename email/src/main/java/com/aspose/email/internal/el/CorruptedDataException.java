package com.aspose.email.internal.el;

/** Image data is corrupt. */
public class CorruptedDataException extends RuntimeException {

    public CorruptedDataException(String message) {
        super(message);
    }
}
