/*
 * Message-only XmpProcessingException subclass; the xmpcompat exceptions extend it.
 */
package com.belvovio.parser.internal.c.a.pd.internal.xmp;

public class XmpNamespaceException extends XmpProcessingException {
    public XmpNamespaceException(String message) {
        super(message);
    }
}
