/*
 * Exception type for message parsing failures, with constructors taking no detail, a message, or a
 * message and its cause.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ClassMarker;

@ClassMarker
public class MapiMessageParseException extends com.aspose.email.system.exceptions.Exception
{

	public MapiMessageParseException()
	{
	}

	public MapiMessageParseException(String message)
	{
		super(message);
	}

	public MapiMessageParseException (String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
