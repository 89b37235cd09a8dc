/*
 * XmpRuntimeException subtype that takes a message, optionally with a RuntimeException cause; both
 * constructors forward their arguments unchanged.
 */
package com.aspose.email.internal.xmp;

public class XmpUnsupportedException extends XmpRuntimeException {
    public XmpUnsupportedException(String message) {
        super(message);
    }

    public XmpUnsupportedException(String message, RuntimeException innerException) {
        super(message, innerException);
    }
}
