package com.aspose.email;

import com.aspose.email.internal.common.ApiMarker;

/** 
 Exception thrown because of network problems.
 
*/
@ApiMarker
public class NetworkException extends com.aspose.email.system.exceptions.Exception
{
	private static final long serialVersionUID = 1L;

	/**
	 Constructs an exception with a default message.
	*/
	public NetworkException()
	{
		super(zbpb.a(new byte[]{}));
	}

	/**
	 Constructs an exception with a specified message.
	
	 @param message The description of the exception.
	*/
	public NetworkException(String message)
	{
		super(message);
	}

	/**
	 Constructs an exception with a specified message and the root object causing the exception.
	
	 @param message The description of the exception.
	 @param inner The exception that caused current exception.
	*/
	public NetworkException(String message, com.aspose.email.system.exceptions.Exception inner)
	{
		super(message, inner);
	}
}
