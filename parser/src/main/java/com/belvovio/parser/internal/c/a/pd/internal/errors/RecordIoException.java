/*
 * Subclass of ImagingException rather than the XMP base, built from a message with or without a
 * cause.
 */
package com.belvovio.parser.internal.c.a.pd.internal.errors;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ImagingException;

public class RecordIoException extends ImagingException {
    public RecordIoException(String message) {
        super(message);
    }

    public RecordIoException(String message, Throwable cause) {
        super(message, cause);
    }
}
