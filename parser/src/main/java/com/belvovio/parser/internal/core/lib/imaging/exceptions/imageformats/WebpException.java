/*
 * WebP format error under FormatException2, built from a message and, optionally, the underlying
 * cause.
 */
package com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.FormatException2;

public class WebpException extends FormatException2 {
    public WebpException(String message) {
        super(message);
    }

    public WebpException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
