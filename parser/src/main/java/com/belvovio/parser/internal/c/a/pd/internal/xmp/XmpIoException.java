/*
 * Message-only exception directly under ImagingException, separate from the XmpBaseException
 * branch.
 */
package com.belvovio.parser.internal.c.a.pd.internal.xmp;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ImagingException;

public class XmpIoException extends ImagingException {
    public XmpIoException(String message) {
        super(message);
    }
}
