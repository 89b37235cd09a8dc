/*
 * Message-only format error for BMP images, also caught by handlers of FormatException2.
 */
package com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.FormatException2;

public class BmpException extends FormatException2 {
    public BmpException(String message) {
        super(message);
    }
}
