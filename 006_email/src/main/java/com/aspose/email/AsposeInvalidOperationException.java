package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

/** 
 The exception that is thrown when a method call is invalid for the object's current state.
 
*/
public class AsposeInvalidOperationException extends AsposeException
{
	/** 
	 Initializes a new instance of the AsposeInvalidOperationException class.
	 
	*/
	public AsposeInvalidOperationException()
	{
		super();
	}

	/** 
	 Initializes a new instance of the AsposeInvalidOperationException class.
	 
	 @param message The error message.
	*/
	public AsposeInvalidOperationException(String message)
	{
		super(message);
	}

	/** 
	 Initializes a new instance of the AsposeInvalidOperationException class.
	 
	 @param format The error message.
	 @param args The error message parameters.
	*/
	public AsposeInvalidOperationException(String format, Object... args)
	{
		this(StringUtils.format(format, (Object[])args));
	}

	/** 
	 Initializes a new instance of the AsposeInvalidOperationException class.
	 
	 @param message The error message.
	 @param inner Inner exception instance.
	*/
	public AsposeInvalidOperationException(String message, Throwable inner)
	{
		super(message, inner);
	}
}
