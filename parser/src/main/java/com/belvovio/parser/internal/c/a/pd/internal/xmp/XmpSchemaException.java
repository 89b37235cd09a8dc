/*
 * XmpBaseException subclass built from a message, with or without a cause.
 */
package com.belvovio.parser.internal.c.a.pd.internal.xmp;

public class XmpSchemaException extends XmpBaseException {
    public XmpSchemaException(String message) {
        super(message);
    }

    public XmpSchemaException(String message, Throwable cause) {
        super(message, cause);
    }
}
