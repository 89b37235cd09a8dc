/*
 * Root of the image-error branch under BaseException; the codec, structure, validation and XMP
 * errors extend it.
 */
package com.belvovio.parser.internal.core.lib.imaging.exceptions;

public class ImageException2 extends com.belvovio.parser.internal.core.shared.lib.system.Exceptions.BaseException {
    public ImageException2(String message) {
        super(message);
    }

    public ImageException2(String message, Throwable cause) {
        super(message, cause);
    }
}
