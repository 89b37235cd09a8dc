/*
 * XmpBaseException subclass built from a message, optionally with the cause that triggered it.
 */
package com.belvovio.parser.internal.c.a.pd.internal.xmp;

public class XmpLookupException extends XmpBaseException {
    public XmpLookupException(String message) {
        super(message);
    }

    public XmpLookupException(String message, Throwable cause) {
        super(message, cause);
    }
}
