package com.belvovio.parser.internal.pdf.exceptions;

/**
 * PdfException class that represents general PDF exception.
 */
public class PdfGeneralException extends PdfException {
    /**
     * Initializes a new instance of this class.
     */
    public PdfGeneralException() {
        // Extends PdfException, not PdfRuntimeException, so handlers catching only
        // PdfRuntimeException miss this one.
        super();
    }

    /**
     * Initializes a new instance of this class with a specified error message.
     *
     * @param message The message that describes the error.
     */
    public PdfGeneralException(String message) {
        super(message);
    }
}
