package com.belvovio.parser.internal.pdf.exceptions;

/**
 * PdfObjectException class that represents general PDF object exception.
 */
public class PdfObjectException extends PdfException {
    /**
     * Initializes a new instance of this class.
     */
    public PdfObjectException() {
        // Neither constructor accepts a cause. Use the two-argument PdfException form when a
        // lower-level failure must be kept.
        super();
    }

    /**
     * Initializes a new instance of this class with a specified error message.
     *
     * @param message The message that describes the error.
     */
    public PdfObjectException(String message) {
        super(message);
    }
}
