/*
 * Common XMP exception base under ImagingException, built from a message with or without a cause;
 * several record exceptions extend it.
 */
package com.belvovio.parser.internal.c.a.pd.internal.xmp;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ImagingException;

public class XmpBaseException extends ImagingException {
    public XmpBaseException(String message) {
        super(message);
    }

    public XmpBaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
