/*
 * Message-only subclass of XmpBaseException; catching ImagingException or XmpBaseException also
 * catches it.
 */
package com.belvovio.parser.internal.c.a.pd.internal.errors;

import com.belvovio.parser.internal.c.a.pd.internal.xmp.XmpBaseException;

public class RecordFormatException extends XmpBaseException {
    public RecordFormatException(String message) {
        super(message);
    }
}
