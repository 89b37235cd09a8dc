/*
 * XmpException subtype that takes only a message and passes it unchanged to its parent.
 */
package com.aspose.email.internal.xmp;

public class XmpTypeException extends XmpException {
    public XmpTypeException(String message) {
        super(message);
    }
}
