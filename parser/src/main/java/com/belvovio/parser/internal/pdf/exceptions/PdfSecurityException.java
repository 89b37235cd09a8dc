package com.belvovio.parser.internal.pdf.exceptions;

/**
 * Exception which is thrown on PDF security problems.
 */
public final class PdfSecurityException extends PdfException {
    /**
     * Initializes a new instance of this class with a specified error message.
     *
     * @param message The message that describes the error.
     */
    public PdfSecurityException(String message) {
        // Final subclass of PdfException, caught by any PdfException handler along with data and
        // object errors.
        super(message);
    }
}
