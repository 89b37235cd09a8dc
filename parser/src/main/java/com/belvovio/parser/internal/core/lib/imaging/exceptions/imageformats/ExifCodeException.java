/*
 * Format error for Exif data that can carry an integer code; the message-only constructor leaves
 * the code at 0.
 */
package com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.FormatException2;

public class ExifCodeException extends FormatException2 {
    private int code;

    public ExifCodeException(String message) {
        super(message);
    }

    public ExifCodeException(String message, int code) {
        super(message);
        this.code = code;
    }
}
