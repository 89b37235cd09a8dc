package com.belvovio.parser.internal.pdf.exceptions;

import com.belvovio.parser.internal.pdf.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.SystemException;

/**
 * The OutOfMemoryException class is thrown when there is not enough memory to
 * continue the execution.
 */
public class PdfOutOfMemoryException extends SystemException {
    /**
     * Initializes a new instance of the OutOfMemoryException class with the
     * error that caused it.
     *
     * @param error The error that is the cause of this exception.
     */
    public PdfOutOfMemoryException(OutOfMemoryError error) {
        // The message is always empty. The original OutOfMemoryError travels only as the cause, so
        // read getCause for details.
        super(StringUtils.EMPTY, error);
    }
}
