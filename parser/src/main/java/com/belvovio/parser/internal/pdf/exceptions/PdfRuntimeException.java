package com.belvovio.parser.internal.pdf.exceptions;

/**
 * PdfRuntimeException class that represents PDF runtime exception.
 */
public class PdfRuntimeException extends PdfException {
    /**
     * Initializes a new instance of this class.
     */
    public PdfRuntimeException() {
        // Base of PdfFeatureException and ParseRuntimeException, so catching it handles
        // unsupported features and parse failures together.
        super();
    }

    /**
     * Initializes a new instance of this class with a specified error message.
     *
     * @param message The message that describes the error.
     */
    public PdfRuntimeException(String message) {
        super(message);
    }
}
