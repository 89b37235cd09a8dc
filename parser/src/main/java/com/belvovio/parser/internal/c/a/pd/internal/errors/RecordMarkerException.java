/*
 * Message-only exception directly under ImagingException, so handlers for XmpBaseException do not
 * catch it.
 */
package com.belvovio.parser.internal.c.a.pd.internal.errors;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ImagingException;

public class RecordMarkerException extends ImagingException {
    public RecordMarkerException(String message) {
        super(message);
    }
}
