package com.aspose.email.system.exceptions;

/*
 * 
  AccessViolationException class puts a simple exception represents an illegal access to memory exception.
 */
public class AccessViolationException extends SystemException
{
	/**
	Constructor to create a new instance of AccessViolationException.
	*/
	public AccessViolationException ()
	{
		super(OverflowException$ArgumentException.decrypt(""));
	}
	
	/**
	 * Constructor to create a new instance of AccessViolationException with a message.
	 *
	 * @param s Message describing the exception.
	 */
	public AccessViolationException(String s)
	{
		super(s);
	}
	
	/**
	 * Constructor to create a new instance of AccessViolationException with a message and the inner exception which is wrapped within the outer exception.
	 *
	 * @param s Message describing the exception.
	 * @param cause The inner exception which needs to be wrapped.
	 */
	public AccessViolationException(String s, Throwable cause)
	{
		super(s, cause);
	}
}
