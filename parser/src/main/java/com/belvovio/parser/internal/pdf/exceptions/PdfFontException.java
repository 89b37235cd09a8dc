package com.belvovio.parser.internal.pdf.exceptions;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ApplicationException;

/**
 * Exception which is thrown when there are problems with a font embedded in
 * PDF file.
 */
public final class PdfFontException extends ApplicationException {
    /**
     * Initializes a new instance of this class with a specified error message.
     *
     * @param message The message that describes the error.
     */
    public PdfFontException(String message) {
        // Extends ApplicationException, not PdfException, so a PdfException handler never catches
        // font failures.
        super(message);
    }
}
