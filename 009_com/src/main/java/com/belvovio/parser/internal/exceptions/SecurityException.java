/*
 * Within this package, the simple name SecurityException refers to this class, not to
 * java.lang.SecurityException.
 */
package com.belvovio.parser.internal.exceptions;

public class SecurityException extends SystemException {
    public SecurityException() {
        super("Security error.");
    }

    public SecurityException(String message) {
        super(message);
    }
}
