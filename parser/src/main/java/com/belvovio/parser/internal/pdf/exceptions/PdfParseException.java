package com.belvovio.parser.internal.pdf.exceptions;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.SystemException;

/**
 * Exception which is thrown when input PDF file cannot be parsed.
 */
public final class PdfParseException extends SystemException {
    /**
     * Initializes a new instance of this class with a specified error message.
     *
     * @param message The message that describes the error.
     */
    public PdfParseException(String message) {
        // Extends SystemException, unlike ParseRuntimeException, which is a PdfException. The two
        // need separate catch clauses.
        super(message);
    }
}
