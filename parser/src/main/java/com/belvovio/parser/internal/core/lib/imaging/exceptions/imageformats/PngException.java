/*
 * Message-only PNG format error under FormatException2, also caught by handlers of that type.
 */
package com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.FormatException2;

public class PngException extends FormatException2 {
    public PngException(String message) {
        super(message);
    }
}
