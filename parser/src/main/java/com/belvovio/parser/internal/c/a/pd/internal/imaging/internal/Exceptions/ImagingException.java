package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions;

/**
 * Raised when image or metafile data cannot be read or processed.
 */
public class ImagingException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ImagingException(String message) {
        super(message);
    }

    public ImagingException(String message, Throwable cause) {
        super(message, cause);
    }
}
