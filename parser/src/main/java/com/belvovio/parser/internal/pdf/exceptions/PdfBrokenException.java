package com.belvovio.parser.internal.pdf.exceptions;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ApplicationException;

/**
 * Exception which is thrown when PDF file is broken.
 */
public final class PdfBrokenException extends ApplicationException {
    /**
     * Initializes a new instance of this class.
     */
    public PdfBrokenException() {
        // Extends ApplicationException, so a PdfException handler does not catch broken-file
        // errors. Catch this type explicitly.
        super();
    }

    /**
     * Initializes a new instance of this class with a specified error message.
     *
     * @param message The message that describes the error.
     */
    public PdfBrokenException(String message) {
        super(message);
    }
}
