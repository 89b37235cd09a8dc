package com.aspose.email;

/**  Exception class for mail errors. */
public class MailException extends com.aspose.email.system.exceptions.Exception
{
	/*Constructors*/
	
	/**
	 Constructor
	*/
	public MailException()
	{
		super(StringDecoder.decode(new byte[]{}));
	}
	
	/**
	 Constructor
	 
	 @param strError The error message.
	*/
	public MailException(String strError)
	{
		super(strError);
	}
	
	/**
	 Constructor
	 
	 @param ex The error message.
	 @param innerException The inner exception.
	*/
	public MailException(String ex, Throwable innerException)
	{
		super(ex, innerException);
	}
}
