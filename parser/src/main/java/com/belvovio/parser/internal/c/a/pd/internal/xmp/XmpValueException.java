/*
 * Message-only subclass of XmpProcessingException with no state of its own.
 */
package com.belvovio.parser.internal.c.a.pd.internal.xmp;

public class XmpValueException extends XmpProcessingException {
    public XmpValueException(String message) {
        super(message);
    }
}
