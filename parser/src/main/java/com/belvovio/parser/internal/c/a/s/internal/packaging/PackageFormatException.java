/*
 * Exception built on BaseException that can be created with no details, with a message, or with a
 * message plus the runtime exception that caused it.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.BaseException;

public class PackageFormatException extends BaseException {
    public PackageFormatException() {
    }

    public PackageFormatException(String message) {
        super(message);
    }

    public PackageFormatException(String message, RuntimeException innerException) {
        super(message, innerException);
    }
}
