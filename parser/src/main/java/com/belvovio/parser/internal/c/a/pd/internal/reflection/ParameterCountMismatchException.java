/*
 * Exception for a parameter count mismatch. The no-argument constructor supplies a fixed message,
 * and the other passes the caller's message to ApplicationException.
 */
package com.belvovio.parser.internal.c.a.pd.internal.reflection;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ApplicationException;

public class ParameterCountMismatchException extends ApplicationException {
    public ParameterCountMismatchException() {
        super("Number of parameters specified does not match the expected number.");
    }

    public ParameterCountMismatchException(String message) {
        super(message);
    }
}
