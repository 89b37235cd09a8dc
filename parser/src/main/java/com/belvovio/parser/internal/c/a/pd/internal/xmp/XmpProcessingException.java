/*
 * Second exception base under ImagingException, parallel to XmpBaseException, taking a message and
 * an optional cause; the structure, namespace and value exceptions extend it.
 */
package com.belvovio.parser.internal.c.a.pd.internal.xmp;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ImagingException;

public class XmpProcessingException extends ImagingException {
    public XmpProcessingException(String message) {
        super(message);
    }

    public XmpProcessingException(String message, Throwable cause) {
        super(message, cause);
    }
}
