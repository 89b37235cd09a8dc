package com.belvovio.parser.internal.pdf.exceptions;

/**
 * Exception which is thrown when input PDF file is in invalid format.
 */
public class PdfFormatException extends PdfException {
    /**
     * Initializes a new instance of this class with a specified error message.
     *
     * @param message The message that describes the error.
     */
    public PdfFormatException(String message) {
        // Only a message constructor exists, so every format failure must carry a description.
        super(message);
    }
}
