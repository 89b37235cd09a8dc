/*
 * Message-only exception extending ImagingException directly, outside both XMP exception bases.
 */
package com.belvovio.parser.internal.c.a.pd.internal.xmp;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ImagingException;

public class XmpUnsupportedException extends ImagingException {
    public XmpUnsupportedException(String message) {
        super(message);
    }
}
