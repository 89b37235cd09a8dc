/*
 * XmpProcessingException subclass built from a message, with or without a cause.
 */
package com.belvovio.parser.internal.c.a.pd.internal.xmp;

public class XmpStructureException extends XmpProcessingException {
    public XmpStructureException(String message) {
        super(message);
    }

    public XmpStructureException(String message, Throwable cause) {
        super(message, cause);
    }
}
