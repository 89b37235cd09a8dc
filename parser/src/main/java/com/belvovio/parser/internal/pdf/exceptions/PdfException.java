package com.belvovio.parser.internal.pdf.exceptions;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.SystemException;

/**
 * PdfException class that represents general PDF exception.
 */
public class PdfException extends SystemException {
    /**
     * Initializes a new instance of this class.
     */
    public PdfException() {
        // Root of the general, data, object, runtime and security exceptions. IO, state, parse,
        // font, encryption, broken and unsupported errors lie outside it.
        super();
    }

    /**
     * Initializes a new instance of the <see cref="PdfException"/> class
     * with a specified error message.
     *
     * @param message The error message that explains the reason for the
     *                exception.
     */
    public PdfException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the <see cref="PdfException"/> class
     * with a specified error message and a reference to the inner exception
     * that is the cause of this exception.
     *
     * @param message The error message that explains the reason for the
     *                exception.
     * @param cause   The exception that is the cause of the current
     *                exception.
     */
    public PdfException(String message, Throwable cause) {
        // The only constructor in these exception classes that keeps a cause. Use it when
        // rethrowing.
        super(message, cause);
    }
}
