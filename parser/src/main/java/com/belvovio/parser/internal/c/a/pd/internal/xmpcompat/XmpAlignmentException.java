/*
 * Message-only XmpNamespaceException subclass, so namespace and processing handlers catch it.
 */
package com.belvovio.parser.internal.c.a.pd.internal.xmpcompat;

import com.belvovio.parser.internal.c.a.pd.internal.xmp.XmpNamespaceException;

public class XmpAlignmentException extends XmpNamespaceException {
    public XmpAlignmentException(String message) {
        super(message);
    }
}
