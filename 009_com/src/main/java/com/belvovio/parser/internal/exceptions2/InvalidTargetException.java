/*
 * Reflection error for an invalid invocation target, with either a default message or one supplied
 * by the caller.
 */
package com.belvovio.parser.internal.exceptions2;

public class InvalidTargetException extends ReflectionException
{
	public InvalidTargetException() {
		super("attempt to invoke an invalid target");
	}
	public InvalidTargetException(String message) {
		super(message);
	}
}
