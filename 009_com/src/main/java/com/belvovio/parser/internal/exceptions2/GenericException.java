/*
 * General exception over BaseException, built empty, with a message, or with a message and a
 * cause.
 */
package com.belvovio.parser.internal.exceptions2;

public class GenericException extends BaseException
{
	public GenericException() { }
	public GenericException(String message) {
		super(message);
	}
	public GenericException(String message, Throwable innerException) {
		super(message, innerException);
	}
}
