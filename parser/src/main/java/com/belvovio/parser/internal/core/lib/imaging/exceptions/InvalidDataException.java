/*
 * Message-only error for invalid data, extending BaseException directly.
 */
package com.belvovio.parser.internal.core.lib.imaging.exceptions;

public class InvalidDataException extends com.belvovio.parser.internal.core.shared.lib.system.Exceptions.BaseException {
    public InvalidDataException(String message) {
        super(message);
    }
}
