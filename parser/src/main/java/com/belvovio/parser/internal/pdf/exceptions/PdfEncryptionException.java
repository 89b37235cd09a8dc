package com.belvovio.parser.internal.pdf.exceptions;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ApplicationException;

/**
 * Exception which is thrown when PDF file is encrypted.
 */
public class PdfEncryptionException extends ApplicationException {
    /**
     * Initializes a new instance of this class with a specified error message.
     *
     * @param message The message that describes the error.
     */
    public PdfEncryptionException(String message) {
        // Not final, unlike most siblings here, so it can be subclassed. It is not a PdfException.
        super(message);
    }
}
