package com.aspose.email;

/** 
 The exception that is thrown when accessing a disposed object.
*/
public class ObjectDisposedException extends AsposeException
{

	/** 
	 Initializes a new instance of the ObjectDisposedException class.
	*/
	public ObjectDisposedException()
	{
		super("Object has been disposed.");
	}

	/** 
	 Initializes a new instance of the ObjectDisposedException class with a specified error message.
	
	 @param message The error message.
	*/
	public ObjectDisposedException(String message)
	{
		super(message);
	}

	public ObjectDisposedException(String message, Object ...args)
	{
		this(com.aspose.email.internal.util.StringUtils.format(message, args));
	}

	/** 
	 Initializes a new instance of the ObjectDisposedException class with a specified error 
	 message and a reference to the inner exception that is the cause of this exception.
	
	 @param message The message that describes the error.
	 @param innerException The exception that is the cause of the current exception. If innerException is not a null, the current 
	  exception is raised in a catch block that handles the inner exception.
	*/
	public ObjectDisposedException(String message, com.aspose.email.system.exceptions.Exception innerException)
	{
		super(message, innerException);
	}
}
