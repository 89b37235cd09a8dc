package com.aspose.email.internal.zlib;

/** Zlib data could not be inflated or deflated. */
public class ZlibException extends RuntimeException {

    public ZlibException(String message) {
        super(message);
    }
}
