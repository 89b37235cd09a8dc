/*
 * Message-only exception directly under ImagingException, outside the XmpBaseException branch of
 * the hierarchy.
 */
package com.belvovio.parser.internal.c.a.pd.internal.errors;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ImagingException;

public class RecordSizeException extends ImagingException {
    public RecordSizeException(String message) {
        super(message);
    }
}
