package com.aspose.email;

import com.aspose.email.internal.common.ApiMarker;

/** 
 Exception thrown when action is performed with incorrect MIME messages.
*/
@ApiMarker
public class MimeException extends com.aspose.email.system.exceptions.Exception
{

	/**
	 Constructs an exception with a default message.
	*/
	public MimeException()
	{
		super(zbpb.a(new byte[]{}));
	}

	/**
	 Constructs an exception with a specified message.
	@param message The description of the exception.
	*/
	public MimeException(String message)
	{
		super(message);
	}

	/**
	 Constructs an exception with a specified message and the root object causing the exception.
	@param message The description of the exception.
	@param innerException The exception that caused current exception.
	*/
	public MimeException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
