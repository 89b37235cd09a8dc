package com.aspose.email;

/** 
 Indicates that there was a network communication exception.
*/
public class NetworkException extends com.aspose.email.system.exceptions.Exception
{
	private static final long serialVersionUID = 1L;
	
	/** 
	 Initializes a new instance of the <see cref="NetworkException" /> class.
	 
	*/
	public NetworkException()
	{
		super(zblm.a(new byte[]{}));
	}

	/** 
	 Instantiates a new network exception.
	 
	 @param message Exception message.
	*/
	public NetworkException(String message)
	{
		super(message);
	}

	/** 
	 Instantiates a new network exception.
	 
	 @param message Exception message.
	 @param inner The inner exception.
	*/
	public NetworkException(String message, com.aspose.email.system.exceptions.Exception inner)
	{
		super(message, inner);
	}
}
