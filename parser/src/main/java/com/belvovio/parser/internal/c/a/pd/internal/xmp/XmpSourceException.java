/*
 * XmpBaseException subclass that always requires both a message and a cause.
 */
package com.belvovio.parser.internal.c.a.pd.internal.xmp;

public class XmpSourceException extends XmpBaseException {
    public XmpSourceException(String message, Throwable cause) {
        super(message, cause);
    }
}
