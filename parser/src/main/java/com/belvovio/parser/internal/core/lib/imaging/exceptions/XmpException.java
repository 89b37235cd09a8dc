/*
 * Image error for XMP data; the no-argument form supplies a fixed message, while the others take a
 * message and an optional cause.
 */
package com.belvovio.parser.internal.core.lib.imaging.exceptions;

public class XmpException extends ImageException2 {
    public XmpException() {
        super("Invalid XMP structure");
    }

    public XmpException(String message) {
        super(message);
    }

    public XmpException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
