package com.aspose.email;

/** 
 MIME entity exception class is to throw errors originating from MailBuilder
*/


public class MimeException extends com.aspose.email.system.exceptions.Exception
{
	/** 
	 Initializes a new instance of MimeException
	*/
	public MimeException()
	{
		super(StringDecoder.decode(new byte[]{}));
	}

	/** 
	 Initializes a new instance of MimeException with a specified error message.
	 
	 @param message The error message that explains the reason for the exception.
	*/
	public MimeException(String message)
	{
		super(message);
	}

	/** 
	 Initializes a new instance of the MimeException class with a specified error message and a
	 reference to the inner exception that is the cause of this exception.
	 
	 @param message The error message that explains the reason for the exception.
	 @param innerException The exception that is the cause of the current exception, If the innerException parameter is not null,
	 the current exception is raised in a catch block that handles the inner exception.
	*/
	public MimeException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
