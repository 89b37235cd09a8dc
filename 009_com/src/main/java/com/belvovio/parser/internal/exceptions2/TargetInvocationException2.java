/*
 * Wraps a failure raised by an invoked target: it has a fixed message, and it can hold the
 * underlying throwable as its cause or take a custom message.
 */
package com.belvovio.parser.internal.exceptions2;

public class TargetInvocationException2 extends ReflectionException
{
	public TargetInvocationException2() {
		super("Exception has been thrown by the target of an invocation.");
	}

	public TargetInvocationException2(Throwable innerException) {
		super("Exception has been thrown by the target of an invocation.", innerException);
	}

	public TargetInvocationException2(String message, Throwable inner) {
		super(message, inner);
	}
}
