/*
 * Message-only XmpNamespaceException subclass, within the XmpProcessingException branch.
 */
package com.belvovio.parser.internal.c.a.pd.internal.xmpcompat;

import com.belvovio.parser.internal.c.a.pd.internal.xmp.XmpNamespaceException;

public class XmpPacketException extends XmpNamespaceException {
    public XmpPacketException(String message) {
        super(message);
    }
}
