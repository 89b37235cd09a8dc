/*
 * Message-only PSD format error under FormatException2, also caught by handlers of that type.
 */
package com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.FormatException2;

public class PsdException extends FormatException2 {
    public PsdException(String message) {
        super(message);
    }
}
