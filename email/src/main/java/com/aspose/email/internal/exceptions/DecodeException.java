package com.aspose.email.internal.exceptions;

/** Image data could not be decoded; may carry a numeric error code. */
public class DecodeException extends RuntimeException {

    public DecodeException(String message) {
        this(message, 0);
    }

    private final int code;

    public DecodeException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
