package com.aspose.email;

/** 
 Network Exception
*/
public class NetworkException extends com.aspose.email.system.exceptions.Exception
{
	private static final long serialVersionUID = 1L;

	/** 
	 Initializes a new instance of NetworkException
	*/
	public NetworkException()
	{
		super(StringDecoder.decode(new byte[]{}));
	}

	/** 
	 Initializes a new instance of NetworkException with a specified error message.

	 @param exceptionMessage Specified error message
	*/
	public NetworkException(String exceptionMessage)
	{
		super(exceptionMessage);
	}

	/** 
	 Initializes a new instance of NetworkException class with a specified error message.

	 @param exceptionMessage The error message that explains the reason for the exception.
	 @param source Original exception raised due to network communication problem.
	*/
	public NetworkException(String exceptionMessage, com.aspose.email.system.exceptions.Exception source)
	{
		super(exceptionMessage, source);
	}
}
