/*
 * XmpException subtype whose only constructor passes a null message to its parent.
 */
package com.aspose.email.internal.xmp;

public class XmpGenericException extends XmpException {
    public XmpGenericException() {
        super(null);
    }
}
