/*
 * Message-only exception directly under ImagingException rather than under an XMP base.
 */
package com.belvovio.parser.internal.c.a.pd.internal.xmp;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ImagingException;

public class XmpTypeException extends ImagingException {
    public XmpTypeException(String message) {
        super(message);
    }
}
