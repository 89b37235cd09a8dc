package com.belvovio.parser.internal.pdf.exceptions;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.SystemException;

/**
 * Exception which is thrown when the state of object is unexpected at the
 * pdf-specific point of execution.
 */
public final class PdfStateException extends SystemException {
    /**
     * Initializes a new instance of this class with a specified error message.
     *
     * @param message The message that describes the error.
     */
    public PdfStateException(String message) {
        // Final and outside the PdfException hierarchy, so a handler for PdfException will not
        // intercept this state error.
        super(message);
    }
}
