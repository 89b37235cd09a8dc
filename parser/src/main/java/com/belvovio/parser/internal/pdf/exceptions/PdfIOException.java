package com.belvovio.parser.internal.pdf.exceptions;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.SystemException;

/**
 * PdfIOException class that represents general PDF IO exception.
 */
public class PdfIOException extends SystemException {
    /**
     * Initializes a new instance of the <see cref="PdfIOException"/> class
     * with a specified error message.
     *
     * @param message The error message that explains the reason for the
     *                exception.
     */
    public PdfIOException(String message) {
        // Extends SystemException directly, not PdfException, so catch blocks for PdfException do
        // not see IO failures.
        super(message);
    }
}
