/*
 * XmpRuntimeException subtype that takes only a message and passes it unchanged to its parent.
 */
package com.aspose.email.internal.xmp;

public class XmpLimitException extends XmpRuntimeException {
    public XmpLimitException(String message) {
        super(message);
    }
}
