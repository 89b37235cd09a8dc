package com.belvovio.parser.internal.pdf.exceptions;

/**
 * Exception which is thrown if PDF document contains unsupported features.
 */
public final class PdfFeatureException extends PdfRuntimeException {
    /**
     * Initializes a new instance of this class with a specified error message.
     *
     * @param message The message that describes the error.
     */
    public PdfFeatureException(String message) {
        // Being a PdfRuntimeException, it is caught by handlers for both PdfRuntimeException and
        // PdfException.
        super(message);
    }
}
