package com.belvovio.parser.internal.pdf.exceptions;

/**
 * PdfDataException class that represents general PDF data exception.
 */
public class PdfDataException extends PdfException {
    /**
     * Initializes a new instance of this class.
     */
    public PdfDataException() {
        // Sibling of PdfGeneralException under PdfException, so any PdfException handler also
        // catches this data error.
        super();
    }

    /**
     * Initializes a new instance of this class with a specified error message.
     *
     * @param message The message that describes the error.
     */
    public PdfDataException(String message) {
        super(message);
    }
}
