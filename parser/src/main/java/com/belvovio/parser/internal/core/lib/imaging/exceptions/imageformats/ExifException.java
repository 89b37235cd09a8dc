/*
 * Exif error that extends BaseException directly rather than FormatException2, built from a
 * message and an optional cause.
 */
package com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats;

public class ExifException extends com.belvovio.parser.internal.core.shared.lib.system.Exceptions.BaseException {
    public ExifException(String message) {
        super(message);
    }

    public ExifException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
