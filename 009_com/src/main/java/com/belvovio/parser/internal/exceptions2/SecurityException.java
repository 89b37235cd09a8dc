/*
 * Security failure under SystemException2, with either a default message or a custom one.
 */
package com.belvovio.parser.internal.exceptions2;

public class SecurityException extends SystemException2
{
	public SecurityException() {
		super("Security error.");
	}
	public SecurityException(String message) {
		super(message);
	}
}
