/*
 * Exception that carries only a message and is built directly on the shared system exception base.
 */
package com.aspose.email.internal.xmp;

public class XmpSyntaxException extends com.aspose.email.system.exceptions.Exception {
    public XmpSyntaxException(String message) {
        super(message);
    }
}
