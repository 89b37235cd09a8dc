/*
 * Exception on the shared system base that carries a message and optionally wraps a
 * RuntimeException cause; XmpLimitException and XmpUnsupportedException extend it.
 */
package com.aspose.email.internal.xmp;

public class XmpRuntimeException extends com.aspose.email.system.exceptions.Exception {
    public XmpRuntimeException(String message) {
        super(message);
    }

    public XmpRuntimeException(String message, RuntimeException innerException) {
        super(message, innerException);
    }
}
