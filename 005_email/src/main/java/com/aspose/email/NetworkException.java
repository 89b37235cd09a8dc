package com.aspose.email;

/** 
 A class that represents an exception that has occurred during network communication.
*/
public class NetworkException extends com.aspose.email.system.exceptions.Exception
{
	/** 
	 Serialization version id.
	*/
	private static final long serialVersionUID = 1L;

	/** 
	 Initializes the exception.
	*/
	public NetworkException()
	{
		super(ResourceStringDecoder.decode(new byte[] {}));
	}

	/** 
	 Initializes the exception with the specified message.
	 
	 @param message The message.
	*/
	public NetworkException(String message)
	{
		super(message);
	}

	/** 
	 Initializes the exception.
	 
	 @param message The message.
	 @param inner An inner exception.
	*/
	public NetworkException(String message, com.aspose.email.system.exceptions.Exception inner)
	{
		super(message, inner);
	}
}
