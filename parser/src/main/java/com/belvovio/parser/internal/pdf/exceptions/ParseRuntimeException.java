package com.belvovio.parser.internal.pdf.exceptions;

/**
 * Exception which is thrown when input PDF file cannot be parsed.
 */
public final class ParseRuntimeException extends PdfRuntimeException {
    /**
     * Initializes a new instance of this class with a specified error message.
     *
     * @param message The message that describes the error.
     */
    public ParseRuntimeException(String message) {
        // Unlike PdfParseException, this is a PdfRuntimeException, so PdfException handlers catch
        // it.
        super(message);
    }
}
