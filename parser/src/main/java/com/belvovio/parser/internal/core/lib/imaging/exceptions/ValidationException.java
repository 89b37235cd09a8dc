/*
 * Message-only image error raised when validation fails, placed under ImageException2.
 */
package com.belvovio.parser.internal.core.lib.imaging.exceptions;

public class ValidationException extends ImageException2 {
    public ValidationException(String message) {
        super(message);
    }
}
