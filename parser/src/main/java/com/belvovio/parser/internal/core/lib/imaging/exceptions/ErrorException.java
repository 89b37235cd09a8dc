/*
 * General message-only error that extends BaseException directly, outside the format and image
 * branches.
 */
package com.belvovio.parser.internal.core.lib.imaging.exceptions;

public class ErrorException extends com.belvovio.parser.internal.core.shared.lib.system.Exceptions.BaseException {
    public ErrorException(String message) {
        super(message);
    }
}
