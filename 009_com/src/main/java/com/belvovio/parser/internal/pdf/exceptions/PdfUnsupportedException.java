package com.belvovio.parser.internal.pdf.exceptions;

import com.belvovio.parser.internal.pdf.internal.ms.System.PathException;

/**
 * PdfUnsupportedException class that represents PDF unsupported exception.
 */
public class PdfUnsupportedException extends PathException {
    /**
     * Initializes a new instance of this class.
     */
    public PdfUnsupportedException() {
        // Extends PathException, not PdfException, so it is caught as a path error. Handlers for
        // PdfException never see it.
        super();
    }

    /**
     * Initializes a new instance of this class with a specified error message.
     *
     * @param message The message that describes the error.
     */
    public PdfUnsupportedException(String message) {
        super(message);
    }
}
