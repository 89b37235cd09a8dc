/*
 * Message-only exception derived from XmpBaseException, with no extra state.
 */
package com.belvovio.parser.internal.c.a.pd.internal.xmp;

public class XmpArrayException extends XmpBaseException {
    public XmpArrayException(String message) {
        super(message);
    }
}
