/*
 * Base XMP exception that carries a message, optionally with an inner cause, and is extended by
 * several XMP subtypes.
 */
package com.aspose.email.internal.xmp;

public class XmpException extends com.aspose.email.system.exceptions.Exception {
    public XmpException(String message) {
        super(message);
    }

    public XmpException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
