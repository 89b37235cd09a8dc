/*
 * Signals a failure while reading a package; the two-argument constructor keeps the runtime
 * exception that caused it as the inner exception.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

import com.belvovio.parser.internal.core.common.shared.exceptions.PackageException;

public class PackageReadException extends PackageException
{
	public PackageReadException() {
	}

	public PackageReadException(String message, RuntimeException innerException) {
		super(message, innerException);
	}
}
