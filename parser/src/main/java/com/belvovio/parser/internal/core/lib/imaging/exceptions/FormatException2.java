/*
 * Root of the format-error branch beneath BaseException, built from a message and an optional
 * cause.
 */
package com.belvovio.parser.internal.core.lib.imaging.exceptions;

public class FormatException2 extends com.belvovio.parser.internal.core.shared.lib.system.Exceptions.BaseException {
    public FormatException2(String message) {
        super(message);
    }

    public FormatException2(String message, Throwable cause) {
        super(message, cause);
    }
}
