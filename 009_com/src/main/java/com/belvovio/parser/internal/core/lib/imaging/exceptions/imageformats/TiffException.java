/*
 * Format error raised for TIFF data, a FormatException2 subtype built from a message alone or from
 * a message plus its underlying cause.
 */
package com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.FormatException2;

public class TiffException extends FormatException2 {
    public TiffException(String message) {
        super(message);
    }

    public TiffException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
