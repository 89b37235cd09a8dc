/*
 * Defines an OutOfMemoryError subtype with a default message and an optional inner cause. Because
 * it is an Error, handlers that catch Exception do not catch it.
 */
package com.aspose.slides.p6a2feef8.convert;

import com.aspose.slides.runtime.lang.SerializableMarker;

@SerializableMarker
public class OutOfMemoryException extends OutOfMemoryError
{
	private static final long serialVersionUID = 1L;

	private static final String DEFAULT_MESSAGE = "There was not enough memory to continue the execution of the program";

	public OutOfMemoryException()
	{
		super(DEFAULT_MESSAGE);
	}

	public OutOfMemoryException(String message)
	{
		super(message);
	}

	public OutOfMemoryException(String message, Throwable innerException)
	{
		super(message);
		// OutOfMemoryError has no constructor that takes a cause, so the cause is attached
		// afterwards with initCause.
		super.initCause(innerException);
	}

	public Throwable getInnerCause()
	{
		return getCause();
	}
}
