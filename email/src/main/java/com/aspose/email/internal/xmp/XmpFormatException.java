/*
 * Exception that carries only a message and is built directly on the shared system exception, not
 * on XmpException.
 */
package com.aspose.email.internal.xmp;

public class XmpFormatException extends com.aspose.email.system.exceptions.Exception {
    public XmpFormatException(String message) {
        super(message);
    }
}
